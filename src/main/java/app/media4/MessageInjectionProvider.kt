package app.media4

/**
 * The messages that push notifications inject into the local store before the sync brings them.
 * Each call returns at once; the store is written in the background.
 */
interface MessageInjectionProvider {
    fun clearInjectedMessage(messageId: String)

    /** Drops the injected message, for a push that says it was deleted. */
    fun cancelInjectedNotification(messageId: String)

    /** Marks the injected message read by [readId], for a push that says it was read. */
    fun markInjectedNotificationMessageRead(messageId: String, readId: String)
}
