package app.messaging2

import backend.BackendStub
import kotlinx.coroutines.runBlocking
import org.joda.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * The session's channel repository as the application's logged-in component makes it (the messenger's channel
 * provider), over the main and local realms in a temp folder and the backend stand-in, Ann signed in.
 */
class ChannelRepositoryTest : SignedInSessionTest() {
    private lateinit var cy: BackendStub.Profile
    private val repository get() = session.getChannelProvider() as ChannelRepository

    @Before fun addCyAndMakeAnnAdmin() = runBlocking {
        cy = backend.state.addProfile("Cy")
        storeProfiles(cy)
        remote.admins += ann.id
    }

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
