/*
 * Checks two parts of LocalDataStore over Robolectric preferences. The first is resetProfile,
 * which removes some per-profile state but keeps the values that outlive a profile. The second is
 * the per-channel list of notification messages, which are added one by one, removed by message id
 * and cleared together.
 */
package app.theme

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.model2.AuthProvider
import app.model2.ChannelType
import app.model2.MessageType
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ws.loops.common.messaging.api.NotificationMessage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDataStoreTest {
    private val store = LocalDataStore(ApplicationProvider.getApplicationContext(), Gson())

    /**
     * A minimal notification in channel c1, where only the messageId differs between calls.
     */
    private fun notification(messageId: String) = NotificationMessage(
        "hi", 1L, "Ana", "p1", null, null, null, null, null, null, null, null, null, "c1", messageId, "p1",
        ChannelType.LOOP, "General", MessageType.Text, null, false, null,
    )

    @Test fun resetProfileKeepsOnlyWhatOutlivesAProfile() {
        store.setIntroScreenEntered(true)
        store.setRecentEmojiList(listOf("a", "b"))
        store.setAddPlatform("p1", AuthProvider.Google)
        store.setProfileCreationTime(7L, "p1")
        store.setEmailToVerify("ana@x")
        store.resetProfile("p1")
        // The intro flag, the recent emojis, and p1's platform and creation time all survive the
        // reset.
        assertTrue(store.prefs.getBoolean("intro_screen_entered", false))
        assertEquals(listOf("a", "b"), store.getRecentEmojiList())
        assertEquals(AuthProvider.Google, store.getAddPlatform("p1"))
        assertEquals(7L, store.getProfileCreationTime("p1"))
        // The email awaiting verification is the one value here that the reset removes.
        assertNull(store.prefs.getString("email_to_verify", null))
    }

    @Test fun notificationMessagesAreKeptPerChannelAndRemovedByMessageId() = runBlocking {
        store.addNotificationMessage("c1", notification("m1"))
        store.addNotificationMessage("c1", notification("m2"))
        // Both messages are kept under c1, so a second add appends rather than replaces.
        assertEquals(setOf("m1", "m2"), store.getNotificationMessages("c1")!!.map { it.messageId }.toSet())
        assertTrue(store.removeNotificationMessage("m1", "c1"))
        // Removing an id that is not in the list returns false and leaves the list unchanged.
        assertFalse(store.removeNotificationMessage("m9", "c1"))
        assertEquals(listOf("m2"), store.getNotificationMessages("c1")!!.map { it.messageId })
        store.clearAllNotificationMessages()
        // After clearing, the channel has no list at all: null rather than empty.
        assertNull(store.getNotificationMessages("c1"))
    }
}
