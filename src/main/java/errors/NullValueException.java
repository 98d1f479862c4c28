package errors;

/**
 * Thrown where a required value is null.
 */
public class NullValueException extends RuntimeException {
    public NullValueException() {
    }
}
