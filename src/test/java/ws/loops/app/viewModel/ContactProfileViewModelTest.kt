package ws.loops.app.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coroutines.DemoteAdminCoroutine
import app.model2.ChannelType
import app.navigation2.NavigateWithResult
import app.destinations.ChatScreenDestination
import ws.loops.common.model.Channel
import app.messaging2.SignedInSessionTest
import app.theme.LauncherViewModelComponent
import backend.BackendStub
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ws.loops.common.network.AdminEndpoint
import ws.loops.common.network.AdminEndpoint.AuditAction.Action

/** The contact profile's promotion of a member to admin, on the view model the app's component makes for Ann's session. */
class ContactProfileViewModelTest : SignedInSessionTest() {
    /** Acme with [admin] as its admin, Ann, Bob and Carl its members; Carl's profile is the one opened. */
    private fun acme(admin: BackendStub.Profile): Pair<BackendStub.Organization, BackendStub.Profile> {
        val acme = backend.state.addOrganization("Acme", admin)
        val carl = backend.state.addProfile("Carl")
        listOf(ann, bob, carl).forEach { backend.state.join(acme, it) }
        return acme to carl
    }

    private fun contactProfile(of: BackendStub.Profile) =
        LauncherViewModelComponent(component, SavedStateHandle(mapOf("userProfile" to profile(of), "channelId" to null)))
            .hiltViewModelMap.getValue(ContactProfileViewModel::class.java).get() as ContactProfileViewModel

    /** Runs [action] and waits for the work that it starts in the view model (the backend's answers). */
    private fun settled(model: ContactProfileViewModel, action: suspend () -> Unit) = runBlocking {
        val running = model.viewModelScope.coroutineContext.job.children.toSet()
        action()
        withTimeout(20_000) { (model.viewModelScope.coroutineContext.job.children.toSet() - running).joinAll() }
    }

    /** The contact's promotion as the profile's admin action sends it. */
    private fun promote(model: ContactProfileViewModel, id: String) = settled(model) { model.updateAdmin(id) }

    private fun audit(of: BackendStub.Profile) = runBlocking {
        (component.adminEndpointProvider.get() as AdminEndpoint).getAudit(of.id).getOrThrow().actions.map { it.action }
    }

    @Test fun theBackendRefusesThePromotionFromAMemberWhoIsNoAdmin() {
        val (acme, carl) = acme(admin = bob)
        promote(contactProfile(carl), carl.id)
        assertEquals(setOf(bob.id), acme.admins)
        assertFalse(acme.audit.any { it.get("action")?.asString == "MadeAdmin" })
    }

    @Test fun anAdminDemotesAnAdminAndTheDialogCloses() {
        val (acme, carl) = acme(admin = ann)
        acme.admins += carl.id
        val model = contactProfile(carl)
        model.isBlockDialogOpen.value = true
        model.isLoading.value = true
        settled(model) { DemoteAdminCoroutine(model)() }
        assertEquals(setOf(ann.id), acme.admins)
        assertEquals(listOf(Action.RemovedAdmin), audit(carl))
        assertFalse(model.isBlockDialogOpen.value)
        assertFalse(model.isLoading.value)
    }

    @Test fun aRefusedDemotionClosesTheDialogAndLeavesTheAdmin() {
        val (acme, carl) = acme(admin = bob)
        acme.admins += carl.id
        val model = contactProfile(carl)
        model.isBlockDialogOpen.value = true
        settled(model) { DemoteAdminCoroutine(model)() }
        assertTrue(carl.id in acme.admins)
        assertFalse(model.isBlockDialogOpen.value)
    }

    /**
     * The profile's message action makes Ann's direct channel with Carl (a looper whose profile is stored); the channel list's open of a direct message
     * (ChannelsViewModel.openDirectMessage) then opens that channel's chat rather than making another.
     */
    @Test fun theMessageActionMakesTheDirectChannelWithTheContactWhoseChatOpens() {
        val (_, carl) = acme(admin = ann)
        runBlocking { storeProfiles(carl) }
        val model = contactProfile(carl)
        fun directs() = ((session.getChannelProvider().getAllChannels() as Result<*>).getOrThrow() as List<*>)
            .filterIsInstance<Channel>().filter { it.type == ChannelType.DIRECT && it.members.any { m -> m.id == carl.id } }
        settled(model) { model.openDirectMessage() }
        val direct = directs().single()
        assertEquals(setOf(ann.id, carl.id), direct.members.map { it.id }.toSet())
        val commands = component.navigationManagerProvider.get().commands
        while (commands.tryReceive().isSuccess) Unit
        settled(model) { model.openDirectMessage(profile(carl)) }
        assertEquals(ChatScreenDestination(direct.id).getLabel(), (commands.tryReceive().getOrNull() as NavigateWithResult).direction.getLabel())
        assertEquals(listOf(direct.id), directs().map { it.id })
    }
}
