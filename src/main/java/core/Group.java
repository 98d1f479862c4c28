/*
 * Holds the raw list of registries it was given and returns it uncopied.
 */
package core;

import java.util.List;

public final class Group {
    private final List registries;

    public Group(List registries) {
        this.registries = registries;
    }

    public final List getRegistries() {
        return this.registries;
    }
}
