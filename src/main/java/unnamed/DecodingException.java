/*
 * Unchecked exception that wraps the cause of a decoding failure, with or without a message.
 */
package unnamed;

public final class DecodingException extends RuntimeException {

    public DecodingException(String message, Throwable cause) {
        super(message, cause);
    }

    public DecodingException(Throwable cause) {
        super(cause);
    }
}
