package ws.loops.app.core

import android.Manifest
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.lifecycle.ViewModelProvider
import app.chat.input.RichEditText
import app.di.LoggedInComponentManager
import app.messaging2.MessageRepository
import app.model2.FileAttachment
import app.model2.LastUpdateAction
import app.model2.MessageType
import app.model2.TaskActivity
import androidx.compose.ui.text.AnnotatedString
import app.model2.ChannelType
import domain.MessageStatus2
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message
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
import app.model2.FileAttachmentVariant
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
                setWhatsAppChatImportState(UploadState.Uploaded)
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

    private val messages get() = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getMessageProvider() as MessageRepository

    /** Opens the loop "General" from the loops list, once its input bar shows. */
    private fun openGeneral(activity: LoopsActivity) {
        awaitShown(activity, "General")
        press(activity, "General")
        awaitLeft { tagged(activity, "EmojiButton").isEmpty() && tagged(activity, "EditModeDeniedButton").isEmpty() }
    }

    /** The chat's text field (a view of its own), [text] put in as typed. */
    private fun typeInTheField(activity: LoopsActivity, text: String) {
        fun field(view: View): RichEditText? = view as? RichEditText
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { field(group.getChildAt(it)) } }
        field(activity.window.decorView)!!.setText(text)
        frames()
    }

    /** Touches the node tagged [tag] and holds it past a long press before letting go, as a finger does. */
    private fun hold(activity: LoopsActivity, tag: String) {
        val at = tagged(activity, tag).single().boundsInRoot.center
        fun root(view: View): View? = view.takeIf { it is RootForTest }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        val view = root(activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        // the long press times out on the wall clock, once its timer started
        frames()
        Thread.sleep(600)
        frames()
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
        frames()
    }

    /** Presses the control described (for accessibility) as [description]. */
    private fun pressDescribed(activity: LoopsActivity, description: String) {
        val described = shownNodes(activity).map { it.first }
            .first { description in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }
        generateSequence(described) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    /** The chat's view model, as the screen of the loop on top has it. */
    private fun chatViewModel(activity: LoopsActivity): ChatViewModel {
        val model = AtomicReference<ChatViewModel>()
        activity.viewModel.navigator.send { _, navController -> model.set(ViewModelProvider(navController.currentBackStackEntry!!)[ChatViewModel::class.java]) }
        awaitLeft { model.get() == null }
        return model.get()
    }

    /** Holds the record button, then sends the recording (two seconds long) from the recording bar; gives its file. */
    private fun recordAndSend(activity: LoopsActivity): File {
        hold(activity, "recordIcon")
        // recording: the bar with its delete, pause and send, and the timer in the emoji button's place
        assertTrue(tagged(activity, "EmojiButton").isEmpty())
        // Robolectric's recorder writes no file: the recording's bytes and its length are put where it records
        val recording = File(shadowOf(chatViewModel(activity).voiceRecorder.value!!.mediaRecorder!!).outputPath)
        recording.writeBytes(ByteArray(4096) { it.toByte() })
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(recording)), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        pressDescribed(activity, "[2131887236]")
        return recording
    }

    /** The route of the screen on top, as the host holds it, once it is [expected] (or after 20 s). */
    private fun awaitRoute(activity: LoopsActivity, expected: String): String? {
        var route: String? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (route != expected && System.currentTimeMillis() < deadline) {
            activity.viewModel.navigator.send { _, navController -> route = navController.currentDestination?.route?.substringBefore("/") }
            frames()
        }
        return route
    }

    @Test
    fun aVoiceMessageHeldOnTheRecordButtonIsSentFromTheRecordingBarAsAnAudioMessageWhoseFileReachesTheBackend() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = launch()
        openGeneral(activity)
        val recording = recordAndSend(activity)

        fun audio() = messages.getLatestItems(null).getOrThrow().filter { it.channelId == channel.id && it.type == MessageType.Audio }
        awaitLeft { audio().isEmpty() }
        val attachment = audio().single().attachments!!.single() as FileAttachment
        assertEquals(recording.name, attachment.name)
        awaitLeft { attachment.id !in backend.state.files }
        assertEquals(recording.length(), backend.state.files.getValue(attachment.id).bytes.size.toLong())
        assertTrue(tagged(activity, "EmojiButton").isNotEmpty())
    }

    @Test
    fun anAudioMessagesPlayControlStartsThePlayerAndASecondTapStopsIt() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        // a voice message sent before the chat opens, its file kept with it; Robolectric's player plays any file for 20 s
        val memo = File(folder.root, "memo.m4a").apply { writeBytes(ByteArray(1024) { it.toByte() }) }
        val sent = runBlocking { messages.sendMessageWithFile(channel, file = memo).getOrThrow() }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(20000, 0) }
        openGeneral(activity)
        awaitLeft { tagged(activity, "playButton").isEmpty() }
        val model = chatViewModel(activity)

        tagged(activity, "playButton").single().config[SemanticsActions.OnClick].action!!.invoke()
        awaitLeft { model.audioPlayer.player == null }
        assertEquals(sent.id, model.playingAudioMessageId.value)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(model.audioPlayer.player!!).state)
        frames()
        tagged(activity, "playButton").single().config[SemanticsActions.OnClick].action!!.invoke()
        assertNull(model.playingAudioMessageId.value)
        assertNull(model.audioPlayer.player)
    }

    @Test
    fun aSentMessageEditedFromTheMenuIsStoredWithTheConfirmedText() {
        val (ann, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val own = stored(channel, ann, "Lunch at 12", 1)
        openGeneral(activity)
        awaitShown(activity, "Lunch at 12")

        longPress(activity, "Lunch at 12")
        tagged(activity, "ChatRowMenuEdit").single().config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        // the edit's cancel and confirm take the attachment buttons' place
        assertEquals(1, tagged(activity, "EditModeDeniedButton").size)
        typeInTheField(activity, "Lunch at 1")
        tagged(activity, "EditModeApproveButton").single().config[SemanticsActions.OnClick].action!!.invoke()
        awaitLeft { runBlocking { messages.getMessage(own.id).getOrThrow() }.text != "Lunch at 1" }
        assertEquals("Lunch at 1", runBlocking { messages.getMessage(own.id).getOrThrow() }.text)
        awaitShown(activity, "Lunch at 1")
        assertTrue(tagged(activity, "EditModeDeniedButton").isEmpty())
    }

    @Test
    fun aTextIsScheduledFromTheSendButtonsPopUpAtAPresetTimeOrAtTheTimePickedInTheTimePicker() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        openGeneral(activity)
        fun scheduled() = messages.getLatestItems(null).getOrThrow().filter { it.channelId == channel.id && it.status == MessageStatus2.Scheduled }
        fun schedule(text: String, entry: (List<String>) -> String) {
            typeInTheField(activity, text)
            tagged(activity, "ChatScreenSendButton").single().config[SemanticsActions.OnLongClick].action!!.invoke()
            frames()
            press(popupNodes(), entry(popupNodes().flatMap { it.second }))
        }

        // the first preset: tomorrow at 9:00
        schedule("Report due") { it.first() }
        awaitLeft { scheduled().isEmpty() }
        val tomorrow = DateTime.now().plusDays(1).withTime(9, 0, 0, 0)
        assertEquals(listOf("Report due" to tomorrow.millis), scheduled().map { it.text to it.scheduledAt!!.millis })

        // a custom time: the picker opens on the minute it is now; confirmed, the text is sent then
        val opened = DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0)
        schedule("Call Bob") { "[schedule_custom_time]" }
        press(activity, "[2131887071]")
        awaitLeft { scheduled().size < 2 }
        val custom = scheduled().single { it.text == "Call Bob" }
        assertTrue(custom.scheduledAt.toString(), custom.scheduledAt!!.millis - opened.millis in 0L..60_000L)
    }

    @Test
    fun theCustomTimePickerOpensOnTheLocalDayWhereItIsAlreadyAnotherDayInUtc() {
        // a zone whose date differs from UTC's at this hour: UTC+14 from 12:00 UTC, UTC-12 before 12:00 UTC
        val zone = DateTimeZone.forID(if (DateTime.now(DateTimeZone.UTC).hourOfDay >= 12) "Pacific/Kiritimati" else "Etc/GMT+12")
        val before = DateTimeZone.getDefault()
        DateTimeZone.setDefault(zone)
        try {
            val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
            val activity = launch()
            openGeneral(activity)
            val opened = DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0)
            typeInTheField(activity, "Call Bob")
            tagged(activity, "ChatScreenSendButton").single().config[SemanticsActions.OnLongClick].action!!.invoke()
            frames()
            press(popupNodes(), "[schedule_custom_time]")
            press(activity, "[2131887071]")
            fun scheduled() = messages.getLatestItems(null).getOrThrow().filter { it.channelId == channel.id && it.status == MessageStatus2.Scheduled }
            awaitLeft { scheduled().isEmpty() }
            val custom = scheduled().single()
            assertTrue(custom.scheduledAt.toString(), custom.scheduledAt!!.millis - opened.millis in 0L..60_000L)
        } finally {
            DateTimeZone.setDefault(before)
        }
    }

    /** The channels stored in the session's realm. */
    private fun storedChannels() = runBlocking {
        ((component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getChannelProvider() as app.messaging2.ChannelRepository).deleteChannels(null)
    }.getOrThrow()

    @Test
    fun replyInPrivateTwiceOpensTheOneDirectChatWithTheSenderWhichHoldsBothRepliesWithTheirQuotes() {
        val (ann, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val bob = backend.state.profiles.values.single { it.name == "Bob" }
        val activity = launch()
        awaitShown(activity, "General")
        val keys = stored(channel, bob, "Who has the keys?", 1)
        val van = stored(channel, bob, "And the van?", 2)

        // each reply in private opens the direct chat with Bob, the message quoted; the reply is sent from there, and
        // back goes to the loops list
        for ((quoted, reply) in listOf(keys to "I do", van to "Parked outside")) {
            openGeneral(activity)
            awaitShown(activity, quoted.text)
            longPress(activity, quoted.text)
            press(activity, "[reply_in_private]")
            awaitLeft { textsUnder(activity, "ChatTitle") != listOf("Bob") }
            assertEquals(listOf("Bob", quoted.text), textsUnder(activity, "QuotedMessage"))
            typeInTheField(activity, reply)
            tagged(activity, "ChatScreenSendButton").single().config[SemanticsActions.OnClick].action!!.invoke()
            awaitShown(activity, reply)
            activity.onBackPressedDispatcher.onBackPressed()
            awaitLeft { tagged(activity, "ChatTitle").isNotEmpty() }
        }

        // one direct channel of Ann and Bob, holding both replies with their quotes
        val direct = storedChannels().filter { it.type == ChannelType.DIRECT }
        assertEquals(listOf(setOf(ann.id, bob.id)), direct.map { chat -> chat.members.map { it.id }.toSet() })
        val replies = messages.getLatestItems(null).getOrThrow().filter { it.channelId == direct.single().id }
        assertEquals(setOf("I do" to keys.id, "Parked outside" to van.id), replies.map { it.text to it.quotedMessage?.id }.toSet())
    }

    @Test
    fun twoMessagesForwardedToANewLoopAreInTheLoopMadeOnTheNewLoopScreen() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val bob = backend.state.profiles.values.single { it.name == "Bob" }
        val activity = launch()
        awaitShown(activity, "General")
        stored(channel, bob, "Who has the keys?", 1)
        stored(channel, bob, "And the van?", 2)
        openGeneral(activity)
        awaitShown(activity, "And the van?")

        // held, then a tap on the other: both selected, forwarded to a new loop
        longPress(activity, "Who has the keys?")
        press(activity, "And the van?")
        press(activity, "[forward_to_new_loop]")
        // the new loop screen: named, Bob picked, made
        awaitShown(activity, "[2131887024]")
        shownNodes(activity).map { it.first }.first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Compras Norte"))
        press(activity, "[2131887026]")
        press(activity, "Bob")
        press(activity, "[2131887033]")
        press(activity, "[2131887024]")

        // the loop made holds both messages, forwarded
        fun made() = storedChannels().singleOrNull { it.name == "Compras Norte" }
        fun forwarded() = messages.getLatestItems(null).getOrThrow().filter { it.channelId == made()?.id }
        awaitLeft { forwarded().size < 2 }
        assertEquals(setOf("Ann", "Bob"), made()!!.members.map { it.name }.toSet())
        assertEquals(setOf("Who has the keys?" to true, "And the van?" to true), forwarded().map { it.text to it.isForwarded }.toSet())
    }

    @Test
    fun backLeavesTheChatOnceAVoiceMessageIsSent() {
        signedInAfterTheFirstSync(privateOrganization = true)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = launch()
        openGeneral(activity)
        recordAndSend(activity)
        // sent: the recording bar gives way to the input; uploaded: the chat holds no upload
        val chat = chatViewModel(activity)
        awaitLeft { backend.state.files.isEmpty() }
        awaitLeft { tagged(activity, "EmojiButton").isEmpty() || chat.uploads.value.isNotEmpty() }

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("bottom_bar_screen", awaitRoute(activity, "bottom_bar_screen"))
    }

    @Test
    fun backFromMessageInfoReturnsToTheChatWithTheMessageMenuClosed() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val bob = backend.state.profiles.values.single { it.name == "Bob" }
        val activity = launch()
        awaitShown(activity, "General")
        stored(channel, bob, "Who has the keys?", 1)
        openGeneral(activity)
        awaitShown(activity, "Who has the keys?")

        longPress(activity, "Who has the keys?")
        tagged(activity, "ChatRowMenuInfo").single().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("message_info_screen", awaitRoute(activity, "message_info_screen"))
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("chat_screen", awaitRoute(activity, "chat_screen"))
        awaitShown(activity, "Who has the keys?")
        awaitLeft { tagged(activity, "ChatMessageMenu").isNotEmpty() }
        assertTrue(tagged(activity, "ChatMessageMenu").isEmpty())
    }

    @Test
    fun aTapOnAMessageCarryingATaskOpensTheTaskFromTheTodosTab() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val tasks = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTaskRepository()
        val task = storedTask(tasks, channel, "Call the bank")
        // Bob's text about the task carries it
        val bob = channel.members.single { it.name == "Bob" }
        val at = DateTime(time.millis + 60_000L)
        val todo = TaskActivity("activity-1", channel.id, "message-1", at, at, task.id, task.getTitle(), null, task.status, null, null, null, null, null, null, channel.subs)
        runBlocking {
            messages.publishMessage(Message("message-1", "Can you do this?", at, at, null, MessageStatus2.Sent, MessageType.Text, null, bob,
                attachments = setOf(todo), channelId = channel.id, readIds = setOf(bob.id), deliveredIds = setOf(bob.id),
                recipientIds = channel.members.map { it.id }.toSet(), mentionedProfiles = emptyList(), messageReactions = emptyList(),
                lastUpdateAction = LastUpdateAction.Created, subs = channel.subs)).getOrThrow()
        }
        openGeneral(activity)

        press(activity, "Can you do this?")
        // the Todos tab lists it, its sheet open on it
        awaitShown(activity, "Call the bank")
        assertTrue(shownTexts(activity).toString(), shownTexts(activity).containsAll(listOf("Call the bank", "[mark_done]")))
    }
}
