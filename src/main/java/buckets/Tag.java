package buckets;

/**
 * Marks the type under which Bucket.Key groups its values.
 */
public interface Tag {
}
