/*
 * Wires this package's factory classes into a Resolver and checks what each resolved object holds.
 * The first test shares a single Storage through a lambda binding and checks that Cache, Adapter
 * and the Bucket's only key all reach that same Storage. The second test checks that an unbound
 * dependency fails with its type named.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import adapters.Adapter;
import buckets.Bucket;
import buckets.Tag;
import cache.Cache;
import components.Resolver;
import core.Group;
import core.Provider;
import core.Registry;
import core.Storage;
import core.Wrapper;

import java.util.List;

import org.junit.Test;

public class FactoryWiringTest {
    @Test
    public void boundFactoriesBuildTheirObjectsThroughTheResolver() {
        Storage storage = new Storage();
        // Registry is bound twice: Resolver.get uses only the first binding, while getList and
        // getAll run both.
        Resolver resolver = new Resolver()
                .bind(Storage.class, unused -> storage)
                .bind(Registry.class, new DefaultInstanceFactory())
                .bind(Registry.class, new DefaultInstanceFactory())
                .bind(Provider.class, new StaticServiceFactory())
                .bind(Wrapper.class, new ProxyFactory())
                .bind(Group.class, new WrappedInstanceFactory())
                .bind(Cache.class, new ServiceProviderFactory())
                .bind(Adapter.class, new ViewModelFactory())
                .bind(Bucket.Key.class, new KeyedFactoryBinding())
                .bind(Bucket.class, new SetBackedFactory());

        // Resolver builds anew on every call, so two gets of Registry must give distinct objects.
        assertNotSame(resolver.get(Registry.class), resolver.get(Registry.class));
        assertTrue(resolver.get(Provider.class) instanceof Provider);
        assertTrue(((Wrapper) resolver.get(Wrapper.class)).getProvider() instanceof Provider);
        // Two registries are expected here, matching the two Registry bindings above.
        List registries = ((Group) resolver.get(Group.class)).getRegistries();
        assertEquals(2, registries.size());
        assertTrue(registries.get(1) instanceof Registry);
        assertSame(storage, ((Cache) resolver.get(Cache.class)).getStorage());
        assertSame(storage, ((Adapter) resolver.get(Adapter.class)).getStorage());

        Bucket bucket = (Bucket) resolver.get(Bucket.class);
        assertEquals(1, bucket.getKeys().size());
        Bucket.Key key = (Bucket.Key) bucket.getKeys().iterator().next();
        assertSame(Tag.class, key.getTag());
        assertSame(storage, ((Adapter) key.getValues().get(0)).getStorage());
    }

    @Test
    public void aTypeWithNothingBoundFailsByName() {
        // Only Cache is bound, so resolving it is expected to fail on the inner Storage lookup,
        // whose message carries the full class name core.Storage.
        Resolver resolver = new Resolver().bind(Cache.class, new ServiceProviderFactory());

        IllegalStateException error = assertThrows(IllegalStateException.class, () -> resolver.get(Cache.class));
        assertTrue(error.getMessage().contains("core.Storage"));
        // Unlike get, getList falls back to an empty list for an unbound type instead of throwing.
        assertTrue(resolver.getList(Storage.class).isEmpty());
    }
}
