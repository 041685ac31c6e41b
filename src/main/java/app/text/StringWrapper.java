/*
 * An AuthProvider subclass that only hands its string to the superclass constructor.
 */
package app.text;

public final class StringWrapper extends AuthProvider {
    public StringWrapper(String str) {
        super(str);
    }
}
