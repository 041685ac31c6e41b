package ws.loops.app.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.theme.AppComponent
import app.theme.LauncherViewModelComponent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import ws.loops.app.DeviceLikeTestRunner
import ws.loops.app.core.LoopsApplication

/** The media quality sheet's view model from the app's view-model component, over the sheet's route argument. */
@RunWith(DeviceLikeTestRunner::class)
class MediaQualityBottomSheetViewModelTest {
    private val component get() = ApplicationProvider.getApplicationContext<LoopsApplication>().generatedComponent() as AppComponent

    private fun sheet(state: SavedStateHandle) =
        LauncherViewModelComponent(component, state).hiltViewModelMap[MediaQualityBottomSheetViewModel::class.java]!!.get()
            as MediaQualityBottomSheetViewModel

    @Test fun theChosenQualityIsStoredAndReadBackWhenTheSheetIsMadeAgain() {
        val state = SavedStateHandle(mapOf("isHdSelected" to false))
        val model = sheet(state)
        assertFalse(model.isHdSelected.value)
        model.setHdr(true)
        assertTrue(model.isHdSelected.value)
        // made again over the same saved state (recreation): the stored choice wins over the route's false
        assertTrue(sheet(state).isHdSelected.value)
    }
}
