package ws.loops.app.viewModel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.coroutines.SharedTextPreviewSend
import app.messaging2.SignedInSessionTest
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The shared-text preview's view model as the app's component makes it, over Ann's session, and its send command. */
class SharedTextPreviewViewModelTest : SignedInSessionTest() {
    @Test fun textSharedToAChosenLoopIsStoredAsItsMessage() {
        val viewModel = LauncherViewModelComponent.sharedTextPreviewViewModel(
            component, SavedStateHandle(mapOf("textToShare" to "Notes for @Bob", "channelIds" to arrayListOf(remote.id))),
        )
        // the chosen loops reach the preview through the main thread (the view model's scope)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.previewText.value.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals("General", viewModel.previewText.value)

        runBlocking { coroutineScope { SharedTextPreviewSend(viewModel, this).run() } }

        val sent = messages.getLatestItems(null).getOrThrow().single { it.channelId == remote.id && it.text == "Notes for @Bob" }
        assertEquals(listOf(bob.id), sent.mentionedProfiles.map { it.id })
    }
}
