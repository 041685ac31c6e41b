package ws.loops.app.viewModel.editOrganization

import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.model2.Organization
import app.model2.PublicUserProfile
import app.dispatch4.EditOrganizationResultCallback
import app.theme.LauncherViewModelComponent
import backend.BackendStub
import com.ramcosta.composedestinations.result.NavResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The edit organization screen's title save, on the view model the app's component makes for Ann's session. */
class EditOrganizationViewModelTest : SignedInSessionTest() {
    /** Ann's organization "Acme" with [admin] as its admin, stored with her profile as the backend stand-in holds it. */
    private fun acme(admin: BackendStub.Profile): BackendStub.Organization = runBlocking {
        val acme = backend.state.addOrganization("Acme", admin)
        backend.state.join(acme, ann)
        backend.state.join(acme, bob)
        val organization = Organization(acme.id, acme.name, null, time, time)
        storeFactory.openChannel(Organization::class, null).resolveFirstItem(organization, null).getOrThrow()
        val profiles = storeFactory.openChannel(PublicUserProfile::class, null)
        profiles.countUnread(ann.id).getOrThrow() // (deletes the stored profile)
        profiles.resolveFirstItem(profile(ann).copy(organization = organization), null).getOrThrow()
        acme
    }

    private fun editOrganization() = LauncherViewModelComponent(component, SavedStateHandle())
        .hiltViewModelMap.getValue(EditOrganizationViewModel::class.java).get() as EditOrganizationViewModel

    /** The title screen's result [name] handed to the screen's result handler; waits until a save it started ends. */
    private fun saveTitle(model: EditOrganizationViewModel, name: String) {
        EditOrganizationResultCallback(model, 0)(NavResult.Value(name))
        val deadline = System.currentTimeMillis() + 20_000
        while (model.isSaving.value && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    @Test fun aTitleThatIsTheShownOneIsNotSentToTheBackend() {
        val acme = acme(admin = ann)
        acme.name = "Acme Inc" // renamed elsewhere since the session stored "Acme"
        val model = editOrganization()
        assertEquals("Acme", model.organizationState.value?.organizationName)
        saveTitle(model, "Acme")
        assertFalse(model.isSaving.value)
        assertEquals("Acme Inc", backend.state.organizations.getValue(acme.id).name)
    }

    @Test fun theBackendRefusesTheTitleOfAMemberWhoIsNoAdminAndTheSavingEnds() {
        val acme = acme(admin = bob)
        val model = editOrganization()
        saveTitle(model, "Ann's Acme")
        assertEquals("Acme", backend.state.organizations.getValue(acme.id).name)
        assertFalse(model.isSaving.value)
    }
}
