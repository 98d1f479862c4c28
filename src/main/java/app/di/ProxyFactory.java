/*
 * Wraps the resolver's Provider instance in a new core.Wrapper and returns it.
 */
package app.di;

import core.Provider;

public final class ProxyFactory implements components.Factory {
    @Override
    public final Object create(components.Resolver resolver) {
        return new core.Wrapper((Provider) resolver.get(Provider.class));
    }
}
