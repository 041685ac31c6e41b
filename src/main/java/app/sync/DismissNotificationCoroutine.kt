/*
 * Clears the shown notification if it is the given message, then saves the notification ids, minus
 * this one, as the excluded messages.
 */
package app.sync

import kotlinx.coroutines.flow.update

internal class DismissNotificationCoroutine(val owner: InAppNotificationProvider, val messageId: String) {

    suspend operator fun invoke() {
        val currentNotification = owner.state.value
        if (currentNotification is JoinRequestNotification) {
            // A shown join request stays as it is.
        } else if (currentNotification is MessageNotification) {
            if ((currentNotification.message.id == messageId)) {
                owner.state.update { null }
            }
        }

        // Removing an id that is not present changes nothing, but the list is still written.
        val newRequests = owner.notifications.value - messageId

        owner.dataStore.setExcludedMessages(ArrayList(newRequests))
    }
}
