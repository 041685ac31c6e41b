package app.messaging2

import androidx.test.core.app.ApplicationProvider
import app.di.LoggedInComponentManager
import app.flow.LocalRealmManager
import app.flow.RealmManager
import app.model2.ActionState
import app.model2.ChannelType
import app.model2.LastUpdateAction
import app.model2.MessageType
import app.model2.PublicUserProfile
import app.model2.UserStatus
import app.theme.AppComponent
import backend.BackendStub
import com.bumptech.glide.d_2
import com.google.firebase.auth.FirebaseAuth
import domain.MessageStatus2
import kotlinx.coroutines.flow.first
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
import ws.loops.app.DeviceLikeTestRunner
import ws.loops.app.core.LoopsApplication
import ws.loops.common.model.Channel
import ws.loops.common.model.Message
import ws.loops.common.network.Backend

/**
 * The session's message repository as the application's logged-in component makes it (the messenger's message
 * provider), over the main and local realms in a temp folder and the backend stand-in, Ann signed in.
 */
@RunWith(DeviceLikeTestRunner::class)
class MessageRepositoryTest {
    @get:Rule val backend = Backend()
    @get:Rule val folder = TemporaryFolder()
    private val userDir = System.getProperty("user.dir")
    private val component get() = ApplicationProvider.getApplicationContext<LoopsApplication>().generatedComponent() as AppComponent
    private val time = DateTime(1_700_000_000_000L)
    private lateinit var ann: BackendStub.Profile
    private lateinit var bob: BackendStub.Profile
    private lateinit var remote: BackendStub.Channel
    private lateinit var channel: Channel
    private lateinit var session: LoggedInComponentManager
    private val repository get() = session.getMessageProvider() as MessageRepository

    @Before fun signIn() = runBlocking {
        System.setProperty("user.dir", folder.root.path)
        ann = backend.state.addProfile("Ann")
        bob = backend.state.addProfile("Bob")
        remote = backend.state.addChannel(ann, bob)
        FirebaseAuth.getInstance().signInWithCustomToken(ann.id)
        d_2.c = ann.id
        // the session's stored ID token, which the authorized client sends (a fetch would wait for the main looper)
        component.localDataStoreProvider.get().setTokenResult(FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result)
        (component.channelRepositoryProvider.get() as RealmManager).awaitState(false).getOrThrow()
        (component.secondChannelRepositoryProvider.get() as LocalRealmManager).awaitState(false).getOrThrow()
        session = component.loggedInComponentManagerProvider.get() as LoggedInComponentManager
        session.initialize()
        val profiles = repository.userDbStore.value
        for (p in listOf(ann, bob)) profiles.resolveFirstItem(profile(p), null).getOrThrow()
        channel = Channel(remote.id, "General", null, null, ChannelType.LOOP, ActionState.OFF, listOf(ann.id), emptyList(),
            listOf(profile(ann), profile(bob)), listOf(ann.id, bob.id), time, time)
        repository.storeFactory.openChannel(Channel::class, null).resolveFirstItem(channel, null).getOrThrow()
        Unit
    }

    @After fun signOut() {
        runBlocking {
            (component.channelRepositoryProvider.get() as RealmManager).sendRaw(null, false)
            (component.secondChannelRepositoryProvider.get() as LocalRealmManager).sendRaw(null, false)
        }
        FirebaseAuth.getInstance().signOut()
        d_2.c = null
        System.setProperty("user.dir", userDir)
    }

    private fun profile(p: BackendStub.Profile) =
        PublicUserProfile(p.id, p.name, "", "", "", "", "", "", time, time, null, UserStatus.Active)

    /** A message of [from] as the server sent it, stored under the server's id. */
    private suspend fun received(from: BackendStub.Profile, channelId: String = remote.id): Message {
        val sent = backend.state.addMessage(backend.state.channels.getValue(channelId), from, "hi")
        val message = Message(sent.id, "hi", time, time, null, MessageStatus2.Sent, MessageType.Text, null, profile(from),
            channelId = channelId, readIds = setOf(from.id), deliveredIds = setOf(from.id), recipientIds = setOf(ann.id, bob.id),
            mentionedProfiles = emptyList(), messageReactions = emptyList(), lastUpdateAction = LastUpdateAction.Created,
            subs = listOf(ann.id, bob.id))
        return repository.publishMessage(message).getOrThrow()
    }

    @Test fun aPostedMessageIsStoredAsSendingFromTheSignedInProfileToTheChannelsMembers() = runBlocking {
        val posted = repository.postMessage(channel, "Hello").getOrThrow()

        val stored = repository.getMessage(posted.id).getOrThrow()
        assertEquals("Hello", stored.text)
        assertEquals(MessageStatus2.Sending, stored.status)
        assertEquals(ann.id, stored.sender?.id)
        assertEquals(remote.id, stored.channelId)
        assertEquals(setOf(ann.id, bob.id), stored.recipientIds)
    }

    @Test fun deletingAMessageDeletesItAtTheBackendAndHereButAnothersIsRefusedAndKept() = runBlocking {
        val own = received(ann)
        val others = received(bob)

        repository.deleteMessages(listOf(own.id)).getOrThrow()
        assertTrue(backend.state.messages.getValue(own.id).deleted)
        assertTrue(repository.getMessage(own.id).isFailure)

        assertTrue(repository.deleteMessages(listOf(others.id)).isFailure)
        assertFalse(backend.state.messages.getValue(others.id).deleted)
        assertEquals("hi", repository.getMessage(others.id).getOrThrow().text)
    }

    @Test fun markingAChannelReadLeavesOnlyOtherChannelsUnread() = runBlocking {
        val other = backend.state.addChannel(ann, bob)
        repository.storeFactory.openChannel(Channel::class, null).resolveFirstItem(channel.copy(id = other.id), null).getOrThrow()
        received(bob)
        received(bob)
        received(bob, other.id)
        received(ann)
        assertEquals(3, repository.observeUnreadCount().first())

        repository.markChannelRead(remote.id).getOrThrow()
        assertEquals(1, repository.observeUnreadCount().first())
    }
}
