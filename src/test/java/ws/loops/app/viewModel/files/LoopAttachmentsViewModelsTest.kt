/*
 * Checks four view models built through LauncherViewModelComponent over the signed-in session
 * fixture: the media screen, a media item's details, the files summary and one loop's files. Most
 * tests first store FileAttachment rows through the session's Attachment channel, then build a
 * view model with route arguments in a SavedStateHandle and poll its state with await until the
 * expected list shows. The files summary is driven by writing keys into its savedState and by
 * calling handleBack. Navigation is observed by draining the NavigationManager's command channel
 * before the step that should send a command.
 */
package ws.loops.app.viewModel.files

import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.model2.Attachment
import app.model2.FileAttachment
import app.navigation2.NavigationManager
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import sheets.FilterSheet
import ws.loops.app.viewModel.MediaItemDetailsViewModel
import ws.loops.app.viewModel.MediaViewModel
import ws.loops.common.model.Channel

/**
 * Ann signed in over the realms and the backend stand-in, her loop with Bob holding an image and two files (and another
 * loop a file): the media screen's, an item's details', the loop's files' and the files summary's view models, from the app's view-model component, list them.
 */
class LoopAttachmentsViewModelsTest : SignedInSessionTest() {
    /**
     * Finds the view model's provider by class in the component's map, then casts the result; the
     * !! throws if no provider is bound for the class. The state carries route arguments such as
     * "channelId".
     */
    private fun <T> viewModel(type: Class<T>, state: SavedStateHandle = SavedStateHandle()): T =
        type.cast(LauncherViewModelComponent(component, state).hiltViewModelMap[type]!!.get())


    /**
     * Created and updated times are both time plus minute, so minute alone sets the order: "notes"
     * at minute 2 counts as newer than "report" at minute 1. The message id and hash are the id
     * prefixed with "m-" and "h-", and the size is 1000.
     */
    private fun file(id: String, channelId: String, name: String, mimeType: String, extension: String, minute: Int) =
        FileAttachment(id, channelId, "m-$id", time.plusMinutes(minute), time.plusMinutes(minute), name, "h-$id", 1000L,
            mimeType, extension, null, subs = listOf(ann.id, bob.id))

    /**
     * Stores a png, a pdf and a txt in the loop remote at minutes 0 to 2, and a pdf in a second
     * backend channel at minute 3. This makes "elsewhere" the newest attachment of the session.
     */
    private fun storeAttachments() = runBlocking {
        val other = backend.state.addChannel(ann, bob)
        val store = storeFactory.openChannel(Attachment::class, null)
        for (attachment in listOf(
            file("image", remote.id, "beach.png", "image/png", "png", 0),
            file("report", remote.id, "report.pdf", "application/pdf", "pdf", 1),
            file("notes", remote.id, "notes.txt", "text/plain", "txt", 2),
            file("elsewhere", other.id, "plan.pdf", "application/pdf", "pdf", 3),
        )) store.resolveFirstItem(attachment, null).getOrThrow()
    }

    @Test fun theMediaScreenShowsTheLoopsImagesByDay() {
        storeAttachments()
        val media = viewModel(MediaViewModel::class.java, SavedStateHandle(mapOf("channelId" to remote.id)))
        // await keeps polling while the lambda gives null; takeIf turns the empty starting map
        // into null, so the wait runs until the images arrive.
        val byDay = await { media.mediaFiles.value.takeIf { it.isNotEmpty() } }
        // Only "image" is grouped, under time's date: the pdf and txt in the same loop are not
        // images, and "elsewhere" belongs to another channel.
        assertEquals(mapOf(time.toLocalDate() to listOf("image")), byDay.mapValues { (_, items) -> items.map { it.id } })
    }

    @Test fun anImagesDetailsReadItsRouteAndFollowItsLoop() {
        storeAttachments()
        // The keys mirror the route's arguments; ratio is passed as a Float.
        val details = viewModel(MediaItemDetailsViewModel::class.java, SavedStateHandle(mapOf(
            "channelId" to remote.id, "mediaUrl" to "file:///beach.png", "mimeType" to "image/png", "fileName" to "beach.png", "ratio" to 1.5f,
        )))
        assertEquals(listOf("file:///beach.png", "image/png", 1.5f), listOf(details.mediaUrl, details.mimeType, details.aspectRatio))
        // The loop is resolved from channelId asynchronously, so it is awaited.
        assertEquals(remote.id, await { details.currentChannel.value }.id)
    }

