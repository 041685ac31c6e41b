package ws.loops.app.core

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.theme.UserPreferencesRepository
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import ws.loops.app.util.workmanager.UploadWhatsAppArchiveWorker
import Vi.UploadState
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.LoggedInComponentManager
import app.messaging2.MessageRepository
import app.model2.FileAttachmentVariant
import app.model2.MessageType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The chat's screens that the given composables draw, and the screens that the program opens from the chat and its loop. */
class ChatScreensTest : LauncherTest() {
    /** On a tall screen, where loop info shows its emoji box and the picker its first emojis. */
    @Test @Config(qualifiers = "h1200dp")
    fun anEmojiPickedForTheLoopFromItsInfoIsSavedOnlyOncePickedAndBecomesItsEmoji() {
        signedInAfterTheFirstSync(privateOrganization = true) // Ann is the loop's admin
        val activity = launch()
        awaitShown(activity, "General")
        press(activity, "General")
        awaitShown(activity, "General")
        tagged(activity, "ChatTitle").single().config[SemanticsActions.OnClick].action!!.invoke()
        awaitShown(activity, "Bob")

        // the info's emoji box (a tap picks, a long press randomizes) opens the loop's emoji picker
        shownNodes(activity).map { it.first }.single { SemanticsActions.OnLongClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        val grinning = "\uD83D\uDE00"
        awaitShown(activity, grinning)
        // Save is off until an emoji is picked
        fun save() = shownNodes(activity).map { it.first }.single { node -> SemanticsActions.OnClick in node.config &&
            (node.children + node).any { child -> shownNodes(activity).any { it.first.id == child.id && "[save]" in it.second } } }
        assertTrue(SemanticsProperties.Disabled in save().config)

        // picked, the emoji stands as the cover; saved, loop info shows it as the loop's emoji
        press(activity, grinning)
        assertFalse(SemanticsProperties.Disabled in save().config)
        press(activity, "[save]")
        awaitLeft { "[save]" in shownTexts(activity) }
        awaitShown(activity, grinning) // the loop is stored off the main thread
        assertTrue(shownTexts(activity).toString(), "Bob" in shownTexts(activity) && grinning in shownTexts(activity))
    }

    @Test
    fun aSharedWhatsAppChatIsUploadedOnTheImportScreenWhichAsksBeforeLeavingAndShowsTheChatsPeopleOnceImported() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val bob = channel.members.single { it.name == "Bob" }
        val activity = launch()
        awaitShown(activity, "General")
        val export = Uri.parse("content://com.whatsapp.provider.media/export_chat_folder/chat.zip")
        shadowOf(app.contentResolver).registerInputStream(export, ByteArray(2048) { it.toByte() }.inputStream())

        // a chat exported from WhatsApp is shared to the app: the import screen copies it and queues its upload
        handle(Intent(Intent.ACTION_SEND).setType("application/zip").putExtra(Intent.EXTRA_STREAM, export))
        awaitShown(activity, "chat.zip.zip")
        awaitLeft { WorkManager.getInstance(app).getWorkInfosForUniqueWork(UploadWhatsAppArchiveWorker::class.qualifiedName!!).get().isEmpty() }
        val upload = WorkManager.getInstance(app).getWorkInfosForUniqueWork(UploadWhatsAppArchiveWorker::class.qualifiedName!!).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, upload.state)

        // back while it uploads asks first; dismissed, the screen stays
        activity.onBackPressedDispatcher.onBackPressed()
        frames()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        press(shownNodes(dialog.window!!.decorView), "[cancel]")
        assertFalse(dialog.isShowing)
        assertTrue("chat.zip.zip" in shownTexts(activity))

