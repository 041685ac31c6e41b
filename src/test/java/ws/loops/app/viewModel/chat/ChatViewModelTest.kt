/*
 * Tests the chat view model of Ann's loop with Bob, built through the view-model component with
 * the channel id as its argument. Before each test, the session's message repository starts
 * listening. Messages are stored through the signed-in session's helper. The tests read the
 * model's list, selection and dialog flags, and the navigation commands the chat sends, to check
 * the media preview, the delete dialog and paging to older messages.
 */
package ws.loops.app.viewModel.chat

import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import domain.MessageStatus2
import android.net.Uri
import app.channel.ItemToShare
import app.model2.FileAttachment
import app.model2.LastUpdateAction
import app.model2.MessageType
import app.navigation2.NavigateWithResult
import app.navigation2.NavigationManager
import serialization.NavArgs
import ws.loops.common.model.Message
import menu.DeleteMenuItem

/**
 * The chat of Ann's loop with Bob, its view model from the app's view-model component over the session's message
 * repository (the realms) and the backend stand-in.
 */
class ChatViewModelTest : SignedInSessionTest() {
    /**
     * The repository starts listening before each test, so messages stored later reach the chat's
     * list.
     */
    @Before fun listen() = runBlocking { messages.startListening() }

    /**
     * Each chat model is added to viewModels before it is cast.
     */
    private fun chat() = LauncherViewModelComponent(component, SavedStateHandle(mapOf("channelId" to remote.id)))
        .hiltViewModelMap[ChatViewModel::class.java]!!.get().also { viewModels.add(it) } as ChatViewModel


    /** The loop's messages in the list (without its date rows), newest first as the list holds them. */
    private fun ChatViewModel.shown(): List<Message> = messages.value.filter { it.channelId == remote.id }

    /**
     * Minutes after the base time: at(2) is two minutes, or 120,000 ms, later.
     */
    private fun at(minutes: Int) = DateTime(time.millis + minutes * 60_000L)

    /** The items and the mode of the media preview route that the chat sent last. */
    private fun openedPreview(): Pair<List<ItemToShare>, String> {
        val navigator = component.navigationManagerProvider.get() as NavigationManager
        // Reads commands until a NavigateWithResult arrives, discarding any other command read on
        // the way.
        val label = await { (navigator.commands.tryReceive().getOrNull() as? NavigateWithResult)?.direction?.label }
        // The route label is split on "/": part 0 is the route name, part 2 the encoded item list,
        // and part 3 the mode followed by any query.
        val parts = label.split("/")
        assertEquals("media_preview_screen", parts[0])
        // After one Uri.decode, the items are still separated by "%2C"; each one is turned back
        // into an ItemToShare by NavArgs.decode.
        val items = Uri.decode(parts[2]).removeSurrounding("[", "]").split("%2C").map { NavArgs.decode(it) as ItemToShare }
        return items to parts[3].substringBefore("?")
    }

    @Test fun anImageMessageOpensInTheMediaPreviewAndAGifInItsPreviewMode() {
        // Builds a message from Bob with a single image attachment whose ids, name and MIME type
        // all come from the extension.
        fun imageMessage(extension: String): Message {
            val image = FileAttachment("a-$extension", remote.id, "m-$extension", time, time, "beach.$extension", "h-$extension", 1000L,
                "image/$extension", extension, null, width = 40, height = 30, subs = listOf(ann.id, bob.id))
            return Message("m-$extension", "At the beach", time, time, null, MessageStatus2.Sent, MessageType.Image, null, profile(bob),
                attachments = setOf(image), channelId = remote.id, readIds = emptySet(), deliveredIds = emptySet(),
                recipientIds = setOf(ann.id, bob.id), mentionedProfiles = emptyList(), messageReactions = emptyList(),
                lastUpdateAction = LastUpdateAction.Created, subs = listOf(ann.id, bob.id))
        }
        val chat = chat()
        val png = imageMessage("png")
        chat.onMessageClicked(png, null)
        val (items, mode) = openedPreview()
        val item = items.single()
        // A PNG opens in the "ChannelPreview" mode; the item carries the attachment's id and URL,
        // the message text and the sender's name.
        assertEquals(listOf("a-png", (png.attachments!!.single() as FileAttachment).url, "At the beach", "Bob", "ChannelPreview"),
            listOf(item.id, item.data, item.text, item.senderFullName, mode))

        chat.onMessageClicked(imageMessage("gif"), null)
        // A GIF opens in the "Preview" mode instead.
        assertEquals("Preview", openedPreview().second)
    }

    @Test fun dismissingTheDeleteDialogKeepsTheMessage() = runBlocking {
        val own = received(ann)
        val model = chat()
        // Waits until the stored message reaches the list before selecting it.
        await { model.shown().firstOrNull() }
        model.setMessageSelected(own, isSelected = true, isFromQuickAction = false)
        // Selection is applied asynchronously, so the test waits for it before choosing Delete.
        await { model.selectedMessages.value.takeIf { it.isNotEmpty() } }
        model.onMenuItemClicked(DeleteMenuItem.Delete)
        assertTrue(model.showDeleteDialog.value)
        model.dismissDeleteDialog()
        assertFalse(model.showDeleteDialog.value)
        // Dismissing the dialog sends no delete: the backend's copy of the message is not marked
        // deleted.
        assertFalse(backend.state.messages.getValue(own.id).deleted)
        assertEquals(listOf(own.id), model.shown().map { it.id })
    }

    @Test fun olderMessagesBeyondTheFirstPageAreLoadedWhenTheListAsksForThem() = runBlocking {
        // Forty messages, one minute apart, alternating between Ann on even numbers and Bob on odd
        // ones.
        val stored = (1..40).map { received(if (it % 2 == 0) ann else bob, at = at(it)) }
        val model = chat()
        // The first page holds at least 30 messages but, as the next check requires, fewer than
        // all 40.
        val first = await { model.shown().takeIf { it.size >= 30 } }
        assertTrue(first.size < 40)
        model.loadOlderMessages()
        val all = await { model.shown().takeIf { it.size == 40 } }
        // The list holds the newest first, so it matches the stored messages in reverse order.
        assertEquals(stored.reversed().map { it.id }, all.map { it.id })
    }
}
