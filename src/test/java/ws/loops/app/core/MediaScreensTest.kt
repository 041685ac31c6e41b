package ws.loops.app.core

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import app.channel.ItemToShare
import app.channel.MediaType2
import androidx.compose.ui.text.AnnotatedString
import app.di.LoggedInComponentManager
import app.messaging2.ChannelRepository
import app.model2.ImageContent
import ws.loops.common.messaging.api.ContentProvider
import app.messaging2.MessageRepository
import app.model2.MessageType
import app.navigation.args.PreviewMode
import domain.MessageStatus2
import java.io.File
import navigation.ShareDestination
import app.model2.Attachment
import app.model2.FileAttachment
import app.navigation.SearchPersonDestination
import app.navigation.NewLoopScreen
import org.robolectric.Shadows.shadowOf
import ws.loops.app.viewModel.newLoop.NewLoopViewModel
import app.navigation.args.MediaType2 as SearchType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import ws.loops.app.viewModel.mediaEdit.MediaEditViewModel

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
        awaitLeft { "beach.png" in shownTexts(activity) || "[library_empty_hint_media]" !in shownTexts(activity) }
        assertEquals(listOf(true, false), listOf("[library_empty_hint_media]" in shownTexts(activity), "beach.png" in shownTexts(activity)))

        press(activity, "[clear_filters]")
        awaitShown(activity, "beach.png")
        awaitLeft { "Bob ✕" in shownTexts(activity) }
        assertTrue(shownTexts(activity).toString(), "Bob ✕" !in shownTexts(activity))
    }

    /** A picture shared into the loop, sent later from the media preview: the picker's time is the message's schedule. */
    @Test
    fun anImageSharedIntoTheLoopIsSentLaterAtTheTimePickedInTheScheduledTimePicker() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val image = File(folder.root, "beach.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val item = ItemToShare(data = Uri.fromFile(image).toString(), type = MediaType2.Image)
        activity.viewModel.navigator.navigate(ShareDestination.route(arrayListOf(channel.id), arrayListOf(item), PreviewMode.Share, false))
        awaitShown(activity, "[media_preview_send_later]")
        // the preview prepares the item to be sent (its compressed copy) before it can go
        val prepared = File(app.cacheDir, "sd_${item.id}.jpg")
        val ready = System.currentTimeMillis() + 20_000
        while (!prepared.exists() && System.currentTimeMillis() < ready) frames()

        // the picker opens on the day and the minute it is now; confirmed, the image is sent then
        val opened = org.joda.time.DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0)
        press(activity, "[media_preview_send_later]")
        awaitShown(activity, "[2131887071]")
        press(activity, "[2131887071]")
        val messages = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getMessageProvider() as MessageRepository
        fun images() = messages.getLatestItems(null).getOrThrow().filter { it.channelId == channel.id && it.type == MessageType.Image }
        val sent = System.currentTimeMillis() + 20_000
        while (images().isEmpty() && System.currentTimeMillis() < sent) frames()
        val message = images().single()
        assertEquals(MessageStatus2.Scheduled, message.status)
        assertTrue(message.scheduledAt.toString(), message.scheduledAt!!.millis - opened.millis in 0L..60_000L)
    }

    /** A text typed in the media edit becomes a layer of the picture; Done with nothing typed adds none. */
    @Test
    fun aTextTypedInTheMediaEditBecomesALayerOfThePictureAndDoneWithNoTextAddsNone() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val image = File(folder.root, "wall.png").apply {
            outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val item = ItemToShare(data = Uri.fromFile(image).toString(), type = MediaType2.Image)
        activity.viewModel.navigator.navigate(ShareDestination.route(arrayListOf(channel.id), arrayListOf(item), PreviewMode.Share, false))
        awaitShown(activity, "[media_preview_edit]")
        val prepared = File(app.cacheDir, "sd_${item.id}.jpg")
        val ready = System.currentTimeMillis() + 20_000
        while (!prepared.exists() && System.currentTimeMillis() < ready) frames()
        press(activity, "[media_preview_edit]")
        awaitShown(activity, "[media_edit_text]")
        frames()
        fun layers(): List<String> {
            var texts = listOf<String>()
            activity.viewModel.navigator.send { _, navController ->
                texts = ViewModelProvider(navController.currentBackStackEntry!!)[MediaEditViewModel::class.java].saveState.value.map { it.first.text.toString() }
            }
            frames()
            return texts
        }

        press(activity, "[media_edit_text]")
        press(activity, "[media_edit_done]")
        awaitShown(activity, "[media_edit_text]")
        assertEquals(emptyList<String>(), layers())

        press(activity, "[media_edit_text]")
        fun editTexts(view: View): List<EditText> =
            if (view is EditText) listOf(view) else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { editTexts(group.getChildAt(it)) } }.orEmpty()
        editTexts(activity.window.decorView).single().setText("Hello")
        press(activity, "[media_edit_done]")
        awaitShown(activity, "[media_edit_text]")
        assertEquals(listOf("Hello"), layers())
    }

    /** Two pictures shared into the loop: the bar's delete takes the first out, its crop crops the other, which alone is sent. */
    @Test
    fun ofTwoImagesToShareOneIsDeletedAndTheOtherCroppedAndSentAlone() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        // the pictures as the documents' provider serves them (content uris, which the cropper's decoder reads)
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        fun image(id: Int) = Uri.parse("content://com.android.providers.media.documents/document/image%3A$id").let { uri ->
            shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { png.inputStream() }
            ItemToShare(data = uri.toString(), type = MediaType2.Image)
        }
        val (beach, wall) = image(1) to image(2)
        activity.viewModel.navigator.navigate(ShareDestination.route(arrayListOf(channel.id), arrayListOf(beach, wall), PreviewMode.Share, false))
        awaitShown(activity, "1 / 2")
        // the top bar's buttons, left to right: back, delete (while more than one item), quality, crop, edit
        fun bar(): List<SemanticsNode> {
            val nodes = shownNodes(activity).map { it.first }
            val under = generateSequence(listOf(nodes.single { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == "ImageEditActionBar" })) { level ->
                level.flatMap { it.children }.ifEmpty { null } }.flatten().map { it.id }.toSet()
            return nodes.filter { it.id in under && SemanticsActions.OnClick in it.config }.sortedBy { it.boundsInRoot.left }
        }
        fun click(node: SemanticsNode) { node.config[SemanticsActions.OnClick].action!!.invoke(); frames() }
        click(bar()[1])
        awaitShown(activity, "1 / 1")

        // the crop opens the cropper on the other; its save takes the item's place, which is prepared again
        val prepared = File(app.cacheDir, "sd_${wall.id}.jpg")
        val ready = System.currentTimeMillis() + 20_000
        while (!prepared.exists() && System.currentTimeMillis() < ready) frames()
        prepared.delete()
        click(bar()[2])
        awaitShown(activity, "[save]")
        frames()
        press(activity, "[save]")
        awaitShown(activity, "1 / 1")
        val cropped = System.currentTimeMillis() + 20_000
        while (!prepared.exists() && System.currentTimeMillis() < cropped) frames()
        assertEquals(1, app.cacheDir.listFiles()!!.count { it.name.startsWith("image_") && it.name.endsWith(".png") })

        press(activity, "[send]")
        val messages = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getMessageProvider() as MessageRepository
        fun images() = messages.getLatestItems(null).getOrThrow().filter { it.type == MessageType.Image }
        val sent = System.currentTimeMillis() + 20_000
        while (images().isEmpty() && System.currentTimeMillis() < sent) frames()
        frames()
        assertEquals(listOf(channel.id), images().map { it.channelId })
    }

    /**
     * A photo picked in the new loop's picture sheet is cropped to a square, which becomes the loop's picture: the loop
     * is made with it as its cover, kept in the file store under its storage url.
     */
    @Test
    fun aPhotoPickedForANewLoopIsCroppedToASquareThatBecomesItsPicture() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        activity.viewModel.navigator.navigate(NewLoopScreen.createRoute(arrayListOf()))
        awaitShown(activity, "[2131887024]")
        tagged(activity, "LoopImagePicker").single().config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        press(popupNodes(), "[gallery]")
        // the picker answers with a 200 x 100 picture (a content uri, as the documents' provider serves it)
        val picture = Uri.parse("content://com.android.providers.media.documents/document/image%3A8")
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.contentResolver).registerInputStream(picture, png.toByteArray().inputStream())
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(picture))
        awaitShown(activity, "[save]")
        frames()
        press(activity, "[save]")

        // back on the new loop, its picture (imageUri, which making the loop uploads) is the 100 x 100 square
        awaitShown(activity, "[2131887024]")
        var image: Uri? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (image == null && System.currentTimeMillis() < deadline) {
            activity.viewModel.navigator.send { _, navController ->
                image = ViewModelProvider(navController.currentBackStackEntry!!)[NewLoopViewModel::class.java].imageUri.value
            }
            frames()
        }
        val bounds = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(image!!.path, bounds)
        assertEquals(100 to 100, bounds.outWidth to bounds.outHeight)

        // named and made, the loop's picture is its cover at the loop's storage url, where the file store keeps the square
        shownNodes(activity).map { it.first }.first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Photos"))
        press(activity, "[2131887024]")
        val repository = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getChannelProvider() as ChannelRepository
        fun made() = runBlocking { repository.deleteChannels(null) }.getOrThrow().firstOrNull { it.name == "Photos" }
        while (made() == null && System.currentTimeMillis() < deadline + 20_000) frames()
        val loop = made()!!
        val cover = (loop.toCoverInfo() as ImageContent).url
        assertTrue(cover, cover.startsWith("https://firebasestorage.googleapis.com/v0/b/example-prod-private-v1/o/channel%2F${loop.id}%2F"))
        val stored = runBlocking { (component.contentProviderProvider.get() as ContentProvider).getContentInfo(cover) }.getOrThrow()
        val storedBounds = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(stored.path, storedBounds)
        assertEquals(100 to 100, storedBounds.outWidth to storedBounds.outHeight)
    }
}
