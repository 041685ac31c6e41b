/*
 * Field-less BoolArgType subtype, shared through its INSTANCE.
 */
package app.chat.messages;

public final class ErrorState extends BoolArgType {
    public static final ErrorState INSTANCE = new ErrorState();
}
