/*
 * Class with no state, so its instances differ only by identity.
 */
package core;

public final class Registry {
}
