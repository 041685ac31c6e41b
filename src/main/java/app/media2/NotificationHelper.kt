/*
 * Builds and posts notifications: plain ones with a big-text expanded view that open
 * LoopsNotificationActivity, and chat ones in MessagingStyle with reply and mark-as-read actions.
 * Each notification is keyed by one string, a channel id or group id, which serves as its channel
 * and tag and, through hashCode, as its id and PendingIntent request code. Posting the same key
 * again therefore replaces the old notification, and cancelling that key removes it. Posts and
 * cancels run in queue order on one background thread shared by all instances.
 */
package app.media2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

import ws.loops.app.R
import ws.loops.app.core.LoopsNotificationActivity
import ws.loops.app.receivers.DirectReplyReceiver
import ws.loops.app.receivers.MarkAsReadReceiver
import ws.loops.common.messaging.api.NotificationMessage
import app.model2.ChannelType
import logging2.AppLogger
import app.media4.NotificationChannelRegistry
import app.model2.Avatar
import app.model2.EmojiContent
import app.model2.ImageContent
import app.messaging.Dimens
import metrics.MetricsProvider
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import z.MessageUtils

class NotificationHelper(
    private val metricsProvider: MetricsProvider
): NotificationChannelRegistry {
    companion object {
        /**
         * A single thread serves every instance, so queued posts and cancels never run in parallel
         * and keep their order.
         */
        private val postDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        /**
         * An existing channel is returned untouched, so a different channelName passed later never
         * renames it. New channels get high importance.
         */
        @JvmStatic
        fun createChannel(context: Context, channelId: String?, channelName: String) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.getNotificationChannel(channelId) != null) return
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, channelName, importance)
            notificationManager.createNotificationChannel(channel)
        }

        @JvmStatic
        fun buildPerson(
            key: String, name: String, avatar: Avatar?,
            networkKey: String,
            context: Context
        ): Person {
            val iconSize = Dimens.iconSize

            var bitmap: Bitmap? = null

            if (avatar is ImageContent) {
                bitmap = MessageUtils.loadBitmap(
                    context,
                    networkKey,
                    (iconSize * context.resources.displayMetrics.density).toInt(),
                    avatar.url,
                    true,
                    2.toDuration(DurationUnit.SECONDS)
                )
            } else if (avatar is EmojiContent) {
                bitmap = MediaUtils.createEmojiBitmap(context, "emoji://${avatar.emoji}")
            }

            val icon = if (bitmap != null) IconCompat.createWithAdaptiveBitmap(bitmap) else {
                null
            }

            return Person.Builder()
                .setName(name)
                .setUri(null)
                .setIcon(icon)
                .setKey(key)
                .setBot(false)
                .setImportant(false)
                .build()
        }
    }

    /**
     * Posting runs on a single background thread shared with cancelNotification, so the caller
     * doesn't wait and a later cancel runs after the post. The tag and id must match
     * cancelNotification's for a cancel to remove this notification.
     */
    fun showNotification(context: Context, channelId: String, notification: Notification) {
        CoroutineScope(postDispatcher).launch {
            // Without the notification permission only a warning is logged.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                AppLogger.logger.debug("Showing notification for channel $channelId")
                // Tag channelId with id channelId.hashCode() is the pair cancelNotification
                // removes, and posting the same pair again updates the notification already shown.
                NotificationManagerCompat.from(context).notify(channelId, channelId.hashCode(), notification)
            } else {
                AppLogger.logger.warn("Missing notification permission")
            }
        }
    }

    override fun cancelNotification(context: Context, channelId: String) {
        // The removal metric is reported at once on the caller's thread, before the cancel is
        // queued, even when nothing is showing.
        metricsProvider.reportMetric(
            AnalyticsEvent.PushNotificationRemove,
            mapOf(AnalyticsParam.NotificationId to channelId)
        )

        // The cancel is queued behind any pending post, so a post followed by a cancel for the
        // same channel ends with nothing shown.
        CoroutineScope(postDispatcher).launch {
            NotificationManagerCompat.from(context).cancel(channelId, channelId.hashCode())
        }
    }

    /**
     * Build Notification
     *
     * @param context context
     * @param channelId notification channelId
     * @param channelName notification channelName
     * @param title expanded title
     * @param collapsedTitle collapsed title
     * @param subtitle expanded subtitle
     */
    override fun buildNotification(
        context: Context,
        channelId: String,
        channelName: String,
        title: String,
        collapsedTitle: String,
        subtitle: String,
        uri: Uri?,
        extras: Map<String, String>?,
    ): Notification {
        // Ensures the channel exists, named channelName, because the notification is tied to
        // channelId.
        createChannel(context, channelId, channelName)
        // The intent uses ACTION_VIEW with uri as its data, aimed at LoopsNotificationActivity,
        // and every entry of extras is added as a string extra.
        val intent = Intent(
            Intent.ACTION_VIEW,
            uri,
            context,
            LoopsNotificationActivity::class.java
        )

        extras?.forEach { (key, value) ->
            intent.putExtra(key, value)
        }

        // With request code channelId.hashCode() and FLAG_UPDATE_CURRENT, an existing
        // PendingIntent that has that code and an equal intent gets its extras replaced by these,
        // so a tap carries the latest ones.
        val pi = PendingIntent.getActivity(
            context, channelId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The collapsed view shows collapsedTitle as its title and channelName as sub text.
        // Tapping opens pi and removes the notification.
        val builder = NotificationCompat.Builder(context, channelId)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pi)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_stat_name)
            .setSubText(channelName)
            .setContentTitle(collapsedTitle)
            .setColor(context.getColor(R.color.loops_brand))

        // The expanded view shows title as its heading and subtitle as the full body text.
        val style = NotificationCompat.BigTextStyle()
            .setBigContentTitle(title)
            .bigText(subtitle)
        builder.setStyle(style)
        return builder.build()
    }

    override fun showNotification(
        context: Context,
        channelId: String,
        channelName: String,
        title: String,
        bigTitle: String,
        summaryText: String?,
        subText: String?,
        deepLink: Uri?,
        extras: Map<String, String>?,
    ) {
        // Arguments change roles here: bigTitle becomes the expanded title and title the collapsed
        // one. The body falls back from summaryText to subText to an empty string; for example, a
        // null summaryText with subText "2 new" gives "2 new".
        val notification = buildNotification(
            context, channelId, channelName, bigTitle, title, summaryText ?: subText ?: "", deepLink, extras
        )
        showNotification(context, channelId, notification)
    }

    /**
     * One notification per channel (tag groupId) in MessagingStyle, one line per pending message,
     * with a reply and a mark-as-read action. An empty list removes the notification.
     */
    override fun showMessageNotification(
        context: Context,
        groupId: String,
        notificationTitle: String,
        notificationIds: List<NotificationMessage>,
        showTicker: Boolean,
    ) {
        // The last message supplies the title fallback, the conversation type and the ticker text.
        val last = notificationIds.lastOrNull()
        if (last == null) {
            cancelNotification(context, groupId)
            return
        }
        // An empty notificationTitle becomes the last message's displayName, and this title also
        // names the channel if it is created now.
        val title = notificationTitle.ifEmpty { last.displayName }
        createChannel(context, groupId, title)

        // MessagingStyle needs a Person for the device user, which is named from a string
        // resource.
        val user = Person.Builder().setName(context.getString(R.string.notification_user_name)).build()
        // The notification is shown as a group conversation only when the last message's
        // channelType is LOOP.
        val style = NotificationCompat.MessagingStyle(user)
            .setConversationTitle(title)
            .setGroupConversation(last.channelType == ChannelType.LOOP)
        // Each message gets its own sender Person, named by senderName or else displayName and
        // keyed by senderId. A null text shows as empty, and a missing createdAt takes the current
        // time.
        notificationIds.forEach { message ->
            val sender = Person.Builder()
                .setName(message.senderName ?: message.displayName)
                .setKey(message.senderId)
                .build()
            style.addMessage(message.text.orEmpty(), message.createdAt ?: System.currentTimeMillis(), sender)
        }

        // groupId is parsed as the intent's data URI, so the opened activity receives it, and its
        // hashCode serves as the request code.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(groupId), context, LoopsNotificationActivity::class.java)
        val contentIntent = PendingIntent.getActivity(
            context, groupId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The reply intent must stay mutable so that the system can add the typed text.
        val replyIntent = Intent(context, DirectReplyReceiver::class.java)
            .setAction("REPLY_ACTION")
            .putExtra("channelId", groupId)
        // The typed text comes back as a RemoteInput result under KEY_TEXT_REPLY, with action
        // REPLY_ACTION and extra channelId, so code reading the reply must use these same strings.
        val replyAction = NotificationCompat.Action.Builder(
            R.drawable.ic_stat_name,
            context.getString(R.string.notification_action_reply),
            PendingIntent.getBroadcast(
                context, groupId.hashCode(), replyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        ).addRemoteInput(
            RemoteInput.Builder("KEY_TEXT_REPLY")
                .setLabel(context.getString(R.string.notification_action_reply))
                .build()
        ).setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_REPLY).build()

        val readIntent = Intent(context, MarkAsReadReceiver::class.java)
            .setAction("NOTIFICATION_ACTION_MARK_AS_READ")
            .putExtra("channelId", groupId)
        // This action shares its request code with the reply action, yet the two PendingIntents
        // stay separate because their receivers and actions differ.
        val readAction = NotificationCompat.Action.Builder(
            R.drawable.ic_stat_name,
            context.getString(R.string.notification_action_mark_as_read),
            PendingIntent.getBroadcast(
                context, groupId.hashCode(), readIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        ).setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_MARK_AS_READ).build()

        // Shortcut id groupId ties the notification to a conversation shortcut of that id, and
        // setNumber is the message count.
        val builder = NotificationCompat.Builder(context, groupId)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.drawable.ic_stat_name)
            .setColor(context.getColor(R.color.loops_brand))
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setShortcutId(groupId)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .setNumber(notificationIds.size)
            .setStyle(style)
            .addAction(replyAction)
            .addAction(readAction)
            // Reactions, admin messages, announcements and updates after a cancel make no sound.
            .setSilent(!showTicker)
        // Only a notification that makes a sound sets the ticker, using the last message's text.
        if (showTicker) builder.setTicker(last.text)
        // The notification goes through the queued post with groupId as its tag and id key, so it
        // replaces the group's earlier message notification.
        showNotification(context, groupId, builder.build())
    }

    /**
     * Delegates to cancelNotification, so the removal metric is reported here too.
     */
    override fun cancelGroup(context: Context, groupId: String) {
        cancelNotification(context, groupId)
    }
}
