/*
 * Tests the missing-phone-numbers sheet. Its model comes from the component's factory function
 * over a list of member ids. The model loads the members who lack a phone number.
 * SendPhoneVerificationCoroutine, run to completion under runBlocking, sends a number for one
 * member. A number the server accepts lands in the backend's profile and drops the member from
 * memberIds. A refused number leaves the profile without a phone and keeps the member listed.
 */
package ws.loops.app.viewModel

import androidx.lifecycle.SavedStateHandle
import app.coroutines.SendPhoneVerificationCoroutine
import app.messaging2.SignedInSessionTest
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The missing-phone-numbers sheet's view model as the app's component makes it, over Ann's session and the backend stand-in. */
class MissingPhoneNumbersBottomSheetViewModelTest : SignedInSessionTest() {
    @Test fun aMemberWithoutANumberIsListedAndTheNumberSentReachesTheServer() {
        val viewModel = LauncherViewModelComponent.missingPhoneNumbersBottomSheetViewModel(component, SavedStateHandle(mapOf("memberIds" to listOf(bob.id))))
        // Loading is asynchronous, so the test waits until the map is non-empty before reading its
        // keys.
        await({ viewModel.missingPhoneNumbers.value }) { it.isNotEmpty() }
        assertEquals(setOf(bob.id), (viewModel.missingPhoneNumbers.value as Map<*, *>).keys)

        // runBlocking makes the send finish before the backend state and memberIds are checked.
        runBlocking { SendPhoneVerificationCoroutine(viewModel, profile(bob), "+15550100").run() }
        assertEquals("+15550100", backend.state.profiles.getValue(bob.id).phone)
        assertEquals(emptyList<String>(), viewModel.memberIds.value)
    }

    @Test fun aNumberTheServerRefusesLeavesTheMemberInTheSheet() {
        // The test expects moving Bob's backend profile to another organization to make the server
        // refuse the number.
        backend.state.profiles.getValue(bob.id).organizationId = "another workspace"
        val viewModel = LauncherViewModelComponent.missingPhoneNumbersBottomSheetViewModel(component, SavedStateHandle(mapOf("memberIds" to listOf(bob.id))))

        runBlocking { SendPhoneVerificationCoroutine(viewModel, profile(bob), "+15550100").run() }
        assertNull(backend.state.profiles.getValue(bob.id).phone)
        // After a refusal the member is still in memberIds, so the sheet keeps offering that
        // member.
        assertEquals(listOf(bob.id), viewModel.memberIds.value)
    }
}
