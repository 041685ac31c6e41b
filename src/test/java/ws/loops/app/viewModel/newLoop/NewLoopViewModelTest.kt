/*
 * Checks that the new-loop view model from the component's factory creates a stored loop. Its name
 * comes from the "newLoopSubjectText" route argument, and its members are Ann plus the selected
 * Bob.
 */
package ws.loops.app.viewModel.newLoop

import androidx.lifecycle.SavedStateHandle
import app.messaging2.ChannelRepository
import app.messaging2.SignedInSessionTest
import app.model2.ChannelType
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The new-loop screen's view model as the app's component makes it, over Ann's session (realms and backend stand-in). */
class NewLoopViewModelTest : SignedInSessionTest() {
    @Test fun aLoopMadeWithANameAndAMemberIsStored() = runBlocking {
        // The route argument becomes the new loop's name.
        val viewModel = LauncherViewModelComponent.newLoopViewModel(component, SavedStateHandle(mapOf("newLoopSubjectText" to "Plans")))
        viewModel.addSelectedUser(bob.id)
        viewModel.createChannel(viewModel.selectedUsers.value.toList(), false)

        val repository = session.getChannelProvider() as ChannelRepository
        // The test takes the loop named "Plans" from the list that deleteChannels(null) returns;
        // single fails if there is none or more than one.
        val made = repository.deleteChannels(null).getOrThrow().single { it.name == "Plans" }
        assertEquals(ChannelType.LOOP, made.type)
        assertEquals(setOf(ann.id, bob.id), made.members.map { it.id }.toSet())
        // Once creation has returned, the view model is no longer submitting.
        assertFalse(viewModel.isSubmitting.value)
    }
}
