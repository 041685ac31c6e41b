package app.messaging2

import androidx.test.core.app.ApplicationProvider
import app.di.LoggedInComponentManager
import app.flow.LocalRealmManager
import app.flow.RealmManager
import app.model2.ActionState
import app.model2.ChannelType
import app.model2.PublicUserProfile
import app.model2.UserStatus
import app.theme.AppComponent
import backend.BackendStub
import com.bumptech.glide.d_2
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.Duration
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
import ws.loops.common.network.Backend

/**
 * The session's channel repository as the application's logged-in component makes it (the messenger's channel
 * provider), over the main and local realms in a temp folder and the backend stand-in, Ann signed in.
 */
@RunWith(DeviceLikeTestRunner::class)
class ChannelRepositoryTest {
    @get:Rule val backend = Backend()
    @get:Rule val folder = TemporaryFolder()
    private val userDir = System.getProperty("user.dir")
    private val component get() = ApplicationProvider.getApplicationContext<LoopsApplication>().generatedComponent() as AppComponent
    private val time = DateTime(1_700_000_000_000L)
    private lateinit var ann: BackendStub.Profile
    private lateinit var bob: BackendStub.Profile
    private lateinit var cy: BackendStub.Profile
    private lateinit var remote: BackendStub.Channel
    private lateinit var repository: ChannelRepository

    @Before fun signIn() = runBlocking {
        System.setProperty("user.dir", folder.root.path)
        ann = backend.state.addProfile("Ann")
        bob = backend.state.addProfile("Bob")
        cy = backend.state.addProfile("Cy")
        remote = backend.state.addChannel(ann, bob).also { it.admins += ann.id }
        FirebaseAuth.getInstance().signInWithCustomToken(ann.id)
        d_2.c = ann.id
        // the session's stored ID token, which the authorized client sends (a fetch would wait for the main looper)
        component.localDataStoreProvider.get().setTokenResult(FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result)
        (component.channelRepositoryProvider.get() as RealmManager).awaitState(false).getOrThrow()
        (component.secondChannelRepositoryProvider.get() as LocalRealmManager).awaitState(false).getOrThrow()
        val session = component.loggedInComponentManagerProvider.get() as LoggedInComponentManager
        session.initialize()
        repository = session.getChannelProvider() as ChannelRepository
        val profiles = repository.storeFactory.openChannel(PublicUserProfile::class, null)
        for (p in listOf(ann, bob, cy)) profiles.resolveFirstItem(profile(p), null).getOrThrow()
        val channel = Channel(remote.id, "General", null, null, ChannelType.LOOP, ActionState.OFF, listOf(ann.id), emptyList(),
            listOf(profile(ann), profile(bob)), listOf(ann.id, bob.id), time, time)
        repository.channelStore.resolveFirstItem(channel, null).getOrThrow()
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

    private fun storedMembers() = repository.getDraft(remote.id).getOrThrow().members.map { it.id }.toSet()

    @Test fun memberChangesReachTheBackendAndTheStoredChannel() = runBlocking {
        repository.addMembers(remote.id, arrayListOf(null to cy.id)).getOrThrow()
        assertEquals(setOf(ann.id, bob.id, cy.id), remote.members)
        assertEquals(setOf(ann.id, bob.id, cy.id), storedMembers())

        // addParticipants removes members (its callers: remove user, leave topic)
        repository.addParticipants(remote.id, listOf(bob.id)).getOrThrow()
        assertEquals(setOf(ann.id, cy.id), remote.members)
        assertEquals(setOf(ann.id, cy.id), storedMembers())
    }

    @Test fun aMutedChannelIsMutedUntilItIsUnmuted() = runBlocking {
        assertFalse(repository.getChannelMembers(remote.id).getOrThrow())
        repository.editMessage(remote.id, Duration.standardHours(1)).getOrThrow()
        assertTrue(repository.getChannelMembers(remote.id).getOrThrow())

        repository.refreshChannel(remote.id).getOrThrow()
        assertFalse(repository.getChannelMembers(remote.id).getOrThrow())
    }

    @Test fun anUnknownChannelIdFails() = runBlocking {
        assertTrue(repository.fetchChannel("unknown").isFailure)
        assertTrue(repository.addMembers("unknown", arrayListOf(null to cy.id)).isFailure)
    }
}
