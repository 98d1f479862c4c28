/*
 * Returns the result of Provider.create(), ignoring the resolver it is given.
 */
package app.di;

import core.Provider;

public final class StaticServiceFactory implements components.Factory {
    @Override
    public final Object create(components.Resolver resolver) {
        return Provider.create();
    }
}
