/*
 * BoolArgType subtype without state, used through its static INSTANCE.
 */
package app.chat.messages;

public final class ReadyState extends BoolArgType {
    public static final ReadyState INSTANCE = new ReadyState();
}
