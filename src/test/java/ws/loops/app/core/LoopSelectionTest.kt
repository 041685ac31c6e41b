/*
 * Tests that the loop selection delivers what it was opened with to the loops chosen there: a
 * message forwarded from a chat's menu, as a message or as a to-do, an image or contact card
 * shared in by an intent, and a template's tasks, plus the search and chip that add and remove a
 * loop. Each test starts from Ann signed in after her first sync, launches the activity and drives
 * it by pressing shown texts or test tags. It then polls the session's message or task
 * repositories, the backend stub's state or the host's top route until the result appears. The
 * polling helpers run frames against a 20 s deadline, since backend work runs on other threads.
 */
package ws.loops.app.core

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.di.LoggedInComponentManager
import app.messaging2.MessageRepository
import app.model2.FileAttachment
import app.model2.MessageType
import app.model2.Notification2
import app.model2.TaskStatus
import app.navigation.TemplateListsSummaryScreen
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ws.loops.app.R
import ws.loops.common.model.Channel

/**
 * The loop selection's sends, opened as the program opens it (the chat's message menu, a share from another app, a
 * template's send): what it was opened with reaches the loops chosen there.
 */
class LoopSelectionTest : LauncherTest() {
    /**
     * Read through the providers on each use, never held, because the session only exists once a
     * test has called signedInAfterTheFirstSync.
     */
    private val session get() = component.loggedInComponentManagerProvider.get() as LoggedInComponentManager
    private val messages get() = session.getMessageProvider() as MessageRepository

    /**
     * The channel named [name] as the session's channel provider returns it; single throws when
     * none or several share that name. It differs from the base class's stored(channel, from,
     * text, minute) only by its parameters.
     */
    private fun stored(name: String): Channel = runBlocking { session.getChannelProvider().deleteChannels(null) }.getOrThrow().single { it.name == name }

    /** Runs frames until [read] holds, at most 20 s. */
    private fun awaitThat(read: () -> Boolean) {
        // On the deadline it returns with read() still false, and the caller's next assertion
        // reports the failure; each pass runs a second of frames (60 × 16 ms).
        val deadline = System.currentTimeMillis() + 20_000
        while (!read() && System.currentTimeMillis() < deadline) frames()
    }

    /** The route of the screen on top and its channelId argument, as the host holds them. */
    private fun shownAt(activity: LoopsActivity): Pair<String?, String?> {
        // Stays null to null if the host never runs the command below.
        var shown: Pair<String?, String?> = null to null
        // The lambda is queued and runs only when the host takes the command during frames, so
        // frames() must run before shown is read; substringBefore("?") drops any query part, so
        // "chat_screen/{channelId}?a={a}" reads as "chat_screen/{channelId}".
        activity.viewModel.navigator.send { _, navController ->
            shown = navController.currentDestination?.route?.substringBefore("?") to navController.currentBackStackEntry?.arguments?.getString("channelId")
        }
        frames()
        return shown
    }

    /** Once the loop selection lists [loops], chooses each in its list and presses its send. */
    private fun chooseAndSend(activity: LoopsActivity, vararg loops: String) {
        // Waits for the send to show, then for every named loop to be listed.
        awaitShown(activity, "[send]")
        awaitThat { textsUnder(activity, "LoopSelectionList").containsAll(loops.toList()) }
        for (loop in loops) {
            val list = tagged(activity, "LoopSelectionList").single()
            // The ids of the list node and all its descendants, gathered level by level and
            // re-read after each press, because the screen recomposes. Limiting the press to these
            // keeps a loop name shown outside the list from being pressed instead.
            val inList = generateSequence(listOf(list)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().map { it.id }.toSet()
            press(shownNodes(activity).filter { it.first.id in inList }, loop)
        }
        press(activity, "[send]")
    }

    /** Bob's "Hi Ann" in General, held in its chat: the message menu is open, [entry] (its tag) is pressed. */
    private fun forwardedFromTheChat(entry: String): LoopsActivity {
        // General and Trips both exist, so the selection offers two loops.
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true, otherLoops = listOf("Trips"))
        val bob = backend.state.profiles.values.single { it.name == "Bob" }
        val activity = launch()
        awaitShown(activity, "General")
        // Stored one minute after the base time, once the chat list has shown General.
        stored(channel, bob, "Hi Ann", 1)
        press(activity, "General")
        awaitShown(activity, "Hi Ann")
        longPress(activity, "Hi Ann")
        // The menu entry is found by its test tag and clicked directly, not by its text.
        tagged(activity, entry).single().config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        return activity
    }

