package app.di;

import core.Provider;

public final class ProxyFactory implements components.Factory {
    @Override
    public final Object create(components.Resolver resolver) {
        // Wraps the Provider resolved from this resolver in a core.Wrapper.
        Provider owner = (Provider) resolver.get(Provider.class);
        return new core.Wrapper(owner);
    }
}
