/*
 * Creates a cache.Cache backed by the Storage instance fetched from the resolver.
 */
package app.di;

import core.Storage;

public final class ServiceProviderFactory implements components.Factory {
    @Override
    public final Object create(components.Resolver resolver) {
        return new cache.Cache((Storage) resolver.get(Storage.class));
    }
}
