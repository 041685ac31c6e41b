package ws.loops.app.core

import app.model2.Attachment
import app.model2.FileAttachment
import app.navigation.SearchPersonDestination
import app.navigation.args.MediaType2 as SearchType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The media and library screens, opened from LoopsActivity as the program opens them. */
class MediaScreensTest : LauncherTest() {

    /** On a tall screen, where the library shows its media's items below their header. */
    @Test @Config(qualifiers = "h1200dp")
    fun aMediaThumbnailTappedInTheLibraryOpensTheMediaSummary() {
        val activity = onTheMediaSummaryByAThumbnail()
        assertTrue(shownTexts(activity).toString(), "[library_media]" !in shownTexts(activity))
    }

    private fun onTheMediaSummaryByAThumbnail(): LoopsActivity {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        runBlocking {
            main.openChannel(Attachment::class, null).resolveFirstItem(FileAttachment("image", channel.id, "m-image", time, time, "beach.png",
                "h-image", 1000L, "image/png", "png", null, subs = channel.subs), null).getOrThrow()
        }
        press(activity, "[library]")
        awaitShown(activity, "beach.png")

        // the thumbnail, not its section's header, takes the tap: the media summary lists the image
        press(activity, "beach.png")
        awaitLeft { "[library_media]" in shownTexts(activity) }
        awaitShown(activity, "beach.png")
        return activity
    }

    /** A person with no media narrows the media summary to nothing: it says so, and its button clears the search. */
    @Test @Config(qualifiers = "h1200dp")
    fun aPersonWithNoMediaEmptiesTheMediaSummaryWhoseClearFiltersBringsItsItemsBack() {
        val activity = onTheMediaSummaryByAThumbnail()
        activity.viewModel.navigator.navigate(SearchPersonDestination.buildRoute(SearchType.Files))
        awaitShown(activity, "[search]")
        type(activity, "bo")
        awaitShown(activity, "Bob")
        press(activity, "Bob")
        awaitShown(activity, "[clear_filters]")
        assertEquals(listOf(true, false), listOf("[library_empty_hint_media]" in shownTexts(activity), "beach.png" in shownTexts(activity)))

        press(activity, "[clear_filters]")
        awaitShown(activity, "beach.png")
        assertTrue(shownTexts(activity).toString(), "Bob ✕" !in shownTexts(activity))
    }
}
