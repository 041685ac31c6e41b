/*
 * BoolArgType subtype holding one immutable enabled flag.
 */
package app.chat.messages;

public final class ToggleState extends BoolArgType {
    public final boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
