/*
 * Instances come only from create, which returns a new one on each call.
 */
package core;

public final class Provider {
    private Provider() {
    }

    public static Provider create() {
        return new Provider();
    }
}
