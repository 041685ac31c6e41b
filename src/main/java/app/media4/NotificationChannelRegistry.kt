package app.media4

import android.app.Notification
import android.content.Context
import android.net.Uri
import ws.loops.common.messaging.api.NotificationMessage

/**
 * Builds, posts and cancels the app's notifications; app.media2.NotificationHelper implements it.
 * Each channelId is also the notification's tag and, through its hashCode, its id.
 */
interface NotificationChannelRegistry {
    fun buildNotification(
        context: Context,
        channelId: String,
        channelName: String,
        title: String,
        collapsedTitle: String,
        subtitle: String,
        uri: Uri?,
        extras: Map<String, String>?,
    ): Notification

    fun cancelNotification(context: Context, channelId: String)

    /** Posts a plain notification: [title] collapsed, [bigTitle] with [summaryText] or [subText] expanded. */
    fun showNotification(
        context: Context,
        channelId: String,
        channelName: String,
        title: String,
        bigTitle: String = title,
        summaryText: String? = null,
        subText: String? = null,
        deepLink: Uri? = null,
        extras: Map<String, String>? = null,
    )

    /** Shows every pending message of one channel in a single conversation notification. */
    fun showMessageNotification(
        context: Context,
        groupId: String,
        notificationTitle: String,
        notificationIds: List<NotificationMessage>,
        showTicker: Boolean,
    )

    fun cancelGroup(context: Context, groupId: String)
}
