/*
 * Drives the notification reply and mark-as-read receivers by sending real broadcasts and then
 * reading the results back through the app's channel repository. Setup points user.dir at a fresh
 * temporary folder, signs in as u1, writes an unread status s1 into that user's realm, and stores
 * the profile, identity and channel that the receivers read. Each test then calls broadcast and
 * polls with await, because the receivers finish their work off the test thread. Teardown runs
 * sendRaw, signs out and restores the saved user.dir, in that order.
 */
package ws.loops.app.receivers

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.core.app.RemoteInput
import androidx.test.core.app.ApplicationProvider
import app.flow.RealmManager
import app.model2.ActionState
import app.model2.ChannelType
import app.model2.Identity
import app.model2.PublicUserProfile
import app.model2.UserStatus
import app.theme.AppComponent
import com.google.firebase.auth.FirebaseAuth
import io.realm.kotlin.Realm
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import ws.loops.app.DeviceLikeTestRunner
import ws.loops.app.core.LoopsApplication
import ws.loops.common.model.Channel
import ws.loops.common.model.Message
import ws.loops.common.model.MessageStatus
import ws.loops.common.store.realm.model.RLMessageStatus

/**
 * The notification's reply and mark-as-read actions, broadcast to the manifest's receivers, which take their fields from
 * the app's component: the signed-in user's main realm (x86-64, as every test that opens a Realm) holds the profile, the
 * channel and an unread message status.
 */
@RunWith(DeviceLikeTestRunner::class)
class NotificationActionReceiversTest {
    /**
     * A new folder for each test, so the realm files written in one test are not seen by the next.
     */
    @get:Rule val folder = TemporaryFolder()
    /**
     * Saved before setUp changes the property, so that close can put it back.
     */
    private val userDir = System.getProperty("user.dir")
    private val app = ApplicationProvider.getApplicationContext<LoopsApplication>()
    private val main by lazy { (app.generatedComponent() as AppComponent).channelRepositoryProvider.get() }
    private val time = DateTime(1_700_000_000_000L)

    @Before fun signIn() = runBlocking {
        System.setProperty("user.dir", folder.root.path)
        FirebaseAuth.getInstance().signInWithCustomToken("u1")
        // the server's unread status (the client makes none), written straight into the user's realm file
        Realm.open((main as RealmManager).createConfiguration("u1")).run {
            // This is the only status in the realm, and it starts unread; isRead() reads this same
            // id s1 back.
            writeBlocking { copyToRealm(RLMessageStatus().apply { _id = "s1"; messageId = "m0"; channelId = "c1"; isRead = false }) }
            close()
        }
        // Waits on the repository before any channel write; getOrThrow turns a failed state into a
        // setup failure.
        main.awaitState(false).getOrThrow()
        // The identity below lists this profile p1, so a reply sent as the signed-in user is
        // expected to carry sender p1.
        val ana = PublicUserProfile("p1", "Ana", "+100", "ana@x", "", "", "", "", time, time, null, UserStatus.Active)
        main.openChannel(PublicUserProfile::class, null).resolveFirstItem(ana, null).getOrThrow()
        main.openChannel(Identity::class, null).resolveFirstItem(Identity("u1", listOf(ana), time, time), null).getOrThrow()
        main.openChannel(Channel::class, null).resolveFirstItem(
            Channel("c1", "Design", null, null, ChannelType.LOOP, ActionState.OFF, listOf("p1"), emptyList(), listOf(ana), listOf("p1"), time, time),
            null,
        ).getOrThrow()
        // runBlocking returns its last expression, so ending in Unit keeps the function's return
        // type Unit rather than the last getOrThrow result, as a JUnit @Before method needs.
        Unit
    }

    @After fun close() {
        runBlocking { main.sendRaw(null, false) }
        FirebaseAuth.getInstance().signOut()
        System.setProperty("user.dir", userDir)
    }

    private fun broadcast(receiver: Class<*>, action: String, text: String? = null) {
        // The channelId c1 matches the stored channel and the message status.
        val intent = Intent(app, receiver).setAction(action).putExtra("channelId", "c1")
        if (text != null) {
            // Attaches the text under KEY_TEXT_REPLY in the same form the system uses for an
            // inline notification reply.
            RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("KEY_TEXT_REPLY").build()), intent, Bundle().apply { putCharSequence("KEY_TEXT_REPLY", text) })
        }
        app.sendBroadcast(intent)
        // Idling the main looper runs the receiver's onReceive before this returns; work the
        // receiver starts elsewhere still needs await.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun messages() = main.openChannel(Message::class, null).loadDraft("channelId == 'c1'").getOrThrow() as List<Message>

    private fun isRead() = (main.openChannel(MessageStatus::class, null).markRead("s1").getOrThrow() as MessageStatus).isRead

    /**
     * Checks the condition before each 10 ms sleep, so it returns at once if the condition already
     * holds; after 2000 checks (about 20 s) it gives up and returns false.
     */
    private fun await(condition: () -> Boolean): Boolean {
        repeat(2000) { if (condition()) return true; Thread.sleep(10) }
        return false
    }

    @Test fun replySendsTheTextAsTheSignedInProfilesMessageAndMarksTheChannelRead() {
        broadcast(DirectReplyReceiver::class.java, "REPLY_ACTION", "on my way")

        // Both conditions are polled together, because the message and the read flag may not land
        // at the same moment.
        assertTrue(await { messages().isNotEmpty() && isRead() })
        assertEquals(listOf("on my way" to "p1"), messages().map { it.text to it.sender?.id })
    }

    @Test fun markAsReadStoresTheChannelsMessagesRead() {
        broadcast(MarkAsReadReceiver::class.java, "REPLY_ACTION")
        // The fixed wait gives the wrongly labelled broadcast time to act, so the assertFalse
        // below would catch a receiver that ignores the action.
        Thread.sleep(200)
        assertFalse(isRead())

        broadcast(MarkAsReadReceiver::class.java, "NOTIFICATION_ACTION_MARK_AS_READ")

        assertTrue(await { isRead() })
        // Marking as read adds no message to c1.
        assertEquals(emptyList<Message>(), messages())
    }
}