    @Test
    fun aMessageForwardedFromTheChatToTwoLoopsIsStoredInBothAndTheSelectionCloses() {
        val activity = forwardedFromTheChat("ChatRowMenuForward")
        chooseAndSend(activity, "General", "Trips")

        // A set of channel ids, so two forwarded copies in the same channel would count as one.
        fun forwarded() = messages.getLatestItems(null).getOrThrow().filter { it.isForwarded && it.text == "Hi Ann" }.map { it.channelId }.toSet()
        awaitThat { forwarded().size == 2 }
        assertEquals(setOf(stored("General").id, stored("Trips").id), forwarded())
        // The selection's screen stays composed while its exit transition runs, so its absence is
        // awaited before the assertion.
        awaitLeft { tagged(activity, "LoopSelectionList").isNotEmpty() }
        assertTrue(tagged(activity, "LoopSelectionList").isEmpty())
    }

    @Test
    fun aMessageForwardedAsAToDoIsStoredAsATaskOfTheChosenLoop() {
        // The entry's tag is the string resource id written as a number, not the string's text.
        val activity = forwardedFromTheChat(R.string.forward_as_todo.toString())
        chooseAndSend(activity, "Trips")

        val tasks = session.getTaskRepository()
        // One snapshot of the task flow per call, taken fresh on each poll.
        fun forwarded() = runBlocking { tasks.observeAllTasks().first() }.filter { it.getTitle() == "Hi Ann" }.map { it.channelId }
        awaitThat { forwarded().isNotEmpty() }
        assertEquals(listOf(stored("Trips").id), forwarded())
    }

