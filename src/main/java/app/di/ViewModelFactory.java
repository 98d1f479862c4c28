/*
 * Creates an adapters.Adapter around the Storage instance fetched from the resolver.
 */
package app.di;

import core.Storage;

public final class ViewModelFactory implements components.Factory {
    @Override
    public final Object create(components.Resolver resolver) {
        return new adapters.Adapter((Storage) resolver.get(Storage.class));
    }
}
