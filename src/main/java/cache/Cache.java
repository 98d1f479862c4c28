/*
 * Holds the Storage passed to its constructor and returns that same reference.
 */
package cache;

import core.Storage;

public final class Cache {
    private final Storage storage;

    public Cache(Storage storage) {
        this.storage = storage;
    }

    public final Storage getStorage() {
        return this.storage;
    }
}
