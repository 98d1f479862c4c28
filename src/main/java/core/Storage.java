package core;

/**
 * No factory makes a Storage: the caller binds its own.
 */
public final class Storage {
}
