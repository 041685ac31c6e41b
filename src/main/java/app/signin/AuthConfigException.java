/*
 * Unchecked IllegalStateException subtype; its constructor only forwards the message string.
 */
package app.signin;

public final class AuthConfigException extends IllegalStateException {
    public AuthConfigException(String str) {
        super(str);
    }
}
