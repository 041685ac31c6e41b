package app.net.error;

/**
 * Unchecked wrapper around another throwable.
 */
public final class WrappedRuntimeException extends RuntimeException {
    /**
     * Lets a checked throwable pass through code that cannot declare it; the original stays
     * available as the cause.
     */
    public WrappedRuntimeException(Throwable cause) {
        super(cause);
    }
}
