package app.media2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.core.graphics.drawable.IconCompat

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ws.loops.app.R
import ws.loops.app.core.LoopsNotificationActivity
import app.media4.NotificationChannelRegistry
import app.model2.Avatar
import app.model2.EmojiContent
import app.model2.ImageContent
import app.messaging.Dimens
import app.camera.state.MetricsProvider
import app.camera.state.AnalyticsEvent
import app.camera.state.AnalyticsParam
import z.MessageUtils

/**
 * Builds, posts and cancels notifications. Each channelId is also used as the notification tag,
 * and its hashCode as the notification id.
 */
class NotificationHelper(
    private val metricsProvider: MetricsProvider
): NotificationChannelRegistry {
    companion object {
        @JvmStatic
        fun createChannel(context: Context, channelId: String?, channelName: String) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // An existing channel is left untouched, so repeated builds for the same channelId
            // never recreate or alter it.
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
        ): Z1.b0_2 {
            // Treated as dp and multiplied by display density below, e.g. 48 × 2.0 gives a
            // 96-pixel bitmap.
            val iconSize = Dimens.iconSize.value

            var bitmap: Bitmap? = null

            if (avatar is ImageContent) {
                // The load is given a two-second limit. Any other avatar type, or a null result,
                // leaves the person without an icon.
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

            return Z1.b0_2().apply {
                this.a = name
                this.c = null
                this.b = icon
                this.d = key
                this.e = false
                this.f = false
            }
        }
    }

    /**
     * Posting runs on Dispatchers.IO, so the caller doesn't wait. The tag and id must match
     * cancelNotification's for a cancel to remove this notification.
     */
    fun showNotification(context: Context, channelId: String, notification: Notification) {
        CoroutineScope(Dispatchers.IO).launch {
            Z1.V_2(context).a.notify(channelId, channelId.hashCode(), notification)
        }
    }

    override fun cancelNotification(context: Context, channelId: String) {
        // The removal metric is reported even when no notification with this tag is showing.
        metricsProvider.reportMetric(
            AnalyticsEvent.PushNotificationRemove,
            mapOf(AnalyticsParam.NotificationId to channelId)
        )

        val managerCompat = Z1.V_2(context)
        managerCompat.a.cancel(channelId, channelId.hashCode())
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
        // Makes sure the channel exists before the builder refers to it.
        createChannel(context, channelId, channelName)
        val intent = Intent(
            Intent.ACTION_VIEW,
            uri,
            context,
            LoopsNotificationActivity::class.java
        )

        extras?.forEach { (key, value) ->
            intent.putExtra(key, value)
        }

        // The request code comes from channelId, and FLAG_UPDATE_CURRENT is set. A rebuild with
        // the same channelId and uri reuses the earlier PendingIntent and replaces its extras.
        val pi = PendingIntent.getActivity(
            context, channelId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = Z1.w_2(context, channelId).apply {
            j = 1
            this.g = pi
            this.c(16, true)
            this.v.icon = R.drawable.ic_stat_name
            this.m = channelName
            // Only the collapsed title goes here. The expanded title and subtitle are set on the
            // style below.
            this.e = Z1.w_2.b(collapsedTitle)
            this.q = context.getColor(R.color.loops_brand)
        }

        val style = Z1.u_2()
        style.b = Z1.w_2.b(title)
        style.c = Z1.w_2.b(subtitle)
        builder.d(style)
        return builder.a()
    }
}
