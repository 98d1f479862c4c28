/*
 * Builds a new core.Registry for the resolver, needing no other dependencies.
 */
package app.di;

import core.Registry;

public final class DefaultInstanceFactory implements components.Factory {
    @Override
    public final Object create(components.Resolver resolver) {
        return new Registry();
    }
}
