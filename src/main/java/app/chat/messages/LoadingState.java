/*
 * BoolArgType subtype with no state, used through its INSTANCE.
 */
package app.chat.messages;

public final class LoadingState extends BoolArgType {
    public static final LoadingState INSTANCE = new LoadingState();
}
