/*
 * An unchecked exception type with no message or state of its own.
 */
package unnamed;

public final class FatalException extends RuntimeException {
}
