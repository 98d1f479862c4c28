/*
 * Groups the resolver's list of Registry instances into a new core.Group.
 */
package app.di;

import core.Registry;

public final class WrappedInstanceFactory implements components.Factory {
    @Override
    public final Object create(components.Resolver resolver) {
        return new core.Group(resolver.getList(Registry.class));
    }
}
