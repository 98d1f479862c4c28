/*
 * Holds the Provider passed to its constructor and returns that same reference.
 */
package core;

public final class Wrapper {
    private final Provider provider;

    public Wrapper(Provider provider) {
        this.provider = provider;
    }

    public final Provider getProvider() {
        return this.provider;
    }
}
