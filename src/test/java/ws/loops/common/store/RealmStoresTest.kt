/*
 * Runs the app's Realm stores against real Realm files under Robolectric, for a user signed in as
 * "u1". Each test writes domain objects through stores from openChannel or through ChannelStore,
 * MessageStore, MessageStatusStore and AccountSetupManager, then reads them back to check how
 * domain models map to Realm models and how the main and local realms combine. Setup points
 * user.dir at a fresh temporary folder, signs in and waits for both managers; teardown closes
 * both, signs out and restores user.dir, so every test starts with empty realm files. Some tests
 * put server-made objects straight into the file with Realm.open on the manager's configuration,
 * after closing the manager with sendRaw(null, false).
 */
package ws.loops.common.store

import app.auth.DispatcherProvider
import app.channel.sync.ChannelStore
import app.channel.sync.MessageStatusStore
import app.channel.sync.MessageStore
import app.auth.DateUtils
import app.model2.ChannelSetting
import app.sync.MessageCacheManager
import ws.loops.common.model.MessageStatus
import ws.loops.common.model.local.LocalMessageStatus
import ws.loops.common.store.realm.model.RLMessageStatus
import app.flow.LocalRealmManager
import app.flow.RealmManager
import app.media4.MessageInjectionProvider
import app.model2.ViewEvent
import app.sync.AccountSetupManager
import com.bumptech.glide.d_2
import app.theme.LocalDataStore
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import app.model2.ActionState
import app.model2.Attachment
import app.model2.ChannelType
import app.model2.FileAttachment
import app.model2.LastUpdateAction
import app.model2.LocationAttachment
import app.model2.MessageType
import app.model2.PublicUserProfile
import app.model2.UserStatus
import domain.ChannelProperty
import domain.MessageStatus2
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.realmSetOf
import app.model2.PrivateUserProfile
import app.model2.PushToken
import app.persistence.fetchWithDefaults
import weekday.Weekday
import ws.loops.common.model.WorkingHours
import ws.loops.common.store.realm.model.RLAccountSetupTask
import ws.loops.common.store.realm.model.RLOAuthAuthenticatedPlatform
import ws.loops.common.store.realm.model.RLPrivateUserProfile
import ws.loops.common.store.realm.model.RLWorkingHours
import kotlinx.coroutines.runBlocking
import java.io.File
import kotlin.time.Duration.Companion.seconds
import model.PlaceholderAttachment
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ws.loops.common.model.Channel
import ws.loops.common.model.Message
import ws.loops.common.model.local.EncodedMessage
import ws.loops.common.model.local.EncodedPublicUserProfile
import ws.loops.common.store.realm.model.RLAttachment
import ws.loops.common.store.realm.model.RLMessage

