/*
 * Drives the chat input bar through Compose and the Android edit view it wraps, over a real
 * ChatViewModel, and checks what reaches the message repository. Each test builds the view model
 * from the launcher component with the loop's channel id and swaps the bar into the activity's
 * content view. It types by editing the RichEditText's text on the UI thread. Results are read
 * through the inherited await helper rather than at once, because sending, suggestions and picker
 * updates arrive later.
 */
package app.chat.input

import android.content.ClipDescription
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.model2.FileAttachment
import app.theme.LauncherViewModelComponent
import conversation.ChatEvent
import conversation.ComposerSettings
import domain.MessageStatus2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ws.loops.app.core.LoopsActivity
import ws.loops.app.viewModel.chat.ChatViewModel
import java.time.Duration

/** The input bar composed over the chat view model of Ann's loop with Bob (the session's repositories, the backend stand-in). */
class ChatInputBarTest : SignedInSessionTest() {
    /** The bar composed in the launcher activity, whose own screen it replaces (the record button takes LoopsActivity). */
    @get:Rule val compose = createAndroidComposeRule<LoopsActivity>()

    /**
     * Listening starts before each test, so items that are sent or received show up in
     * getLatestItems.
     */
    @Before fun listen() = runBlocking { messages.startListening() }

    /**
     * The map lookup throws if no ChatViewModel is bound. The cast on the content view's first
     * child fails unless that child is a ComposeView. The model is also added to the inherited
     * viewModels list.
     */
    private fun inputBar(): ChatViewModel {
        val model = LauncherViewModelComponent(component, SavedStateHandle(mapOf("channelId" to remote.id)))
            .hiltViewModelMap[ChatViewModel::class.java]!!.get().also { viewModels.add(it) } as ChatViewModel
        compose.runOnUiThread {
            (compose.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).setContent { ChatInput(model) }
        }
        // Lets the first composition finish, so the edit view exists before field() searches for
        // it.
        compose.waitForIdle()
        return model
    }

    /**
     * Throws if the composed bar contains no RichEditText.
     */
    private fun field(): RichEditText = find(compose.activity.window.decorView)!!

    /**
     * Depth-first search: a view matches itself, otherwise each child is searched in order and the
     * first hit is returned. A leaf that is not a group gives null.
     */
    private fun find(view: View): RichEditText? = view as? RichEditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    /** Types [text] at the field's cursor, as the keyboard does. */
    private fun type(text: String) {
        // Each field() call searches the view tree again. Inserting at selectionStart puts the
        // text at the cursor, not at the end.
        compose.runOnUiThread { field().text!!.insert(field().selectionStart, text) }
        compose.waitForIdle()
    }

    @Test fun typedTextIsSentFromTheBarWithTheQuotedReply() = runBlocking {
        val fromBob = received(bob)
        val model = inputBar()
        // The view model must list the received message before it can be quoted.
        await { model.messages.value.firstOrNull { it.id == fromBob.id } }
        model.quoteMessage(fromBob)
        type("see you at 5")
        compose.onNodeWithTag("ChatScreenSendButton").performClick()
        val sent = await { messages.getLatestItems(10).getOrThrow().firstOrNull { it.text == "see you at 5" } }
        // The item is read while it is still Sending, so the check does not depend on delivery.
        assertEquals(MessageStatus2.Sending, sent.status)
        assertEquals(ann.id, sent.sender?.id)
        assertEquals(fromBob.id, sent.quotedMessage?.id)
        // the field is emptied once the text is sent
        await { field().text.toString().takeIf { it.isEmpty() } }
        compose.onNodeWithTag("ChatScreenSendButton").assertDoesNotExist()
    }

