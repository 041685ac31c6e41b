package app.sync

import app.ui.util2.collectAll

/**
 * Invoking this runs collectAll on the owner's notifications.
 */
internal class LoadMessagesCoroutine(
    private val owner: InAppNotificationProvider,
) {

    suspend operator fun invoke() {
        owner.notifications.collectAll()
    }
}
