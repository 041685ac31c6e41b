/*
 * Runs LocalRealmManager, with its own configuration, against a temp folder by pointing user.dir
 * at that folder for each test. awaitState opens the realm. openChannel hands out a store for one
 * model class and throws before the realm is open. On a store, resolveFirstItem writes an object,
 * markRead reads one back by id, and loadDraft runs a query. sendRaw(null, false) closes the realm
 * and leaves its file, while sendRaw(null, true) also deletes the file and its saved path.
 * tearDown closes the realm before putting user.dir back.
 */
package ws.loops.common.store

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.DispatcherProvider
import app.flow.LocalRealmManager
import app.media2.InjectedMessageStore
import app.model2.ActionState
import app.model2.ChannelType
import app.model2.LastUpdateAction
import app.model2.MessageType
import app.model2.PendingFile
import app.theme.LocalDataStore
import com.google.gson.Gson
import domain.MessageStatus2
import java.io.File
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ws.loops.common.model.local.EncodedMessage
import ws.loops.common.model.local.EncodedMessageReaction
import ws.loops.common.model.local.EncodedPublicUserProfile
import ws.loops.common.model.local.EncodedQuotedMessage
import ws.loops.common.model.local.LocalChannel
import ws.loops.common.model.local.LocalMessageStatus