    @Test fun theFilesSummaryOfALoopListsItsFilesAndFiltersThemByType() {
        storeAttachments()
        // Without a channelId, the summary spans every channel of the session.
        val summary = viewModel(FilesSummaryViewModel::class.java)
        // all files of the session, newest first; then the loop's only
        assertEquals(listOf("elsewhere", "notes", "report"), await { summary.filteredFiles.value?.takeIf { it.size == 3 } }.map { it.id })
        // The view model follows its saved state, so writing this key narrows the list to remote's
        // files.
        summary.savedState["SEARCHED_CHANNEL_ID"] = remote.id
        assertEquals(listOf("notes", "report"), await { summary.filteredFiles.value?.takeIf { it.size == 2 } }.map { it.id })
        // notes.txt drops out, and only the pdf in remote is left.
        summary.savedState["SELECTED_FILE_EXTENSIONS"] = listOf("PDF")
        assertEquals(listOf("report"), await { summary.filteredFiles.value?.takeIf { it.size == 1 } }.map { it.id })
    }

    @Test fun backInTheFilesSummaryUnwindsTheSelectionThenTheSearchThenLeaves() {
        // The cast to the concrete type exposes its commands channel.
        val navigator = component.navigationManagerProvider.get() as NavigationManager
        val summary = viewModel(FilesSummaryViewModel::class.java)
        // Read on each call, so it gives the current sheet mode.
        val sheet = { summary.savedState.get<FilterSheet>("BOTTOM_SHEET_MODE") }
        summary.savedState["SEARCHED_CHANNEL_ID"] = remote.id
        // No attachments are stored; selection works on ids alone, and a selection switches the
        // sheet to Actions.
        summary.toggleSelectedId("report")
        assertEquals(FilterSheet.Actions, sheet())
        // The first back only clears the selection and keeps the search.
        summary.handleBack()
        assertEquals(emptySet<String>(), summary.savedState.get<Set<String>>("SELECTED_IDS"))
        assertEquals(remote.id, summary.savedState.get<String>("SEARCHED_CHANNEL_ID"))
        // The second back clears the search and returns the sheet to Filters.
        summary.handleBack()
        assertEquals(null, summary.savedState.get<String>("SEARCHED_CHANNEL_ID"))
        assertEquals(FilterSheet.Filters, sheet())
        // Drains earlier commands, so the next receive can only see one sent by the third back.
        while (navigator.commands.tryReceive().isSuccess) Unit
        summary.handleBack()
        // With nothing left to unwind, back sends a navigation command.
        assertNotNull(navigator.commands.tryReceive().getOrNull())
    }

    @Test fun theFilesOfALoopListItsFilesNewestFirstAndSelectionTogglesThem() {
        storeAttachments()
        val files = viewModel(FilesViewModel::class.java, SavedStateHandle(mapOf("channelId" to remote.id)))
        val items = await { files.messageItems.value.takeIf { it.isNotEmpty() } }
        // The image is skipped; the subtitle is the file name, and notes (minute 2) comes before
        // report (minute 1).
        assertEquals(listOf("notes" to "notes.txt", "report" to "report.pdf"), items.map { it.id to it.subtitle })
        assertEquals(false, files.isLoading.value)
        files.toggleSelectedId("report")
        files.toggleSelectedId("notes")
        // The second toggle of report removes it again, leaving only notes.
        files.toggleSelectedId("report")
        assertEquals(setOf("notes"), files.selectedFileIds.value)
        files.clearSelection()
        assertEquals(emptySet<String>(), files.selectedFileIds.value)
    }

    @Test fun aLoopWithMoreFilesThanAPageListsAFullFirstPageThenTheNextBelowIt() {
        runBlocking {
            val store = storeFactory.openChannel(Attachment::class, null)
            // Stores 31 pdfs, f0 to f30, at minutes 0 to 30, one more than a page.
            for (i in 0..30) store.resolveFirstItem(file("f$i", remote.id, "f$i.pdf", "application/pdf", "pdf", i), null).getOrThrow()
        }
        val files = viewModel(FilesViewModel::class.java, SavedStateHandle(mapOf("channelId" to remote.id)))
        // a page is 30 files, newest first
        assertEquals((30 downTo 1).map { "f$it" }, await { files.messageItems.value.takeIf { it.isNotEmpty() } }.map { it.id })
        // the list's end asks for the older files, which follow the shown ones
        files.loadMore()
        // After loadMore, f0, the oldest, is appended below the first page, giving 31 items.
        assertEquals((30 downTo 0).map { "f$it" }, await { files.messageItems.value.takeIf { it.size == 31 } }.map { it.id })
    }
}
