/*
 * Builds the image cropper's view model for a file that does not exist. It checks that the failed
 * load sends a navigation command which, when run against a real NavHostController, pops the
 * cropper back to the chat route. The controller gets a Compose navigator and its own
 * ViewModelStore before its graph is set. The cropper route is navigated to first, so there is a
 * screen to pop.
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
import app.navigation.args.CropMode
import app.theme.AppComponent
import app.theme.LauncherViewModelComponent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import ws.loops.app.DeviceLikeTestRunner
import ws.loops.app.core.LoopsApplication

/**
 * The image cropper's view model from the app's view-model component: it loads the picked image for the crop; one that
 * can't be read gets the load's own answer (a message, and the cropper closes).
 */
@RunWith(DeviceLikeTestRunner::class)
class ImageCropperViewModelTest {
    @get:Rule val folder = TemporaryFolder()
    private val component get() = ApplicationProvider.getApplicationContext<LoopsApplication>().generatedComponent() as AppComponent

    private fun cropper(image: File) = LauncherViewModelComponent(
        component, SavedStateHandle(mapOf("imageUri" to Uri.fromFile(image).toString(), "cropMode" to CropMode.SQUARE)),
    ).hiltViewModelMap[ImageCropperViewModel::class.java]!!.get() as ImageCropperViewModel

    /**
     * Polls read every 20 ms until it gives a non-null value, and fails with timed out after 20
     * seconds.
     */
    private fun <T> await(read: () -> T?): T {
        val until = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < until) read()?.let { return it } ?: Thread.sleep(20)
        error("timed out")
    }

    @Test fun anImageThatCannotBeReadClosesTheCropper() {
        val navigator = component.navigationManagerProvider.get() as app.navigation2.NavigationManager
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.setViewModelStore(ViewModelStore())
        nav.graph = nav.createGraph(startDestination = "chat") { composable("chat") {}; composable("image_cropper") {} }
        nav.navigate("image_cropper")
        // gone.png is never created in the temporary folder, so reading it fails.
        val model = cropper(File(folder.root, "gone.png"))
        // the load's failure answer: the cropper's screen is popped
        val command = await { navigator.commands.tryReceive().getOrNull() }
        // The command runs on an Unconfined scope, so its work starts at once on this thread,
        // before the current route is read.
        command(CoroutineScope(Dispatchers.Unconfined), nav)
        assertEquals("chat", nav.currentDestination?.route)
        assertEquals(null, model.imageState.value)
    }
}
