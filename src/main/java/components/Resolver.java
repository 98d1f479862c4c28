package components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs the factories bound to a type, handing itself to each so that they can resolve their own
 * parts; every call builds anew.
 */
public final class Resolver {
    private final Map<Class, List<Factory>> factories = new LinkedHashMap<>();

    public final Resolver bind(Class type, Factory factory) {
        this.factories.computeIfAbsent(type, unused -> new ArrayList<>()).add(factory);
        return this;
    }

    /**
     * The object of the first factory bound to the type; a type with nothing bound fails.
     */
    public final Object get(Class type) {
        List<Factory> bound = this.factories.get(type);
        if (bound == null) {
            throw new IllegalStateException("Nothing is bound to " + type.getName());
        }
        return bound.get(0).create(this);
    }

    /**
     * The objects of every factory bound to the type, in binding order.
     */
    public final List getList(Class type) {
        ArrayList list = new ArrayList();
        for (Factory factory : this.factories.getOrDefault(type, Collections.emptyList())) {
            list.add(factory.create(this));
        }
        return list;
    }

    public final Set getAll(Class type) {
        return new LinkedHashSet(getList(type));
    }
}