/**
 * The app's local realm (LocalRealmManager's own configuration) in a temp folder: Realm on the JVM
 * keeps its files under user.dir. Opening a Realm needs an x86-64 machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalRealmStoresTest {
    @get:Rule val folder = TemporaryFolder()
    /**
     * The old user.dir is read once, when the test instance is made, so it can be put back in
     * tearDown.
     */
    private val userDir = System.getProperty("user.dir")
    private lateinit var preferences: LocalDataStore
    private lateinit var manager: LocalRealmManager
    private val time = DateTime(1_700_000_000_000L)

    @Before fun setUp() {
        // This is set before the manager is built, so the realm file lands in the temp folder.
        System.setProperty("user.dir", folder.root.path)
        preferences = LocalDataStore(ApplicationProvider.getApplicationContext(), Gson())
        manager = LocalRealmManager(DispatcherProvider(), preferences)
    }

    @After fun tearDown() {
        runBlocking { manager.sendRaw(null, false) }
        System.setProperty("user.dir", userDir)
    }

    /**
     * Every message uses the same "p2" read, delivered and mention sets and one "p2" reaction.
     * Only the id and the attachments differ.
     */
    private fun message(id: String, attachments: Set<String>) = EncodedMessage(
        id, "hi $id", time, time, MessageStatus2.Read, MessageType.Image, null, EncodedPublicUserProfile("p1"), false, false,
        false, attachments, EncodedQuotedMessage("m0"), "c1", setOf("p2"), setOf("p2"), setOf("p2"),
        listOf(EncodedPublicUserProfile("p2")),
        listOf(EncodedMessageReaction("r1", "+1", EncodedPublicUserProfile("p2"), time, time)),
        LastUpdateAction.ReactionAdded, listOf("p1", "p2"),
    )

    @Test fun writesAndReadsBackAChannelWithMessagesAndAttachments() = runBlocking {
        assertEquals("", manager.awaitState(isLoggedIn = false).getOrThrow())
        // Opening the realm creates the file "local-realm" under the temp folder.
        assertTrue(File(folder.root, "local-realm").exists())
        val channel = LocalChannel("c1", "Team", "img", null, ChannelType.LOOP, ActionState.DAYS_90, listOf("p1"), listOf("Announcement"),
            listOf(EncodedPublicUserProfile("p1"), EncodedPublicUserProfile("p2")), listOf("p1"), time, time)
        val channels = manager.openChannel(LocalChannel::class, null)
        channels.resolveFirstItem(channel, null).getOrThrow()
        val messages = manager.openChannel(EncodedMessage::class, null)
        messages.resolveFirstItem(message("m1", setOf("a1", "a2")), null).getOrThrow()
        messages.resolveFirstItem(message("m2", setOf("a3")), null).getOrThrow()

        assertEquals(channel, channels.markRead("c1").getOrThrow())
        @Suppress("UNCHECKED_CAST")
        val stored = messages.loadDraft("channelId == 'c1' SORT(_id ASC)").getOrThrow() as List<EncodedMessage>
        assertEquals(listOf("m1", "m2"), stored.map { it.id })
        assertEquals(setOf("a1", "a2"), stored[0].attachments)
        assertEquals(listOf("r1" to "p2"), stored[0].messageReactions!!.map { it.id to it.sender?.id })
        assertEquals(listOf("m0", "p1", "p2"), listOf(stored[0].quotedMessage?.id, stored[0].sender?.id, stored[0].mentionedProfiles!!.single().id))
        // Read is stored as Sent and worked out again from the id sets.
        assertEquals(MessageStatus2.Read, stored[0].status)
        assertEquals(LastUpdateAction.ReactionAdded, stored[0].lastUpdateAction)

        // A partial update of an existing message, as MessageInjectionWorker makes for a message it already has.
        val reactions = listOf(EncodedMessageReaction("r2", "ok", EncodedPublicUserProfile("p1"), time, time))
        // Changes are keyed by field name. The new updatedAt is 5 ms after the epoch and is read
        // back as 5L. The text is not in the map, so it keeps "hi m1".
        val changes = mapOf("lastUpdateAction" to LastUpdateAction.ReactionRemoved, "messageReactions" to reactions, "updatedAt" to DateTime(5L))
        val result = messages.updateChannel("m1", changes, emptyMap<String, Any>(), emptyMap<String, Any>()).getOrThrow() as EncodedMessage
        // The returned message's id sets are copies, readable once the write is over.
        assertEquals(setOf("p2"), result.readIds)
        // markRead reads m1 back, showing that the partial update was written while the other
        // fields stayed.
        val updated = messages.markRead("m1").getOrThrow() as EncodedMessage
        assertEquals(listOf(LastUpdateAction.ReactionRemoved, reactions, 5L, "hi m1"),
            listOf(updated.lastUpdateAction, updated.messageReactions, updated.updatedAt.millis, updated.text))
    }

    @Test fun injectedMessagesAreMarkedReadAndDeletedAsPushesSay() = runBlocking {
        val injected = InjectedMessageStore(manager, DispatcherProvider())
        manager.awaitState(false).getOrThrow()
        val messages = manager.openChannel(EncodedMessage::class, null)
        messages.resolveFirstItem(message("m1", emptySet()), null).getOrThrow()
        injected.markInjectedNotificationMessageRead("m1", "p3")
        // The read mark is written asynchronously, so the stored message is polled until "p3" is
        // among its read ids.
        awaitTrue { (messages.markRead("m1").getOrThrow() as EncodedMessage).readIds!!.contains("p3") }
        // The delete opens the realm itself when it is closed.
        manager.sendRaw(null, false).getOrThrow()
        injected.cancelInjectedNotification("m1")
        // isBlocked is true for stored ids in the test below, so false here means that m1 is gone.
        awaitTrue { manager.isOpen() && !manager.openChannel(EncodedMessage::class, null).isBlocked("m1") }
    }

    /**
     * Polls every 20 ms for up to 30 seconds, counting a thrown exception as not yet met. On
     * timeout, check throws IllegalStateException.
     */
    private fun awaitTrue(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!runCatching(check).getOrDefault(false)) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(20)
        }
    }

    @Test fun storesOnlyItsOwnKindsAndOnlyWhileOpen() = runBlocking {
        // Before awaitState, openChannel throws IllegalStateException. For a class that is not one
        // of the realm's models, such as String, it throws IllegalArgumentException.
        assertTrue(runCatching { manager.openChannel(LocalChannel::class, null) }.exceptionOrNull() is IllegalStateException)
        manager.awaitState(false).getOrThrow()
        assertTrue(runCatching { manager.openChannel(String::class, null) }.exceptionOrNull() is IllegalArgumentException)
        val files = manager.openChannel(PendingFile::class, null)
        files.resolveFirstItem(PendingFile("f1", null, "m1", "c1", "p1", "a.png", "png", "h", "", false), null).getOrThrow()
        val statuses = manager.openChannel(LocalMessageStatus::class, null)
        statuses.resolveFirstItem(LocalMessageStatus("s1", "m1", "c1", false, time, time, setOf("p1")), null).getOrThrow()
        assertTrue(files.isBlocked("f1") && statuses.isBlocked("s1"))
        // delay with a zero duration gives a failed Result.
        assertTrue(manager.delay(kotlin.time.Duration.ZERO).isFailure)
    }

    @Test fun reopensUnderANewDatabaseIdAndDeletesOnForce() = runBlocking {
        manager.awaitState(false).getOrThrow()
        // The preference holds the path of the database file that was opened last.
        val first = preferences.prefs.getString("last_local_realm_database_path", null)!!
        preferences.resetLocalDatabaseId()
        manager.awaitState(false).getOrThrow()
        val second = preferences.prefs.getString("last_local_realm_database_path", null)!!
        // After the reset, the realm reopens under a new file named "local-realm-" plus a suffix.
        assertTrue(File(second).name.startsWith("local-realm-") && second != first)

        // With force set to true, the realm is closed, its file deleted and the saved path
        // removed.
        manager.sendRaw(null, true).getOrThrow()
        assertFalse(manager.isOpen())
        assertFalse(File(second).exists())
        assertNull(preferences.prefs.getString("last_local_realm_database_path", null))
    }
}
