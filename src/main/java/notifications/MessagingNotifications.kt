package notifications

import android.content.Context
import app.media4.NotificationChannelRegistry
import ws.loops.common.messaging.api.NotificationMessage

/**
 * Shows a channel's conversation notification again with the messages still pending for it; none
 * left removes it.
 */
fun showMessagingNotification(
    notificationUtilsProvider: NotificationChannelRegistry,
    context: Context,
    channelId: String,
    messages: List<NotificationMessage>?,
) = notificationUtilsProvider.showMessageNotification(context, channelId, "", messages.orEmpty(), false)
