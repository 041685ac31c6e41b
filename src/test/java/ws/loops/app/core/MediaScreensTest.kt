package ws.loops.app.core

import app.model2.Attachment
import app.model2.FileAttachment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The media and library screens, opened from LoopsActivity as the program opens them. */
class MediaScreensTest : LauncherTest() {

    /** On a tall screen, where the library shows its media's items below their header. */
    @Test @Config(qualifiers = "h1200dp")
    fun aMediaThumbnailTappedInTheLibraryOpensTheMediaSummary() {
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
        assertTrue(shownTexts(activity).toString(), "[library_media]" !in shownTexts(activity))
    }
}
