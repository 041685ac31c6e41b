/*
 * Checks how YouTubePreviewViewModel, built through LauncherViewModelComponent without a signed-in
 * session, reads its route arguments. Orientation and aspect ratio come from the video's width and
 * height, unless an "orientation" argument is given, which takes precedence.
 */
package ws.loops.app.viewModel.mediaPreview

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.theme.AppComponent
import app.theme.LauncherViewModelComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import ws.loops.app.DeviceLikeTestRunner
import ws.loops.app.core.LoopsApplication

/** The YouTube link preview's view model from the app's view-model component, over the preview's route arguments. */
@RunWith(DeviceLikeTestRunner::class)
class YouTubePreviewViewModelTest {
    /**
     * Read on each use from the application's generated component.
     */
    private val component get() = ApplicationProvider.getApplicationContext<LoopsApplication>().generatedComponent() as AppComponent

    /**
     * videoUrl is always set; each test adds its own arguments after it.
     */
    private fun preview(vararg args: Pair<String, Any?>) =
        LauncherViewModelComponent(component, SavedStateHandle(mapOf("videoUrl" to "https://youtu.be/abc", *args)))
            .hiltViewModelMap[YouTubePreviewViewModel::class.java]!!.get() as YouTubePreviewViewModel

    @Test fun theVideosSizeGivesItsOrientationAndRatioUnlessTheLinkNamesTheOrientation() {
        val wide = preview("videoId" to "abc", "videoWidth" to 1920, "videoHeight" to 1080)
        assertEquals("https://youtu.be/abc" to "abc", wide.youTubeUrl to wide.youTubeId)
        // Wider than tall (1920 by 1080) gives orientation 0, with the ratio width over height.
        assertEquals(0, wide.orientation)
        assertEquals(1920f / 1080f, wide.aspectRatio!!, 0.001f)
        // Taller than wide (720 by 1280) gives orientation 1.
        assertEquals(1, preview("videoWidth" to 720, "videoHeight" to 1280).orientation)
        // An explicit orientation 1 overrides the landscape size.
        assertEquals(1, preview("videoWidth" to 1920, "videoHeight" to 1080, "orientation" to 1).orientation)
        // without a size there is neither
        val unsized = preview()
        // Without width and height, orientation and ratio stay null.
        assertNull(unsized.orientation)
        assertNull(unsized.aspectRatio)
    }
}
