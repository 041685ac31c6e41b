package notification

import android.app.Notification
import android.content.Context
import app.media4.NotificationChannelRegistry

/**
 * The notification a worker shows while it runs in the foreground: [channelId] is also its tag,
 * [content] names the channel, [title] is shown collapsed and expanded, [description] below it.
 */
fun buildNotification(
    notificationUtilsProvider: NotificationChannelRegistry,
    context: Context,
    channelId: String,
    title: String,
    content: String,
    description: String,
): Notification = notificationUtilsProvider.buildNotification(
    context, channelId, content, title, title, description, null, null
)
