package app.di;

import buckets.Bucket;

import java.util.Set;

public final class SetBackedFactory implements components.Factory {
    @Override
    public final Object create(components.Resolver resolver) {
        // Collects every Bucket.Key bound in the resolver into the Bucket's set.
        Set keys = resolver.getAll(Bucket.Key.class);
        return new Bucket(keys);
    }
}
