/*
 * Checks MediaPreviewViewModel built through LauncherViewModelComponent, with route arguments that
 * list the target loops, the encoded shared items and a preview mode. Shared images are real PNG
 * files written to the test folder. Each test waits until an item is prepared, meaning its
 * compressed file exists, reading that from the view model's private compressedFileData map by
 * reflection. It then drains navigation commands, calls sendScheduledMessage, and checks the
 * PopBackStackCommand and the stored messages. Items added later through handleUris appear in a
 * debounced uiState, which is polled by advancing the main looper's clock.
 */
package ws.loops.app.viewModel.mediaPreview

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.channel.ItemToShare
import app.channel.MediaType2
import app.messaging2.SignedInSessionTest
import app.model2.FileAttachment
import app.navigation.args.PreviewMode
import app.navigation2.NavigationManager
import app.commands.PopBackStackCommand
import app.theme.LauncherViewModelComponent
import android.os.Looper
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import ws.loops.common.model.Channel
import serialization.NavArgs

/**
 * The media preview's view model, from the app's view-model component over Ann's session (realms and backend stand-in):
 * a shared image is prepared and sent to the loop; what can't be read is left out.
 */
class MediaPreviewViewModelTest : SignedInSessionTest() {
    /**
     * Fetched from the provider on each use; the cast exposes the commands channel.
     */
    private val navigator get() = component.navigationManagerProvider.get() as NavigationManager

    /**
     * Each item is encoded with NavArgs as a route would carry it; the loops default to remote
     * alone.
     */
    private fun preview(items: List<ItemToShare>, mode: PreviewMode, vararg loops: String = arrayOf(remote.id)): MediaPreviewViewModel {
        val state = SavedStateHandle(mapOf("channelIds" to arrayListOf(*loops), "itemsToShare" to ArrayList(items.map(NavArgs::encode)), "previewMode" to mode))
        return (LauncherViewModelComponent(component, state).hiltViewModelMap[MediaPreviewViewModel::class.java]!!.get() as MediaPreviewViewModel)
            .also { viewModels += it }
    }

    /**
     * A 40 by 30 PNG written to disk, so the preview has a readable file to prepare.
     */
    private fun image(): File = File(folder.root, "sunset.png").apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The item's compressed file, once its preparation (file and preemptive messages) has ended. */
    private fun prepared(preview: MediaPreviewViewModel, id: String): File? =
        (MediaPreviewViewModel::class.java.getDeclaredField("compressedFileData").apply { isAccessible = true }
            .get(preview) as Map<*, *>)[id]?.let { (it as CompressedFileData).sdFile.value }

    /** Runs the main looper, its clock going on (the preview's state is debounced), until [read] gives a value. */
    private fun <T> awaitFrames(read: () -> T?): T = await {
        // Moves the main looper's clock 50 ms on each poll, so debounced emissions get past their
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        read()
    }

    @Test fun aSharedImageIsPreparedThenSentToTheLoopWithItsCaptionAndThePreviewCloses() {
        val item = ItemToShare(data = Uri.fromFile(image()).toString(), type = MediaType2.Image, text = "Sunset")
        val preview = preview(listOf(item), PreviewMode.Share)
        // the loop is known and the image prepared (its compressed file made)
        assertEquals("General", await { preview.channelTitle.value.ifEmpty { null } })
        // The image has been read in full.
        assertEquals(1f, await { preview.downloadProgress.value[item.id] })
        await { prepared(preview, item.id) }
        // Drains earlier commands, so the next awaited one comes from the send.
        while (navigator.commands.tryReceive().isSuccess) Unit

        preview.sendScheduledMessage(null)

        // After sending, the preview closes by popping the back stack.
        assertTrue(await { navigator.commands.tryReceive().getOrNull() as? PopBackStackCommand } is PopBackStackCommand)
        val sent = await { messages.getLatestItems(null).getOrNull()?.singleOrNull { it.channelId == remote.id } }
        val attachment = sent.attachments!!.single() as FileAttachment
        // The caption is kept, and the sent attachment is a jpg although the shared file is a png.
        assertEquals("Sunset" to "jpg", sent.text to attachment.extension)
        assertEquals(false, preview.isSending.value)
    }

    @Test fun aSharedImageSentToTwoLoopsReachesBoth() {
        // The second loop is added at the backend and stored locally, so its title resolves.
        val trips = channel.copy(id = backend.state.addChannel(ann, bob).id, name = "Trips")
        runBlocking { storeFactory.openChannel(Channel::class, null).resolveFirstItem(trips, null).getOrThrow() }
        val item = ItemToShare(data = Uri.fromFile(image()).toString(), type = MediaType2.Image)
        val preview = preview(listOf(item), PreviewMode.Share, remote.id, trips.id)
        // Waits until both loops are resolved and the title includes Trips.
        await({ preview.channelTitle.value }) { "Trips" in it }
        await { prepared(preview, item.id) }
        while (navigator.commands.tryReceive().isSuccess) Unit

        preview.sendScheduledMessage(null)

        await { navigator.commands.tryReceive().getOrNull() as? PopBackStackCommand }
        // One send gives a stored message in each of the two loops.
        assertEquals(setOf(remote.id, trips.id), messages.getLatestItems(null).getOrThrow().map { it.channelId }.toSet())
    }

    @Test fun sharedFilesThatCantBeReadAreLeftOutAndTheOthersAdded() {
        val first = ItemToShare(data = Uri.fromFile(image()).toString(), type = MediaType2.Image)
        val preview = preview(listOf(first), PreviewMode.Share)
        val notes = File(folder.root, "notes.txt").apply { writeText("bring towels") }

        // The content URI points at nothing, so it can't be read; the text file can.
        preview.handleUris(listOf(Uri.parse("content://nowhere/missing.png"), Uri.fromFile(notes)))

        val items = awaitFrames { preview.uiState.value.items.takeIf { it.size == 2 } }
        // The first item stays first, the unreadable one is dropped, and only notes.txt is added
        // after it.
        assertEquals(listOf(first.id), items.take(1).map { it.id })
        assertEquals(MediaType2.PlainText to "notes.txt", items[1].type to items[1].fileName)
    }
}
