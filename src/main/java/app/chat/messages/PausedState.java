/*
 * BoolArgType subtype with no fields, exposed as a shared INSTANCE.
 */
package app.chat.messages;

public final class PausedState extends BoolArgType {
    public static final PausedState INSTANCE = new PausedState();
}
