package app.di;

import core.Storage;

/**
 * Builds a cache.Cache over the Storage resolved from the same resolver.
 */
public final class ServiceProviderFactory implements components.Factory {
    @Override
    public final Object create(components.Resolver resolver) {
        Storage store = (Storage) resolver.get(Storage.class);
        return new cache.Cache(store);
    }
}
