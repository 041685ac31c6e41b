package app.ui.files

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.channel.MediaAttachment
import app.messaging2.SignedInSessionTest
import app.model2.Attachment
import app.model2.FileAttachment
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import ws.loops.app.viewModel.files.FilesViewModel

/** The files screens composed over their view models from the app's component: Ann's loop with Bob holds an image and a PDF. */
class FilesScreensTest : SignedInSessionTest() {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    /** The compose rule's host activity, registered before the rule starts it (the app's manifest doesn't name it). */
    @get:Rule val rules: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(compose)

    private fun storeImageAndFile() = runBlocking {
        val store = storeFactory.openChannel(Attachment::class, null)
        for ((id, name, type, minute) in listOf(Quad("image", "beach.png", "image/png", 0), Quad("report", "report.pdf", "application/pdf", 1))) {
            store.resolveFirstItem(FileAttachment(id, remote.id, "m-$id", time.plusMinutes(minute), time.plusMinutes(minute), name,
                "h-$id", 2048L, type, name.substringAfter('.'), null, subs = listOf(ann.id, bob.id)), null).getOrThrow()
        }
    }

    private data class Quad(val id: String, val name: String, val type: String, val minute: Int)

    @Test fun theFilesOfALoopListItsFileAndALongPressedFilesReplyGoesToTheCaller() {
        storeImageAndFile()
        val model = LauncherViewModelComponent(component, SavedStateHandle(mapOf("channelId" to remote.id)))
            .hiltViewModelMap[FilesViewModel::class.java]!!.get().also { viewModels.add(it) } as FilesViewModel
        var replied: MediaAttachment? = null
        compose.setContent { FilesScreen(model, onFileReply = { replied = it }, onViewFileInChat = {}) }
        await { compose.onAllNodesWithText("report.pdf").fetchSemanticsNodes().singleOrNull() }
        // the file with its kind and size; the image is the media screen's, not a file
        compose.onNodeWithText("PDF · 2.0 kB").assertExists()
        compose.onNodeWithText("beach.png").assertDoesNotExist()
        compose.onNodeWithText("report.pdf").performTouchInput { longClick() }
        compose.waitForIdle()
        assertEquals(setOf("report"), model.selectedFileIds.value)
        compose.onNodeWithTag("ChatMenuReplyButton").performClick()
        compose.waitForIdle()
        assertEquals("report", replied?.id)
        assertEquals(emptySet<String>(), model.selectedFileIds.value)
    }
}
