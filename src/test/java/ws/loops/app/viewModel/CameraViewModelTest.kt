package ws.loops.app.viewModel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.coroutines.DeviceOrientationListener
import app.theme.AppComponent
import app.theme.LauncherViewModelComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import ws.loops.app.DeviceLikeTestRunner
import ws.loops.app.core.LoopsApplication

/** The camera screen's view model from the app's view-model component, over CameraRoute's arguments. */
@RunWith(DeviceLikeTestRunner::class)
class CameraViewModelTest {
    private val app get() = ApplicationProvider.getApplicationContext<LoopsApplication>()

    private fun camera(state: SavedStateHandle) = LauncherViewModelComponent(app.generatedComponent() as AppComponent, state)
        .hiltViewModelMap[CameraViewModel::class.java]!!.get() as CameraViewModel

    @Test fun theCameraReadsItsRouteAndFollowsTheDeviceRotationInQuarterTurns() {
        val camera = camera(SavedStateHandle(mapOf("enableVideoCapture" to true, "isBackCameraMode" to false)))
        assertTrue(camera.cameraEnabled)
        // the host's orientation sensor reports degrees; the view model pairs the previous quarter turn with the new one
        val listener = DeviceOrientationListener(app, camera)
        for ((degrees, turns) in listOf(100 to (0 to 3), 200 to (3 to 2), 300 to (2 to 1), 10 to (1 to 0))) {
            listener.onOrientationChanged(degrees)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(turns, camera.pagedState.value)
        }
    }

    @Test fun aCameraRouteWithoutItsCameraModeIsRefused() {
        // CameraRoute gives neither argument a default: a missing one is the destinations' error, not false
        val error = assertThrows(RuntimeException::class.java) { camera(SavedStateHandle(mapOf("enableVideoCapture" to true))) }
        assertEquals("'isBackCameraMode' argument is mandatory, but was not present!", error.message)
    }
}
