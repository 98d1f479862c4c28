/*
 * Gathers all Bucket.Key instances from the resolver into one new Bucket.
 */
package app.di;

import buckets.Bucket;

public final class SetBackedFactory implements components.Factory {
    @Override
    public final Object create(components.Resolver resolver) {
        return new Bucket(resolver.getAll(Bucket.Key.class));
    }
}