    @Test
    fun anImageSharedFromAnotherAppGoesThroughTheMediaPreviewToTheChosenLoopAsItsMessage() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true, otherLoops = listOf("Trips"))
        // A 4×3 PNG in the temp folder, shared by its file Uri as another app's send does.
        val image = File(folder.root, "beach.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val activity = launch(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image)))
        chooseAndSend(activity, "General")

        // the media preview of the chosen loop opens on the image and prepares it (its compressed copy) to be sent
        awaitShown(activity, "[media_preview_send_later]")
        awaitLeft { tagged(activity, "LoopSelectionList").isNotEmpty() }
        // Waits for a cache file whose name starts with "sd_" before pressing send.
        awaitThat { app.cacheDir.listFiles().orEmpty().any { it.name.startsWith("sd_") } }
        press(activity, "[send]")
        fun images() = messages.getLatestItems(null).getOrThrow().filter { it.type == MessageType.Image }
        awaitThat { images().isNotEmpty() }
        val sent = images().single()
        assertEquals(channel.id, sent.channelId)
        val attachment = sent.attachments!!.single() as FileAttachment
        // The PNG that was shared is sent as a jpg file.
        assertEquals("jpg", attachment.extension)
        // its file is uploaded to the backend as the message's, under the attachment's id (which its url names)
        awaitThat { attachment.id in backend.state.files }
        // The backend keeps the file under the attachment's id, and its meta names the message it
        // belongs to.
        assertEquals(sent.id, backend.state.files[attachment.id]?.meta?.get("messageId")?.asString)
        // sent to one loop: its chat opens
        awaitThat { shownAt(activity) == "chat_screen/{channelId}" to channel.id }
        assertEquals("chat_screen/{channelId}" to channel.id, shownAt(activity))
    }

    @Test
    fun aContactCardSharedFromAnotherAppIsSentToTheChosenLoopAsItsContactMessage() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true, otherLoops = listOf("Trips"))
        // A minimal vCard 3.0 with CRLF line ends; its FN becomes the message text.
        val card = File(folder.root, "carol.vcf").apply { writeText("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Carol Smith\r\nTEL;TYPE=CELL:+15550100\r\nEND:VCARD\r\n") }
        val activity = launch(Intent(Intent.ACTION_SEND).setType("text/x-vcard").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(card)))
        chooseAndSend(activity, "General")

        fun contacts() = messages.getLatestItems(null).getOrThrow().filter { it.type == MessageType.Contact }
        awaitThat { contacts().isNotEmpty() }
        assertEquals(listOf(channel.id to "Carol Smith"), contacts().map { it.channelId to it.text })
    }

    @Test
    fun aContactCardWithAPhotoButNoUidIsSentToTheChosenLoopAsItsContactMessage() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true, otherLoops = listOf("Trips"))
        // A 4×3 JPEG embedded in the card as base64 PHOTO data, with no UID line.
        val photo = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        val card = File(folder.root, "dan.vcf").apply {
            writeText("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Dan Jones\r\nTEL;TYPE=CELL:+15550101\r\nPHOTO;ENCODING=b;TYPE=JPEG:" +
                java.util.Base64.getEncoder().encodeToString(photo.toByteArray()) + "\r\nEND:VCARD\r\n")
        }
        val activity = launch(Intent(Intent.ACTION_SEND).setType("text/x-vcard").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(card)))
        chooseAndSend(activity, "General")

        fun contacts() = messages.getLatestItems(null).getOrThrow().filter { it.type == MessageType.Contact }
        awaitThat { contacts().isNotEmpty() }
        assertEquals(listOf(channel.id to "Dan Jones"), contacts().map { it.channelId to it.text })
    }

    @Test
    fun aTemplateSentToALoopStoresItsTasksThereAndOpensItsChat() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        // An open task with fixed ids "a" and "b"; the caller then moves it under the template by
        // setting parentId and clearing channelId.
        fun step(id: String, title: String) =
            Notification2(id, "c0", null, null, 1.0, title, "", TaskStatus.Open, null, DateTime.now(), DateTime.now(), null, null, false, emptyList())
        // The list screen is opened before the template exists; it shows "Weekly review" once
        // createTask stores it.
        activity.viewModel.navigator.navigate(TemplateListsSummaryScreen.createRoute(null))
        val weekly = runBlocking { session.getTimelineProvider().createTask(title = "Weekly review").getOrThrow() }
        awaitShown(activity, "Weekly review")
        // its tasks, stored after it as the template detail adds them, are counted in its row
        runBlocking { for (task in listOf(step("a", "Plan"), step("b", "Check"))) session.getTaskRepository().saveTask(task.copy(channelId = "", parentId = weekly.id), false).getOrThrow() }
        // "2" is the template's task count in its row, Plan and Check.
        awaitShown(activity, "2")
        assertTrue(shownTexts(activity).toString(), "2" in shownTexts(activity))
        press(activity, "Weekly review")
        awaitShown(activity, "Plan")

        // the detail's send (its icon) opens the loop selection for the template
        val send = shownNodes(activity).map { it.first }.first { node ->
            SemanticsActions.OnClick in node.config && (node.children + node).any { it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } == listOf("[send]") }
        }
        send.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        // the loop selection names the template and its task count
        awaitShown(activity, "[send]")
        assertTrue(shownTexts(activity).toString(), shownTexts(activity).containsAll(listOf("Weekly review", "2")))
        chooseAndSend(activity, "General")

        val tasks = session.getTaskRepository()
        fun applied() = runBlocking { tasks.observeAllTasks().first() }.filter { it.channelId == channel.id }.map { it.getTitle() }.toSet()
        awaitThat { applied().size == 2 }
        assertEquals(setOf("Plan", "Check"), applied())
        // one loop chosen: its chat opens
        awaitThat { shownAt(activity) == "chat_screen/{channelId}" to channel.id }
        assertEquals("chat_screen/{channelId}" to channel.id, shownAt(activity))
    }

    @Test
    fun aLoopFoundByTheSearchIsChosenAndItsChipTakesItBack() {
        signedInAfterTheFirstSync(privateOrganization = true, otherLoops = listOf("Trips", "Tiles"))
        // A plain text share opens the loop selection straight away; General, Trips and Tiles give
        // three listed loops.
        val activity = launch(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "lunch at noon"))
        awaitShown(activity, "[send]")
        awaitThat { textsUnder(activity, "LoopSelectionList").size == 3 }

        // the search lists the loop whose name holds it; chosen, it shows as a chip
        type(activity, "Tiles")
        awaitThat { textsUnder(activity, "LoopSelectionList") == listOf("Tiles") }
        assertEquals(listOf("Tiles"), textsUnder(activity, "LoopSelectionList"))
        press(activity, "Tiles")
        // A chosen loop shows as a chip whose text is its name followed by " ✕".
        awaitShown(activity, "Tiles ✕")

        // the chip's tap takes it out of the selection
        press(activity, "Tiles ✕")
        awaitLeft { "Tiles ✕" in shownTexts(activity) }
        assertTrue(shownTexts(activity).toString(), "Tiles ✕" !in shownTexts(activity))
    }
}
