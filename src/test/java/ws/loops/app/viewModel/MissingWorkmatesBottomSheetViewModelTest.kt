/*
 * Tests the missing-workmates sheet with one invited user who belongs to no workspace. The user is
 * set up in the backend state, with a pending invite, and also as a profile in the local store.
 * The sheet model is then built through the component's factory function and must list that user.
 * Running CancelInviteCoroutine must remove the user's invite on the backend and empty the model's
 * member ids.
 */
package ws.loops.app.viewModel

import androidx.lifecycle.SavedStateHandle
import app.coroutines.CancelInviteCoroutine
import app.messaging2.SignedInSessionTest
import app.model2.PublicUserProfile
import app.model2.UserStatus
import app.theme.LauncherViewModelComponent
import backend.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The missing-workmates sheet's view model as the app's component makes it, over Ann's session and the backend stand-in. */
class MissingWorkmatesBottomSheetViewModelTest : SignedInSessionTest() {
    @Test fun anInvitedMemberOfNoWorkspaceIsListedAndTheInviteCancelled() {
        val cy = backend.state.addProfile("Cy", email = "cy@example.com")
        // An invite to Cy from Ann in the test loop, so Cy counts as invited but not yet a member.
        backend.state.invites += BackendStub.Invite("t1", "o1", ann.id, cy.id, "cy@example.com", "", false, remote.id)
        val cyProfile = PublicUserProfile(cy.id, "Cy", "", "cy@example.com", "", "", "", "", time, time, null, UserStatus.Active)
        // Cy's profile is written to the local profile store as well as to the backend's state.
        runBlocking { storeFactory.openChannel(PublicUserProfile::class, null).resolveFirstItem(cyProfile, null).getOrThrow() }

        val viewModel = LauncherViewModelComponent.missingWorkmatesBottomSheetViewModel(component, SavedStateHandle(mapOf("memberIds" to listOf(cy.id))))
        // The list loads asynchronously; the keys are read only once it is non-empty.
        await({ viewModel.missingWorkmates.value }) { it.isNotEmpty() }
        assertEquals(setOf(cy.id), (viewModel.missingWorkmates.value as Map<*, *>).keys)

        // runBlocking makes the cancel finish before the backend's invites and memberIds are
        // checked.
        runBlocking { CancelInviteCoroutine(viewModel, cyProfile).run() }
        assertTrue(backend.state.invites.none { it.inviteeId == cy.id })
        assertEquals(emptyList<String>(), viewModel.memberIds.value)
    }
}
