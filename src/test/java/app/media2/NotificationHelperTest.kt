/*
 * Runs the app's NotificationChannelRegistry, taken from the real Hilt component under
 * DeviceLikeTestRunner, and inspects the shadow NotificationManager. Posting can finish after the
 * call returns, so the tests either poll for a tag or sleep before counting notifications. The
 * permission is granted before every test, and one test revokes it.
 */
package app.media2

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.media4.NotificationChannelRegistry
import app.model2.ChannelType
import app.model2.MessageType
import app.theme.AppComponent
import app.theme.HiltApplicationBase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import ws.loops.app.DeviceLikeTestRunner
import ws.loops.app.receivers.DirectReplyReceiver
import ws.loops.app.receivers.MarkAsReadReceiver
import ws.loops.common.messaging.api.NotificationMessage

/** The app's notification publisher (the component's NotificationChannelRegistry): a conversation's actions, the permission rule. */
@RunWith(DeviceLikeTestRunner::class)
class NotificationHelperTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Taken from the application's generated component, so the test uses the app's own instance.
     * The cast fails unless the runner's application is a HiltApplicationBase.
     */
    private val helper: NotificationChannelRegistry =
        ((context as HiltApplicationBase).generatedComponent() as AppComponent).notificationChannelRegistryProvider.get() as NotificationChannelRegistry

    @Before
    fun grantNotifications() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * A text message in the loop channel "channel-1", named "Design", with the optional fields
     * left null.
     */
    private fun message(id: String, text: String) = NotificationMessage(
        text, 1_000L, "Ann", "user-1", null, null, null, null, null, null, null, null, null,
        "channel-1", id, "profile-1", ChannelType.LOOP, "Design", MessageType.Text, null, false, null,
    )

    /**
     * Polls up to 2000 times, 10 ms apart (about 20 s), for a notification posted with this tag
     * and tag.hashCode() as its id. Returns null if none appears.
     */
    private fun awaitPosted(tag: String): Notification? {
        repeat(2000) {
            shadowOf(manager).getNotification(tag, tag.hashCode())?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun conversationNotificationRepliesAndMarksReadThroughTheReceivers() {
        helper.showMessageNotification(context, "channel-1", "", listOf(message("m1", "hi")), true)

        val notification = awaitPosted("channel-1")!!
        // The destructuring expects the reply action first and mark-as-read second, and needs at
        // least two actions.
        val (reply, read) = notification.actions.map { shadowOf(it.actionIntent).savedIntent }
        assertEquals(DirectReplyReceiver::class.java.name to "REPLY_ACTION", reply.component?.className to reply.action)
        assertEquals(MarkAsReadReceiver::class.java.name to "NOTIFICATION_ACTION_MARK_AS_READ", read.component?.className to read.action)
        // The reply action's only remote input returns the typed text under this key.
        assertEquals("KEY_TEXT_REPLY", notification.actions[0].remoteInputs.single().resultKey)
        assertEquals(listOf("channel-1", "channel-1"), listOf(reply, read).map { it.getStringExtra("channelId") })
        // The tap intent's data is the bare channel id.
        assertEquals("channel-1", shadowOf(notification.contentIntent).savedIntent.data.toString())
        // The channel is created per conversation and named after the loop.
        assertEquals("Design", manager.getNotificationChannel("channel-1").name)
    }

    @Test
    fun aConversationCancelledRightAfterItIsShownStaysGone() {
        // Ten show-then-cancel pairs run with no wait between them. The sleep lets any late
        // posting land before the count, so a notification posted after its cancel would make the
        // count non-zero.
        for (i in 1..10) {
            helper.showMessageNotification(context, "channel-$i", "", listOf(message("m$i", "hi")), true)
            helper.cancelGroup(context, "channel-$i")
        }

        Thread.sleep(300)
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun nothingIsPostedWithoutTheNotificationPermission() {
        // Revokes the permission granted in @Before, for this test only.
        shadowOf(context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)

        helper.showNotification(context, "invite-1", "Invite Reminder", "Ann invited you")

        Thread.sleep(300)
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }
}
