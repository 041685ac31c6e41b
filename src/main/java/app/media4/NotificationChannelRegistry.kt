package app.media4

import android.app.Notification
import android.content.Context
import android.net.Uri

/** Builds and cancels the app's notifications; app.media2.NotificationHelper implements it. */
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
}