    @Test fun aMentionPickedFromTheSuggestionsGoesWithTheSentText() = runBlocking {
        val model = inputBar()
        type("see @bo")
        // the suggestions follow the text after a pause in the typing (the main looper's clock is moved on)
        await {
            // Each poll moves the main looper's clock on by 100 ms, so the delay before
            // suggestions appear passes inside the await loop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodesWithTag("MentionSuggestion").fetchSemanticsNodes().singleOrNull()
        }
        compose.onNodeWithTag("MentionSuggestion").assertTextEquals("Bob").performClick()
        // Picking a suggestion replaces the partial "@bo" with the full name and a trailing space,
        // so the later "at 5" continues the sentence.
        assertEquals("see @Bob ", await { field().text.toString().takeIf { it != "see @bo" } })
        type("at 5")
        compose.onNodeWithTag("ChatScreenSendButton").performClick()
        val sent = await { messages.getLatestItems(10).getOrThrow().firstOrNull { it.text == "see @Bob at 5" } }
        // The mention goes out as profile ids, separate from the message text.
        assertEquals(listOf(bob.id), sent.mentionedProfiles.map { it.id })
        // the suggestions close once the name is complete
        await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodesWithTag("MentionSuggestion").fetchSemanticsNodes().takeIf { it.isEmpty() }
        }
        compose.onNodeWithTag("MentionSuggestion").assertDoesNotExist()
    }

    @Test fun blankTextOffersNoSendButton() {
        inputBar()
        // Text made only of spaces keeps the field but offers no send button; after "ok" the
        // button is awaited, since it appears only on recomposition.
        type("   ")
        compose.onNodeWithTag("MessageTextField").assertExists()
        compose.onNodeWithTag("ChatScreenSendButton").assertDoesNotExist()
        type("ok")
        await { compose.onAllNodesWithTag("ChatScreenSendButton").fetchSemanticsNodes().singleOrNull() }
    }

    @Test fun anEmojiFromThePickerLandsInTheTextAtTheCursor() {
        val model = inputBar()
        type("hi there")
        // a tap after "hi" puts the cursor there
        compose.runOnUiThread { field().setSelection(2) }
        compose.onNodeWithTag("EmojiButton").performClick()
        assertTrue(model.isEmojiPickerVisible.value)
        // The emoji is written as two UTF-16 chars, so the cursor ends at 2 + 2 = 4 after the
        // insertion.
        model.onEmojiSelected("\uD83D\uDE00")
        assertEquals("hi\uD83D\uDE00 there", await { field().text.toString().takeIf { it != "hi there" } })
        assertEquals(4, field().selectionStart)
        // the picked emoji is text like the typed one: it can be sent
        await { compose.onAllNodesWithTag("ChatScreenSendButton").fetchSemanticsNodes().singleOrNull() }
    }

    @Test fun theAttachmentPickersFilesEntryAsksTheScreenForFiles() {
        val model = inputBar()
        // The document entry exists only after the attachment button opens the menu.
        compose.onNodeWithTag("ChatBottomMenuDocumentButton").assertDoesNotExist()
        compose.onNodeWithTag("ChatScreenAttachmentButton").performClick()
        compose.onNodeWithTag("ChatBottomMenuDocumentButton").performClick()
        // tryReceive polls the uiEvents channel without suspending; await keeps retrying until the
        // event is there.
        assertEquals(ChatEvent.OpenFilePicker, await { model.uiEvents.tryReceive().getOrNull() })
        // the picker closes once an entry is picked
        await { compose.onAllNodesWithTag("ChatRowMenu").fetchSemanticsNodes().takeIf { it.isEmpty() } }
    }

    @Test fun anImageFromTheKeyboardIsSentWithItsAttachment() = runBlocking {
        val model = inputBar()
        // the loop is loaded (its members are offered for mentions) before the image comes
        await { runBlocking { (model.composerSettings.first() as ComposerSettings).mentionableNames.takeIf { it.isNotEmpty() } } }
        // the keyboard hands in a content uri of its own provider
        val image = Uri.parse("content://keyboard.images/photo.png")
        // The shadow content resolver serves these bytes for the uri, so the bar can read the
        // image the keyboard commits.
        shadowOf(compose.activity.contentResolver).registerInputStream(image, byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 1, 2, 3).inputStream())
        compose.runOnUiThread {
            val editorInfo = EditorInfo()
            // onCreateInputConnection fills editorInfo. commitContent goes through that connection
            // and returns true only if the field accepted the content.
            val connection = field().onCreateInputConnection(editorInfo)
            val content = InputContentInfoCompat(image, ClipDescription("photo", arrayOf("image/png")), null)
            assertTrue(InputConnectionCompat.commitContent(connection, editorInfo, content, 0, null))
        }
        // The first listed message that has any attachment is taken. The name asserted below
        // equals the uri's last path segment.
        val sent = await { messages.getLatestItems(10).getOrThrow().firstOrNull { !it.attachments.isNullOrEmpty() } }
        assertEquals(MessageStatus2.Sending, sent.status)
        assertEquals(ann.id, sent.sender?.id)
        assertEquals("photo.png", (sent.attachments!!.single() as FileAttachment).name)
    }
}