        // uploaded and processed (the worker's state, then the import's push naming Bob): the finished import shows
        // its steps with the chat's people (Bob's initial), and the close button leaves the screen
        runBlocking {
            UserPreferencesRepository(app, Gson()).run {
                setInvitedWhatsAppChatPupIds(setOf(bob.id))
                setWhatsAppFennoToState(UploadState.Uploaded)
            }
        }
        awaitShown(activity, "[2131886347]")
        awaitShown(activity, "B")
        assertTrue(shownTexts(activity).toString(), "B" in shownTexts(activity))
        val close = shownNodes(activity).map { it.first }.first { SemanticsActions.OnClick in it.config && it.children.isEmpty() }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        awaitLeft { "[2131886347]" in shownTexts(activity) }
        assertTrue(shownTexts(activity).toString(), "General" in shownTexts(activity))
    }

    @Test
    fun aGifSearchedFromTheEmojiPanelsGifTabIsSentIntoTheLoopAndTheAttachmentMenusGifEntryOpensThePicker() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        val titles = backend.stub.gifs.entries.map { it.title }
        fun all(root: SemanticsNode) = generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
        fun picker() = tagged(activity, "GifPicker").singleOrNull()
        // the stand-in's GIFs shown under [root] (the whole screen without one), by their titles
        fun gifs(root: SemanticsNode? = shownNodes(activity).first().first) = root?.let(::all).orEmpty()
            .mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() }.filter { it in titles }.toList()
        fun awaitGifs(expected: List<String>, root: () -> SemanticsNode?) {
            val deadline = System.currentTimeMillis() + 20_000
            while (gifs(root()) != expected && System.currentTimeMillis() < deadline) frames()
            assertEquals(expected, gifs(root()))
        }
        val trending = listOf("Cat waving", "Dog running", "Thumbs up")

        // the attachment menu's GIF entry opens the picker: with an empty query, the stand-in's trending GIFs
        awaitShown(activity, "General")
        press(activity, "General")
        val deadline = System.currentTimeMillis() + 20_000
        while (tagged(activity, "ChatScreenAttachmentButton").isEmpty() && System.currentTimeMillis() < deadline) frames()
        tagged(activity, "ChatScreenAttachmentButton").single().config[SemanticsActions.OnClick].action!!.invoke()
        press(activity, "[2131886907]")
        awaitGifs(trending, ::picker)
        activity.onBackPressedDispatcher.onBackPressed()
        awaitLeft { picker() != null }

        // the emoji panel's GIF tab shows them too; its search opens the picker, where "cat" finds only the cat GIFs
        tagged(activity, "EmojiButton").single().config[SemanticsActions.OnClick].action!!.invoke()
        press(activity, "Gif")
        awaitGifs(trending) { shownNodes(activity).first().first }
        tagged(activity, "SearchButton").single().config[SemanticsActions.OnClick].action!!.invoke()
        awaitShown(activity, "Search GIFs")
        type(activity, "cat")
        awaitGifs(listOf("Cat waving", "Sleepy cat"), ::picker)

        // picked, the GIF is sent into the loop as a GIF message: its attachment a GIF (stored so) named as its URL names it,
        // whose file, what its URL serves, is uploaded as the message's under the attachment's id; the picker closes
        all(picker()!!).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Sleepy cat") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val messages = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getMessageProvider() as MessageRepository
        val url = backend.stub.gifs.url(backend.stub.gifs.entries.single { it.title == "Sleepy cat" })
        fun sent() = messages.getLatestItems(null).getOrThrow().filter { it.channelId == channel.id && it.attachments.orEmpty().any { it is FileAttachmentVariant } }
        val sending = System.currentTimeMillis() + 20_000
        while (sent().isEmpty() && System.currentTimeMillis() < sending) frames()
        val gif = sent().single()
        val attachment = gif.attachments!!.single() as FileAttachmentVariant
        val served = java.net.URL(url).readBytes()
        assertEquals(listOf("", MessageType.Image, "sleepy-cat.gif", "gif", "image/gif", served.size.toLong()),
            listOf(gif.text, gif.type, attachment.name, attachment.extension, attachment.mimeType, attachment.size))
        awaitLeft { attachment.id !in backend.state.files }
        assertArrayEquals(served, backend.state.files.getValue(attachment.id).bytes)
        assertEquals(gif.id, backend.state.files.getValue(attachment.id).meta?.get("messageId")?.asString)
        awaitLeft { picker() != null }
        // the chat shows it as a GIF, not its URL
        fun rows() = tagged(activity, "ChatMessage").map { row -> all(row).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }.toList() }
        awaitLeft { rows().none { "GIF" in it } }
        assertTrue(rows().any { "GIF" in it })
        assertFalse(url in shownTexts(activity))
        assertEquals(null, picker())
    }
}