/**
 * The main realm's models through the app's own stores: RealmManager's configuration, its files in a temp folder (Realm on
 * the JVM keeps them under user.dir). Opening a Realm needs an x86-64 machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RealmStoresTest {
    /**
     * A new folder for each test, deleted afterwards, so no realm file is carried from one test to
     * the next.
     */
    @get:Rule val folder = TemporaryFolder()
    /**
     * Read once at construction so close() can put it back; the property is global to the JVM, and
     * later tests would otherwise keep their realms in a deleted folder.
     */
    private val userDir = System.getProperty("user.dir")
    private lateinit var manager: RealmManager
    private lateinit var local: LocalRealmManager
    /**
     * One fixed instant (epoch 1_700_000_000_000 ms) for every created and updated time, so values
     * read back compare equal to the values written.
     */
    private val time = DateTime(1_700_000_000_000L)

    /**
     * The order matters: user.dir has to be switched before the managers are built, and sign-in
     * has to come before awaitState, whose result for the main manager is the signed-in uid.
     */
    @Before fun open() {
        System.setProperty("user.dir", folder.root.path)
        // The uid "u1" also names the realm file: the sign-out test expects "realm-u1" in the temp
        // folder.
        FirebaseAuth.getInstance().signInWithCustomToken("u1")
        val preferences = LocalDataStore(ApplicationProvider.getApplicationContext(), Gson())
        manager = RealmManager(DispatcherProvider(), preferences)
        local = LocalRealmManager(DispatcherProvider(), preferences)
        // awaitState returns a Result; getOrThrow makes a failed open fail setup at once instead
        // of inside a test.
        assertEquals("u1", runBlocking { manager.awaitState(false) }.getOrThrow())
        runBlocking { local.awaitState(false) }.getOrThrow()
    }

    @After fun close() {
        // sendRaw(null, false) closes each realm without deleting its files (the close-race test
        // uses it as the close), so the managers are closed before the Firebase user goes away.
        runBlocking { manager.sendRaw(null, false); local.sendRaw(null, false) }
        FirebaseAuth.getInstance().signOut()
        System.setProperty("user.dir", userDir)
    }

    /**
     * A main-realm store for a domain class; every store in this file is opened with a null second
     * argument.
     */
    private fun store(clazz: kotlin.reflect.KClass<*>) = manager.openChannel(clazz, null)

    /**
     * The name is padded with spaces on purpose: read back from the main realm it comes out as
     * "Ana".
     */
    private val ana = PublicUserProfile("p1", " Ana ", "+100", "ana@x", "", "", "", "", time, time, null, UserStatus.Active)

    /**
     * Every field checked later comes from here: name "a.png", hash "h1", size 42, extension
     * "png", subs ["p1"].
     */
    private fun file(id: String) = FileAttachment(id, "c1", "m1", time, time, "a.png", "h1", 42L, "image/png", "png", null, 10, 20, false, listOf("p1"))

    /**
     * Two recipients, but only p1 has read and delivered, so by the status rules tested at the end
     * a Sent message stays Sent when read back.
     */
    private fun message(id: String, attachments: Set<Attachment>, status: MessageStatus2 = MessageStatus2.Sent) = Message(
        id, "hello", time, time, null, status, MessageType.Text, null, ana, attachments = attachments, channelId = "c1",
        readIds = setOf("p1"), deliveredIds = setOf("p1"), recipientIds = setOf("p1", "p2"), mentionedProfiles = listOf(ana),
        messageReactions = emptyList(), lastUpdateAction = LastUpdateAction.Created, subs = listOf("p1"),
    )

    /**
     * The profile and the attachment are written first, so the channel's member id "p1" and m1's
     * attachment id "a1" have stored objects to resolve to when read back.
     */
    @Test fun writesAndReadsBackAChannelWithMessagesAndAttachments() = runBlocking {
        store(PublicUserProfile::class).resolveFirstItem(ana, null).getOrThrow()
        store(Attachment::class).resolveFirstItem(file("a1"), null).getOrThrow()
        val channel = Channel("c1", "General", null, null, ChannelType.LOOP, ActionState.DAYS_7, listOf("p1"),
            listOf(ChannelProperty.Announcement), listOf(ana), listOf("p1"), time, time)
        store(Channel::class).resolveFirstItem(channel, null).getOrThrow()
        val messages = store(Message::class)
        messages.resolveFirstItem(message("m1", setOf(file("a1"))), null).getOrThrow()
        messages.resolveFirstItem(message("m2", emptySet()), null).getOrThrow()

        // markRead(id) returns the stored object of that id as Any, so it is cast; the asserts
        // show members rebuilt from the stored profile with its trimmed name.
        val stored = store(Channel::class).markRead("c1").getOrThrow() as Channel
        assertEquals(listOf("p1"), stored.members.map { it.id })
        assertEquals("Ana", stored.members.single().name)
        assertEquals(ActionState.DAYS_7, stored.messagesRetentionOption)
        assertTrue(stored.isAnnouncementChannel())

        // loadDraft takes a Realm query string; SORT(_id ASC) fixes the order to m1, m2 so the
        // index-based checks below hold.
        @Suppress("UNCHECKED_CAST")
        val inChannel = messages.loadDraft("channelId == 'c1' SORT(_id ASC)").getOrThrow() as List<Message>
        assertEquals(listOf("m1", "m2"), inChannel.map { it.id })
        // Only m1 was given an attachment; `!!` and `single()` fail the test if it was lost or
        // duplicated.
        val attachment = inChannel[0].attachments!!.single() as FileAttachment
        assertEquals(listOf("a.png", "h1", "png"), listOf(attachment.name, attachment.hash, attachment.extension))
        assertEquals(42L, attachment.size)
        assertEquals(listOf("p1"), attachment.subs)
        assertEquals("p1", inChannel[0].sender?.id)
        // Sent with one of two recipients read and delivered stays Sent.
        assertEquals(MessageStatus2.Sent, inChannel[0].status)
    }

    /** The injected copies the message store clears. */
    private val cleared = mutableListOf<String>()
    /**
     * Records only clearInjectedMessage calls; the other two callbacks do nothing, so `cleared`
     * shows exactly which injected copies MessageStore dropped.
     */
    private val injected = object : MessageInjectionProvider {
        override fun clearInjectedMessage(messageId: String) { cleared += messageId }
        override fun cancelInjectedNotification(messageId: String) = Unit
        override fun markInjectedNotificationMessageRead(messageId: String, readId: String) = Unit
    }

    /**
     * A local-realm message that names its sender ("p1") and its attachment ("a1") only by id; the
     * combined store has to find both in the main realm.
     */
    private fun encoded(id: String, status: MessageStatus2) = EncodedMessage(id, "draft", time, time, status, MessageType.Text, null,
        EncodedPublicUserProfile("p1"), false, false, false, setOf("a1"), null, "c1", null, null, null, null, null, null, listOf("p1"))

    @Test fun channelAndMessageStoresJoinTheMainAndLocalRealms() = runBlocking {
        store(PublicUserProfile::class).resolveFirstItem(ana, null).getOrThrow()
        store(Attachment::class).resolveFirstItem(file("a1"), null).getOrThrow()
        val channels = ChannelStore(manager, local, DispatcherProvider())
        // A channel made here (it has an id) is kept in the local realm and read back in its main form.
        val channel = Channel("c1", "General", null, null, ChannelType.LOOP, ActionState.DAYS_7, listOf("p1"),
            listOf(ChannelProperty.Announcement), listOf(ana), listOf("p1"), time, time)
        val saved = channels.resolveFirstItem(channel, null).getOrThrow() as Channel
        // isBlocked reports whether an id is stored (the attachment test sees it go from true to
        // false on deletion), so this shows the channel landed in the local realm.
        assertTrue(local.openChannel(ws.loops.common.model.local.LocalChannel::class, null).isBlocked("c1"))
        // Members are looked up in the main realm (where Ana's name is stored trimmed).
        assertEquals(listOf("Ana"), saved.members.map { it.name })
        // Except for members, whose names come back trimmed, the saved channel equals the one
        // written.
        assertEquals(channel, saved.copy(members = channel.members))
        assertEquals(saved, channels.markRead("c1").getOrThrow())

        val messages = MessageStore(manager, local, DispatcherProvider(), injected)
        // Saving m1 through MessageStore calls clearInjectedMessage("m1") once, which is why
        // `cleared` holds just "m1".
        messages.resolveFirstItem(message("m1", setOf(file("a1"))), null).getOrThrow()
        assertEquals(listOf("m1"), cleared)
        // m2 (Pending) and m3 (Sent) go straight into the local realm, bypassing MessageStore, so
        // `cleared` stays as it is.
        local.openChannel(EncodedMessage::class, null).resolveFirstItem(encoded("m2", MessageStatus2.Pending), null).getOrThrow()
        local.openChannel(EncodedMessage::class, null).resolveFirstItem(encoded("m3", MessageStatus2.Sent), null).getOrThrow()
        @Suppress("UNCHECKED_CAST")
        val inChannel = messages.loadDraft("channelId == 'c1'").getOrThrow() as List<Message>
        // One query over both realms: m1 from the main realm and m2, m3 from the local realm.
        assertEquals(listOf("m1", "m2", "m3"), inChannel.map { it.id })
        // A local message takes its sender and attachments from the main realm.
        assertEquals("Ana", inChannel[1].sender?.name)
        assertEquals("a.png", (inChannel[1].attachments!!.single() as FileAttachment).name)

        // The background sync hands the pending local message (not the injected, sent one) to the main realm.
        val pending = messages.pendingMessages()
        assertEquals(listOf("m2"), pending.map { it.id })
        // `pending` was captured before the delete, so its copy of m2 still exists to be written
        // into the main realm on the next line.
        messages.deleteLocalItem("m2").getOrThrow()
        messages.updateLocalMessage(pending.single()).getOrThrow()
        // After the move m2 is in the main realm only, and the write cleared its injected copy as
        // well, which makes `cleared` read ["m1", "m2"].
        assertTrue(store(Message::class).isBlocked("m2"))
        assertFalse(local.openChannel(EncodedMessage::class, null).isBlocked("m2"))
        assertEquals(listOf("m1", "m2"), cleared)
    }

    @Test fun combinedStoresPreferTheMainRealmAndDeleteFromBoth() = runBlocking {
        val messages = MessageStore(manager, local, DispatcherProvider(), injected)
        store(Message::class).resolveFirstItem(message("m1", emptySet()), null).getOrThrow()
        // The same id is now in both realms: text "hello" in the main one, "draft" in the local
        // one.
        local.openChannel(EncodedMessage::class, null).resolveFirstItem(encoded("m1", MessageStatus2.Pending), null).getOrThrow()
        // The same id in both realms reads as the main realm's message, once.
        assertEquals("hello", (messages.markRead("m1").getOrThrow() as Message).text)
        // loadChannel returns a count: 1 rather than 2, because the duplicate id is counted once.
        assertEquals(1, messages.loadChannel("channelId == 'c1'").getOrThrow())
        // countUnread deletes the id (as the attachment test shows); here it removes both copies,
        // since after it markRead finds neither and fails with NoSuchElementException.
        messages.countUnread("m1").getOrThrow()
        assertFalse(messages.isBlocked("m1"))
        assertTrue(messages.markRead("m1").exceptionOrNull() is NoSuchElementException)
        // A channel with no id yet is the server's to make: it goes to the main realm.
        val channels = ChannelStore(manager, local, DispatcherProvider())
        // The id is an empty string, so unlike channel "c1" this channel goes to the main realm
        // and is found there under "".
        channels.resolveFirstItem(Channel("", "New", null, null, ChannelType.LOOP, ActionState.DAYS_7, emptyList(), emptyList(),
            emptyList(), emptyList(), time, time), null).getOrThrow()
        assertTrue(store(Channel::class).isBlocked(""))
    }

    @Test fun mainRealmIsPerSignedInUserAndDeletedOnSignOut() = runBlocking {
        // pause succeeds only while the realm is open, and at that point the file realm-u1 is in
        // the temp folder.
        assertTrue(manager.pause(10.seconds).isSuccess)
        assertTrue(File(folder.root, "realm-u1").exists())
        // sendRaw with the uid and true deletes the user's realm files and closes the realm;
        // afterwards delay fails, opening a store throws IllegalStateException and, once signed
        // out, awaitState fails too.
        manager.sendRaw("u1", true).getOrThrow()
        assertFalse(File(folder.root, "realm-u1").exists())
        assertFalse(manager.isOpen())
        assertTrue(manager.delay(5.seconds).isFailure)
        assertTrue(runCatching { store(Channel::class) }.exceptionOrNull() is IllegalStateException)
        FirebaseAuth.getInstance().signOut()
        assertTrue(manager.awaitState(false).exceptionOrNull() is IllegalStateException)
    }

    @Test fun aStoreOpenedAsTheRealmClosesStopsWatchingItBeforeItCloses() = runBlocking {
        // each store starts watching its realm on an IO thread as it opens; closing the realm just then must not leave
        // that watch on the closed realm (invalidated Results reported as uncaught, or a native crash)
        val uncaught = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        // Errors thrown on the stores' IO threads reach the default handler, not this thread, so
        // it is swapped for one that collects them and restored in finally even when an iteration
        // fails.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, error -> uncaught += error }
        try {
            // 20 rounds of open, five stores, close give the close many chances to land while a
            // store is still starting its watch.
            repeat(20) {
                manager.awaitState(false).getOrThrow()
                repeat(5) { store(Channel::class) }
                manager.sendRaw(null, false).getOrThrow()
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), uncaught.toList())
    }

    @Test fun privateProfileFromTheServerKeepsReadStateAndTakesPushTokens() = runBlocking {
        // The profile comes from the server: written here straight into the user's realm file.
        manager.sendRaw(null, false).getOrThrow()
        // The main realm was closed just above; awaitState reopens it below so the stores see the
        // object written here.
        Realm.open(manager.createConfiguration("u1")).run {
            writeBlocking {
                copyToRealm(RLPrivateUserProfile().apply {
                    // Two unread channels and one workweek entry with day "Tue", which reads back
                    // as Weekday.Tuesday.
                    _id = "pp1"; messagingId = "u1"; unreadChannelIds = realmSetOf("c1", "c2")
                    workweek = realmListOf(RLWorkingHours().apply { day = "Tue"; startHour = 8 })
                    oAuthAuthenticatedPlatforms = realmListOf(RLOAuthAuthenticatedPlatform().apply { platform = "zoom"; scopes = realmListOf("meeting:write") })
                })
            }
            close()
        }
        manager.awaitState(false).getOrThrow()
        val profiles = store(PrivateUserProfile::class)
        val profile = profiles.markRead("pp1").getOrThrow() as PrivateUserProfile
        assertEquals(listOf(Weekday.Tuesday), profile.workweek.map { it.day })
        // Adds a push token and removes "c1" from the unread set in one call: pushTokens becomes
        // [t1] and unreadChannelIds is left with ["c2"].
        profiles.fetchWithDefaults("pp1", changes = mapOf("pushTokens" to listOf(PushToken(token = "t1"))),
            removals = mapOf("unreadChannelIds" to "c1")).getOrThrow()
        val updated = profiles.markRead("pp1").getOrThrow() as PrivateUserProfile
        assertEquals(listOf(PushToken(token = "t1")), updated.pushTokens)
        assertEquals(listOf("c2"), updated.unreadChannelIds)
        // The client never creates one.
        assertTrue(profiles.resolveFirstItem(profile.copy(id = "pp2"), null).exceptionOrNull() is IllegalStateException)
        // Its OAuth scopes stay readable after the realm closes (the Zoom and Microsoft providers read them later).
        manager.sendRaw(null, false).getOrThrow()
        // `updated` was read before the close, and its scopes are still readable after sendRaw
        // closes the realm.
        assertEquals(listOf("meeting:write"), updated.oAuthAuthenticatedPlatforms.single().scopes)
    }

    @Test fun setupTasksAndWorkweekAreWrittenAsTheirEmbeddedObjects() = runBlocking {
        manager.sendRaw(null, false).getOrThrow()
        Realm.open(manager.createConfiguration("u1")).run {
            writeBlocking {
                copyToRealm(RLPrivateUserProfile().apply {
                    _id = "pp1"; messagingId = "u1"
                    // invitesDue = 2: the first InviteExternalUsers event leaves the task open and
                    // the second completes it, as the asserts below check.
                    accountSetupTasks = realmListOf(RLAccountSetupTask().apply { type = "InviteExternalUsers"; invitesDue = 2 })
                })
            }
            close()
        }
        manager.awaitState(false).getOrThrow()
        d_2.c = "pp1"
        try {
            val setup = AccountSetupManager(manager, LocalDataStore(ApplicationProvider.getApplicationContext(), Gson()))
            // The task completes on the invite that reaches its due count, not before.
            setup.completeSetupTask(ViewEvent.InviteExternalUsers).getOrThrow()
            assertFalse(setup.fetchActiveProfile().getOrThrow().accountSetupTasks.single().isCompleted)
            setup.completeSetupTask(ViewEvent.InviteExternalUsers).getOrThrow()
            assertTrue(setup.fetchActiveProfile().getOrThrow().accountSetupTasks.single().isCompleted)
            // The profile has only an InviteExternalUsers task; updating JoinWorkspace fails with
            // IllegalArgumentException.
            assertTrue(setup.updateSetupTask(ViewEvent.JoinWorkspace, true).exceptionOrNull() is IllegalArgumentException)
            // Friday 9:00 to 17:30; the check reads back endMinute 30.
            setup.updateWorkweek(listOf(WorkingHours("w1", Weekday.Friday, 9, 0, 17, 30))).getOrThrow()
            assertEquals(listOf(Weekday.Friday to 30L), setup.fetchActiveProfile().getOrThrow().workweek.map { it.day to it.endMinute })
        } finally {
            d_2.c = null
        }
    }

    @Test fun channelSettingsGiveTheMutedChannels() = runBlocking {
        val settings = store(ChannelSetting::class)
        // Times relative to the real clock: s1's is a minute ahead, s2's a minute past and s3 has
        // none.
        val now = DateUtils.nowMillis()
        settings.resolveFirstItem(ChannelSetting("s1", "c1", "p1", now + 60_000, time, time, listOf("p1")), null).getOrThrow()
        settings.resolveFirstItem(ChannelSetting("s2", "c2", "p1", now - 60_000, time, time, listOf("p1")), null).getOrThrow()
        settings.resolveFirstItem(ChannelSetting("s3", "c3", "p1", null, time, time, listOf("p1")), null).getOrThrow()
        val cache = MessageCacheManager(manager, DispatcherProvider())
        // Only c1 is returned: its time is still ahead, c2's has passed and c3 has no time.
        assertEquals(listOf("c1"), cache.loadMessages().getOrThrow())
        // loadChannel looks a setting up by channel id, and it finds c2's setting even though c2
        // is not in the muted list.
        assertEquals("s2", (cache.loadChannel("c2").getOrThrow() as ChannelSetting).id)
    }

    @Test fun aPushedMessageStatusCountsUntilTheServersArrives() = runBlocking {
        val statuses = MessageStatusStore(MessageStatus::class, LocalMessageStatus::class, manager, local, DispatcherProvider())
        // A status pushed to this device is kept in the local realm, starting unread.
        local.openChannel(LocalMessageStatus::class, null)
            .resolveFirstItem(LocalMessageStatus("s1", "m1", "c1", false, time, time, setOf("p1")), null).getOrThrow()
        assertFalse((statuses.markRead("s1").getOrThrow() as MessageStatus).isRead)
        // Read on this device (the Boolean isRead is set through its setter setRead).
        statuses.fetchWithDefaults("s1", mapOf("isRead" to true)).getOrThrow()
        assertTrue((statuses.markRead("s1").getOrThrow() as MessageStatus).isRead)
        // The server's status for the same message, written straight into the user's realm file.
        manager.sendRaw(null, false).getOrThrow()
        // The server's copy has the same id "s1" and isRead = true; it goes into the main realm
        // file while the manager is closed.
        Realm.open(manager.createConfiguration("u1")).run {
            writeBlocking { copyToRealm(RLMessageStatus().apply { _id = "s1"; messageId = "m1"; channelId = "c1"; isRead = true }) }
            close()
        }
        manager.awaitState(false).getOrThrow()
        // Read through the combined store, s1 is read, and the count for c1 stays 1 even though
        // both realms now hold s1.
        assertTrue((statuses.markRead("s1").getOrThrow() as MessageStatus).isRead)
        assertEquals(1, statuses.loadChannel("channelId == 'c1'").getOrThrow())
        // Statuses are the server's: the client makes none.
        assertTrue(store(MessageStatus::class).resolveFirstItem(MessageStatus("s2", "m2", "c1", true, time, time, emptyList()), null)
            .exceptionOrNull() is UnsupportedOperationException)
    }

    @Test fun idsAreUniqueAndDeletionRemovesTheObject() = runBlocking {
        val attachments = store(Attachment::class)
        attachments.resolveFirstItem(file("a1"), null).getOrThrow()
        // A second write with the same id fails with IllegalArgumentException instead of replacing
        // the first.
        assertTrue(attachments.resolveFirstItem(file("a1"), null).exceptionOrNull() is IllegalArgumentException)
        assertTrue(attachments.isBlocked("a1"))
        // countUnread removes the object, so isBlocked turns false.
        attachments.countUnread("a1").getOrThrow()
        assertFalse(attachments.isBlocked("a1"))
    }

    @Test fun mappingToDomainObjectsFollowsTheStoredRules() {
        // Status: Sent becomes Read when every recipient read, Delivered when every one got it.
        val two = realmSetOf("a", "b")
        // The arguments are the stored status, the recipients, the delivered ids and the read ids;
        // with all three sets equal, Sent becomes Read.
        assertEquals(MessageStatus2.Read, RLMessage.resolveStatus("Sent", two, two, two))
        assertEquals(MessageStatus2.Delivered, RLMessage.resolveStatus("Sent", two, two, realmSetOf("a")))
        // By membership: no recipients stays Sent, and a read id outside the recipients counts for none.
        assertEquals(MessageStatus2.Sent, RLMessage.resolveStatus("Sent", realmSetOf(), realmSetOf(), realmSetOf()))
        // {"a", "x"} has as many ids as the two recipients, but "b" has not read, so by membership
        // the message is only Delivered; a count comparison would have said Read.
        assertEquals(MessageStatus2.Delivered, RLMessage.resolveStatus("Sent", two, two, realmSetOf("a", "x")))
        // Cancelled maps to Placeholder even with empty delivered and read sets.
        assertEquals(MessageStatus2.Placeholder, RLMessage.resolveStatus("Cancelled", two, realmSetOf(), realmSetOf()))
        // An unknown attachment type converts to a placeholder; a file without its name fails.
        assertTrue(RLAttachment().apply { type = "Hologram" }.toStorable() is PlaceholderAttachment)
        assertTrue(runCatching { RLAttachment().toStorable() }.exceptionOrNull() is IllegalStateException)
        // Coordinates are stored as strings; a location with no name converts with name "" instead
        // of failing like a file does.
        val location = RLAttachment().apply { type = "Location"; locationLatitude = "1.5"; locationLongitude = "2.5" }.toStorable()
        assertEquals("", (location as LocationAttachment).name)
    }
}
