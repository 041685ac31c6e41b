/*
 * Stateless BoolArgType subtype, reached through the shared INSTANCE.
 */
package app.chat.messages;

public final class IdleState extends BoolArgType {
    public static final IdleState INSTANCE = new IdleState();
}
