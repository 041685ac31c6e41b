/*
 * Unchecked IllegalStateException subtype built from a message string and nothing else.
 */
package app.signin;

public final class InvalidSignInStateException extends IllegalStateException {
    public InvalidSignInStateException(String str) {
        super(str);
    }
}
