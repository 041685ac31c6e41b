/*
 * Tests the shared-text preview view model, built through the component's factory function from
 * the shared text and the chosen loop ids. The chosen loops reach the model asynchronously, so
 * each test waits for them first. It then sends either with SharedTextPreviewSend or with onSend.
 * The messages are read back from the session's repository by text and channel id. With several
 * loops, the test also checks the navigation command the preview sends afterwards.
 */
package ws.loops.app.viewModel

import androidx.lifecycle.SavedStateHandle
import app.coroutines.SharedTextPreviewSend
import app.messaging2.SignedInSessionTest
import app.commands.PopBackStackCommand
import app.theme.LauncherViewModelComponent
import ws.loops.common.model.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The shared-text preview's view model as the app's component makes it, over Ann's session, and its send command. */
class SharedTextPreviewViewModelTest : SignedInSessionTest() {
    @Test fun textSharedToAChosenLoopIsStoredAsItsMessage() {
        val viewModel = LauncherViewModelComponent.sharedTextPreviewViewModel(
            component, SavedStateHandle(mapOf("textToShare" to "Notes for @Bob", "channelIds" to arrayListOf(remote.id))),
        )
        // the chosen loops reach the preview through the main thread (the view model's scope)
        await({ viewModel.previewText.value }) { it.isNotEmpty() }
        // The preview text is the chosen loop's name, not the shared text.
        assertEquals("General", viewModel.previewText.value)

        // coroutineScope waits for any children the send starts, so the message is stored before
        // runBlocking returns.
        runBlocking { coroutineScope { SharedTextPreviewSend(viewModel, this).run() } }

        // single fails if no message, or more than one, matches this loop and text.
        val sent = messages.getLatestItems(null).getOrThrow().single { it.channelId == remote.id && it.text == "Notes for @Bob" }
        // The "@Bob" in the shared text is expected to make Bob the message's only mentioned
        // profile.
        assertEquals(listOf(bob.id), sent.mentionedProfiles.map { it.id })
    }

    @Test fun textSharedToSeveralLoopsGoesToEachAndThePreviewGoesBackToTheMainScreen() {
        // A second loop is created on the backend and also stored locally under the name "Trips".
        val trips = channel.copy(id = backend.state.addChannel(ann, bob).id, name = "Trips")
        runBlocking { storeFactory.openChannel(Channel::class, null).resolveFirstItem(trips, null).getOrThrow() }
        val viewModel = LauncherViewModelComponent.sharedTextPreviewViewModel(
            component, SavedStateHandle(mapOf("textToShare" to "hello all", "channelIds" to arrayListOf(remote.id, trips.id))),
        )
        viewModels += viewModel
        // Waits until both chosen loops are loaded; sending earlier could reach only one.
        await({ viewModel.sharedLink.value }) { it.size == 2 }

        viewModel.onSend()

        // await retries until the block is non-null, and takeIf keeps it null until both copies of
        // the message are stored.
        await { messages.getLatestItems(null).getOrThrow().filter { it.text == "hello all" }.takeIf { it.size == 2 } }
        assertEquals(setOf(remote.id, trips.id), messages.getLatestItems(null).getOrThrow().filter { it.text == "hello all" }.map { it.channelId }.toSet())
        val commands = component.navigationManagerProvider.get().commands
        // Reads commands until a PopBackStackCommand appears, discarding any other command read on
        // the way.
        val back = await { commands.tryReceive().getOrNull() as? PopBackStackCommand }
        assertEquals("bottom_bar_screen", back.route)
    }
}
