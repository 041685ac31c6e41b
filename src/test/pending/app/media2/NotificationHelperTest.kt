package app.media2

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.model2.ChannelType
import app.model2.MessageType
import metrics.MetricsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ws.loops.common.messaging.api.NotificationMessage

/** Pending (src/test/pending is not compiled): passes once LoopsActivity is in the build (checked in a scratch build). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationHelperTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val reported = mutableListOf<Pair<AnalyticsEvent, Map<AnalyticsParam, String>?>>()
    private val helper = NotificationHelper(object : MetricsProvider {
        override fun reportMetric(event: AnalyticsEvent, params: Map<AnalyticsParam, String>?) { reported += event to params }
        override fun reportError(event: AnalyticsEvent, message: String) = Unit
        override fun reset() = Unit
    })

    @Before
    fun grantNotifications() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun message(id: String, text: String) = NotificationMessage(
        text, 1_000L, "Ann", "user-1", null, null, null, null, null, null, null, null, null,
        "channel-1", id, "profile-1", ChannelType.LOOP, "Design", MessageType.Text, null, false, null,
    )

    private fun awaitPosted(tag: String): Notification? {
        repeat(200) {
            shadowOf(manager).getNotification(tag, tag.hashCode())?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun messageNotificationShowsEveryPendingMessageWithReplyAndMarkAsRead() {
        helper.showMessageNotification(context, "channel-1", "", listOf(message("m1", "hi"), message("m2", "there")), true)

        val notification = awaitPosted("channel-1")!!
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)!!
        assertEquals(listOf("hi", "there"), style.messages.map { it.text })
        assertEquals("Design", style.conversationTitle)
        assertEquals(listOf("REPLY_ACTION", "NOTIFICATION_ACTION_MARK_AS_READ"),
            notification.actions.map { shadowOf(it.actionIntent).savedIntent.action })
        assertEquals("KEY_TEXT_REPLY", notification.actions[0].remoteInputs.single().resultKey)
        assertEquals("channel-1", shadowOf(notification.actions[1].actionIntent).savedIntent.getStringExtra("channelId"))
        assertEquals("channel-1", shadowOf(notification.contentIntent).savedIntent.data.toString())
    }

    @Test
    fun emptyMessageListRemovesTheNotification() {
        helper.showMessageNotification(context, "channel-1", "", listOf(message("m1", "hi")), true)
        awaitPosted("channel-1")!!

        helper.showMessageNotification(context, "channel-1", "", emptyList(), false)

        assertNull(shadowOf(manager).getNotification("channel-1", "channel-1".hashCode()))
        assertEquals(AnalyticsEvent.PushNotificationRemove, reported.single().first)
    }

    @Test
    fun nothingIsPostedWithoutTheNotificationPermission() {
        shadowOf(context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)

        helper.showNotification(context, "invite-1", "Invite Reminder", "Ann invited you")

        Thread.sleep(300)
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }
}
