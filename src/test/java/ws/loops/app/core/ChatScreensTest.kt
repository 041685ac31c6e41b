package ws.loops.app.core

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.theme.UserPreferencesRepository
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import ws.loops.app.util.workmanager.UploadWhatsAppArchiveWorker
import Vi.UploadState
import androidx.compose.ui.semantics.SemanticsProperties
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
}
