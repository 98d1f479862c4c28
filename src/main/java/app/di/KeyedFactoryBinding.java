/*
 * Builds a Bucket.Key pairing the Tag class with every Adapter the resolver lists.
 */
package app.di;

import buckets.Bucket;
import buckets.Tag;

public final class KeyedFactoryBinding implements components.Factory {
    @Override
    public final Object create(components.Resolver resolver) {
        return new Bucket.Key(Tag.class, resolver.getList(adapters.Adapter.class));
    }
}
