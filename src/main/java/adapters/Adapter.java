/*
 * Holds the Storage passed to its constructor and returns that same reference.
 */
package adapters;

import core.Storage;

public final class Adapter {
    private final Storage storage;

    public Adapter(Storage storage) {
        this.storage = storage;
    }

    public final Storage getStorage() {
        return this.storage;
    }
}
