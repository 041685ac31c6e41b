/*
 * Asks the logged-in message provider to mark all messages read, logging any failure as an error
 * instead of throwing.
 */
package app.theme

import logging2.AppLogger

internal class MarkMessagesDeliveredTask(private val owner: ChatRepository) {
    suspend fun run() {
        val messageProvider = owner.loggedInComponentManager.messageProvider()
        messageProvider.markAllRead()
            .onFailure {
                AppLogger.instance.error("failed to mark all messages as delivered", it)
            }
    }
}
