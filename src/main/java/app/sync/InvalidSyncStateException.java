/*
 * An IllegalStateException subtype that carries only a message.
 */
package app.sync;

public final class InvalidSyncStateException extends IllegalStateException {
    public InvalidSyncStateException(String str) {
        super(str);
    }
}
