package app.ui.screens

import android.content.Context
import android.net.Uri
import app.media4.NotificationChannelRegistry

/** Posts [title] and [body] on the notification of channel [userId], opening [soundFileUri] when tapped. */
fun postNotificationForChannel(
    notificationUtilsProvider: NotificationChannelRegistry,
    applicationContext: Context,
    userId: String,
    messageType: String,
    title: String,
    body: String,
    soundFileUri: Uri,
) = notificationUtilsProvider.showNotification(
    applicationContext, userId, messageType, title, subText = body, deepLink = soundFileUri
)
