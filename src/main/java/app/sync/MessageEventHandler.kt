package app.sync

import app.auth.AppLifecycleState
import app.auth.DateUtils
import app.model2.LastUpdateAction
import app.model2.MessageStatus2
import app.ui.isCurrentWorkspace
import app.ui.isNotCurrentWorkspace
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.update
import ws.loops.common.messaging.api.MessageProvider

private suspend fun InAppNotificationProvider.handleMessageEvent(
    event: MessageProvider.Event,
) {
    val message = event.message
    // Pending or Error messages never trigger a download; other messages with no user or a user
    // outside the current workspace do, in the background.
    if (message.status != MessageStatus2.Pending && message.status != MessageStatus2.Error) {
        val user = message.user
        if (user == null || !user.isCurrentWorkspace()) {
            scope.launchWithDefaults {
                FileDownloadJob(tokenRefreshProvider, analyticsEngine).download(message)
            }
        }
    }

    // Notifications are only considered while the app is in the foreground.
    if (lifecycleObserver.lifecycleState.value != AppLifecycleState.Foreground)
        return

    if (!markIfNotShown(event.message.id)) return
    val currentUserId = d_2.c ?: ""

    // Only recent messages qualify: one created 4 s ago passes, one created 11 s ago does not.
    val shouldShow = event.type == MessageProvider.Event.Type.ADDED &&
            message.createdAt.isAfter(DateUtils.now().minusSeconds(10)) &&
            message.user?.isNotCurrentWorkspace() == true &&
            currentUserId in message.messageUsers &&
            currentUserId !in message.cleanupDays &&
            (message.channelId != currentTitle || !isShowing)

    val shouldShowReaction =
        message.lastUpdateAction == LastUpdateAction.ReactionAdded &&
                message.user?.isCurrentWorkspace() == true &&
                (message.channelId != currentTitle || !isShowing)

    if (shouldShow || shouldShowReaction) {
        // Only replace a shown notification with a message that was updated later
        val notification = state.value as? MessageNotification
        if (notification != null) {
            val newMessage = event.message
            val shown = notification.createThread
            // The latest reaction time, or the creation time when there are no reactions, stands
            // for when a message last changed.
            val prevUpdated = shown.reactions.maxOfOrNull { it.updatedAt } ?: shown.createdAt
            val newUpdated = newMessage.reactions.maxOfOrNull { it.updatedAt } ?: newMessage.createdAt

            // A tie keeps the current notification.
            if (!newUpdated.isAfter(prevUpdated)) return
        }
        state.update { MessageNotification(event.message, null) }
    }
}
