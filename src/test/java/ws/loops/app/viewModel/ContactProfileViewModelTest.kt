package ws.loops.app.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.messaging2.SignedInSessionTest
import app.theme.LauncherViewModelComponent
import backend.BackendStub
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /** The contact's promotion as the profile's admin action sends it, waited for until the backend has answered. */
    private fun promote(model: ContactProfileViewModel, id: String) = runBlocking {
        val running = model.viewModelScope.coroutineContext.job.children.toSet()
        model.updateAdmin(id)
        withTimeout(10_000) { (model.viewModelScope.coroutineContext.job.children.toSet() - running).joinAll() }
    }

    private fun audit(of: BackendStub.Profile) = runBlocking {
        (component.adminEndpointProvider.get() as AdminEndpoint).getAudit(of.id).getOrThrow().actions.map { it.action }
    }

    @Test fun anAdminPromotesAMemberAndTheBackendsAuditLogRecordsIt() {
        val (acme, carl) = acme(admin = ann)
        promote(contactProfile(carl), carl.id)
        assertEquals(setOf(ann.id, carl.id), acme.admins)
        assertEquals(listOf(Action.MadeAdmin), audit(carl))
    }

    @Test fun theBackendRefusesThePromotionFromAMemberWhoIsNoAdmin() {
        val (acme, carl) = acme(admin = bob)
        promote(contactProfile(carl), carl.id)
        assertEquals(setOf(bob.id), acme.admins)
        assertFalse(acme.audit.any { it.get("action")?.asString == "MadeAdmin" })
    }
}
