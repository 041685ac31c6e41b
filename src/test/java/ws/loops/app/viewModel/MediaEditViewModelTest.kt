/*
 * Checks how the media edit view model handles Back. The model is built through the app's
 * view-model component, over a saved-state handle that holds an image item and a starting edit
 * mode. After each Back press, the navigation manager's command channel is drained into a separate
 * Compose nav controller whose back stack is preview under media_edit. The route left on top then
 * shows whether that press popped the screen. In drawing mode the first press only switches the
 * mode, and the second press pops to preview.
 */
package ws.loops.app.viewModel

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.channel.ItemToShare
import app.channel.MediaType2
import app.colorpicker.InitialEditMode
import app.theme.AppComponent
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import ws.loops.app.DeviceLikeTestRunner
import ws.loops.app.core.LoopsApplication
import ws.loops.app.viewModel.mediaEdit.MediaEditViewModel

/**
 * The media edit's view model from the app's view-model component: Back leaves a drawing before it leaves the screen.
 */
@RunWith(DeviceLikeTestRunner::class)
class MediaEditViewModelTest {
    /**
     * A getter, so the component is read from the running application at each use rather than
     * captured when the test class is built.
     */
    private val component get() = ApplicationProvider.getApplicationContext<LoopsApplication>().generatedComponent() as AppComponent
    private val navigator get() = component.navigationManagerProvider.get() as app.navigation2.NavigationManager

    /**
     * The model reads "mediaItem" and "initialEditMode" as its route arguments; the !! turns a
     * model missing from the map into a null-pointer failure.
     */
    private fun editor(mode: InitialEditMode) = LauncherViewModelComponent(
        component, SavedStateHandle(mapOf("mediaItem" to ItemToShare(data = Uri.parse("file:///pictures/wall.png").toString(), type = MediaType2.Image), "initialEditMode" to mode)),
    ).hiltViewModelMap[MediaEditViewModel::class.java]!!.get() as MediaEditViewModel

    /** The next navigation command sent, run on a graph of the preview under the media edit; null when none comes. */
    private fun nextCommand(): String? {
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.setViewModelStore(ViewModelStore())
        // Preview is the start destination and media_edit is pushed above it, so a pop command
        // leaves "preview" as the current route.
        nav.graph = nav.createGraph(startDestination = "preview") { composable("preview") {}; composable("media_edit") {} }
        nav.navigate("media_edit")
        // Polls for up to two seconds, sleeping 20 ms after each empty read, because a command may
        // be sent from a coroutine after the Back call has returned.
        val until = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < until) {
            // tryReceive does not suspend; the first command found runs on an unconfined scope, so
            // it takes effect on this thread before the route is read.
            navigator.commands.tryReceive().getOrNull()?.let { command ->
                command(CoroutineScope(Dispatchers.Unconfined), nav)
                return nav.currentDestination?.route
            } ?: Thread.sleep(20)
        }
        // A null result means no command arrived within the window; the test relies on this to
        // show that a press did not navigate.
        return null
    }

    @Test fun backLeavesADrawingFirstAndThenTheScreen() {
        val model = editor(InitialEditMode.DRAWING)
        assertEquals(Uri.parse("file:///pictures/wall.png"), model.mediaState.value.uri)
        model.onBackPressed()
        assertEquals(InitialEditMode.MANAGE, model.initialEditMode.value)
        // The first press only leaves drawing, so no navigation command is sent.
        assertNull(nextCommand())
        model.onBackPressed()
        assertEquals("preview", nextCommand())
    }
}
