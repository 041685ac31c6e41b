/*
 * Launches a FileDownloadJob for settled messages whose sender is null or fails
 * isCurrentWorkspace. Then, only in the foreground and once markIfNotShown accepts the id, it may
 * replace the notification state. A newly added message or an added reaction qualifies. It
 * replaces a notification already shown only if it was updated strictly later.
 */
package app.sync

import app.auth.AppLifecycleState
import app.auth.DateUtils
import app.model2.LastUpdateAction
import app.theme.LifecycleSyncObserver
import domain.MessageStatus2
import app.ui.isCurrentWorkspace
import app.ui.isNotCurrentWorkspace
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.common.messaging.api.MessageProvider

internal suspend fun InAppNotificationProvider.handleMessageEvent(
    event: MessageProvider.Event,
) {
    val message = event.message
    // Pending and Error messages start no download.
    if (message.status != MessageStatus2.Pending && message.status != MessageStatus2.Error) {
        val user = message.sender
        if (user == null || !user.isCurrentWorkspace()) {
            scope.launch {
                FileDownloadJob(message, this@handleMessageEvent).run()
            }
        }
    }

    // The download above starts regardless of lifecycle state.
    if ((applicationLifecycleObserver as LifecycleSyncObserver).lifecycleState.value != AppLifecycleState.Foreground)
        return

    if (!markIfNotShown(event.message.id)) return
    val currentUserId = d_2.c ?: ""

    // For example, a message created 12 seconds ago falls outside the 10-second window and is not
    // shown.
    val shouldShow = event.type == MessageProvider.Event.Type.ADDED &&
            message.createdAt.isAfter(DateUtils.now().minusSeconds(10)) &&
            message.sender?.isNotCurrentWorkspace() == true &&
            currentUserId in message.recipientIds &&
            currentUserId !in message.readIds &&
            (message.channelId != currentTitle || !isShowing)

    val shouldShowReaction =
        message.lastUpdateAction == LastUpdateAction.ReactionAdded &&
                message.sender?.isCurrentWorkspace() == true &&
                (message.channelId != currentTitle || !isShowing)

    if (shouldShow || shouldShowReaction) {
        // Only replace a shown notification with a message that was updated later
        val notification = state.value as? MessageNotification
        if (notification != null) {
            val newMessage = event.message
            val shown = notification.message
            // Uses the latest reaction time, or the creation time when there are no reactions.
            val prevUpdated = shown.messageReactions.maxOfOrNull { it.updatedAt } ?: shown.createdAt
            val newUpdated = newMessage.messageReactions.maxOfOrNull { it.updatedAt } ?: newMessage.createdAt

            // Equal times keep the notification already shown.
            if (!newUpdated.isAfter(prevUpdated)) return
        }
        state.update { MessageNotification(event.message, null) }
    }
}
