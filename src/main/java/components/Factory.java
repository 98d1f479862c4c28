package components;

/**
 * Builds one object, reading what it needs from the resolver that runs it.
 */
public interface Factory {
    Object create(Resolver resolver);
}
