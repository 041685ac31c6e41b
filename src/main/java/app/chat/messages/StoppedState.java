/*
 * BoolArgType subtype with no fields, shared via INSTANCE.
 */
package app.chat.messages;

public final class StoppedState extends BoolArgType {
    public static final StoppedState INSTANCE = new StoppedState();
}
