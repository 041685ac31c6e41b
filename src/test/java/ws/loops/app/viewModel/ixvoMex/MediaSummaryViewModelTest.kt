/*
 * Checks the media summary view model built through LauncherViewModelComponent, over images stored
 * in the session's attachment store. Narrowing by loop is done by writing "SEARCHED_CHANNEL_ID"
 * into its savedStateHandle. Long clicks, clicks and back presses then drive the selection, the
 * sheet mode and navigation. Navigation is seen through the NavigationManager's command channel,
 * which is drained before the steps whose commands the test counts.
 */
package ws.loops.app.viewModel.ixvoMex

import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.model2.Attachment
import app.model2.FileAttachment
import app.navigation2.NavigationManager
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import sheets.FilterSheet

/**
 * Ann signed in over the realms and the backend stand-in, her loop with Bob and another loop each holding an image: the
 * media summary's view model, from the app's view-model component.
 */
class MediaSummaryViewModelTest : SignedInSessionTest() {
    private fun summary() = LauncherViewModelComponent(component, SavedStateHandle())
        .hiltViewModelMap[MediaSummaryViewModel::class.java]!!.get() as MediaSummaryViewModel

    /**
     * Each pair is an image id and its channel id; the pair's index is its minute, so later pairs
     * are newer.
     */
    private fun storeImages(vararg loops: Pair<String, String>) = runBlocking {
        val store = storeFactory.openChannel(Attachment::class, null)
        for ((index, loop) in loops.withIndex()) {
            val (id, channelId) = loop
            store.resolveFirstItem(FileAttachment(id, channelId, "m-$id", time.plusMinutes(index), time.plusMinutes(index), "$id.png",
                "h-$id", 1000L, "image/png", "png", null, subs = listOf(ann.id, bob.id)), null).getOrThrow()
        }
    }

    @Test fun aLoopSearchNarrowsTheMediaToThatLoop() {
        val other = backend.state.addChannel(ann, bob)
        storeImages("beach" to remote.id, "plan" to other.id)
        val summary = summary()
        // The newest image comes first: plan at minute 1, then beach at minute 0.
        assertEquals(listOf("plan", "beach"), await { summary.userSearchResults.value?.takeIf { it.size == 2 } }.map { it.id })
        summary.savedStateHandle["SEARCHED_CHANNEL_ID"] = remote.id
        assertEquals(listOf("beach"), await { summary.userSearchResults.value?.takeIf { it.size == 1 } }.map { it.id })
    }

    /** A tap toggles while a selection is active; back unwinds the selection, then the search, then leaves. */
    @Test fun whileSelectingATapTogglesAndBackUnwindsTheSelectionThenTheSearchThenLeaves() {
        storeImages("beach" to remote.id)
        val navigator = component.navigationManagerProvider.get() as NavigationManager
        val summary = summary()
        await { summary.userSearchResults.value?.takeIf { it.isNotEmpty() } }
        val sheet = { summary.savedStateHandle.get<FilterSheet>("BOTTOM_SHEET_MODE") }
        summary.savedStateHandle["SEARCHED_CHANNEL_ID"] = remote.id
        // A long click starts a selection holding beach and switches the sheet to Actions.
        summary.onMediaItemLongClick("beach")
        assertEquals(FilterSheet.Actions, sheet())
        while (navigator.commands.tryReceive().isSuccess) Unit
        // While a selection is active, a click adds the id to the selection instead of opening the
        // item. The id "other" need not be stored, and no navigation command follows.
        summary.onMediaItemClick("other")
        assertEquals(setOf("beach", "other"), summary.selectedIds.value)
        assertNull(navigator.commands.tryReceive().getOrNull())

        // Back clears the selection first and keeps the loop search.
        summary.onBackPress()
        assertEquals(emptySet<String>(), summary.selectedIds.value)
        assertEquals(remote.id, summary.searchedChannelId.value)
        // The next back clears the search and returns the sheet to Filters.
        summary.onBackPress()
        assertNull(summary.searchedChannelId.value)
        assertEquals(FilterSheet.Filters, sheet())
        // With nothing left to unwind, back sends a navigation command.
        summary.onBackPress()
        assertNotNull(navigator.commands.tryReceive().getOrNull())
    }
}
