/*
 * Makes the main screen's view model through the view-model component over Ann's signed-in session
 * and checks the rows it derives: which loops are listed, which message a row shows as newest, how
 * the loops filter treats direct chats, and when a mute that has run out is reread. Channels are
 * written into the session's store before the model is made. Its flows fill asynchronously, so
 * each check waits through await for the expected value.
 */
package ws.loops.app.viewModel

import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.model2.ChannelType
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.joda.time.Duration
import ws.loops.common.model.Channel
import ws.loops.common.model.local.LocalMessageStatus

/** The main screen's view model as the app's view-model component makes it, over Ann's session (realms and backend stand-in). */
class HomeViewModelTest : SignedInSessionTest() {

    /**
     * Writes each channel through the store's opener and unwraps the result, so a failed write
     * fails the test.
     */
    private fun store(vararg channels: Channel) = runBlocking {
        for (c in channels) storeFactory.openChannel(Channel::class, null).resolveFirstItem(c, null).getOrThrow()
    }

    private fun home() = LauncherViewModelComponent(component, SavedStateHandle())
        .hiltViewModelMap.getValue(HomeViewModel::class.java).get().also { viewModels += it } as HomeViewModel

    @Test fun bothStoredLoopsAreListed() {
        store(channel.copy(id = "trips", name = "Trips"))
        val viewModel = home()
        val rows = await({ viewModel.combinedItemsFlow.value }) { it?.size == 2 }
        assertEquals(setOf("General", "Trips"), rows.orEmpty().map { it.channel.name }.toSet())
    }

    /** Deleting a loop's newest message (Messenger.deleteMessages): its row then shows the message before it. */
    @Test fun deletingALoopsNewestMessageShowsTheOneBeforeItInItsRow() = runBlocking<Unit> {
        // the repository hands on changes once it has read what is stored, as the session's sign-in starts it
        val listening = async(start = CoroutineStart.UNDISPATCHED) { messages.events.first() }
        messages.startListening()
        // received is called every 100 ms until the listener has seen an event, so changes are
        // known to be flowing before the two messages that matter are added; the wait ends with an
        // error after 20 seconds.
        withTimeout(20_000) { while (!listening.isCompleted) { received(ann); delay(100) } }
        // The messages are one and two minutes after time, so newer is the loop's newest message
        // and older the one before it.
        val older = received(ann, at = time.plusMinutes(1))
        val newer = received(ann, at = time.plusMinutes(2))
        val viewModel = home()
        fun shown() = viewModel.channels.value?.firstOrNull { it.channelId == remote.id }?.lastMessage?.id
        await(::shown) { it == newer.id }
        session.getMessenger().messageProvider().deleteMessages(listOf(newer.id)).getOrThrow()
        assertEquals(older.id, await(::shown) { it != newer.id })
    }

    @Test fun loopsOfOthersAreLeftOutAndTheLoopsFilterHidesDirectChats() {
        val cy = backend.state.addProfile("Cy")
        store(
            channel.copy(id = "others", name = "Others", members = listOf(profile(bob), profile(cy)), subs = listOf(bob.id, cy.id)),
            channel.copy(id = "dm", name = "", type = ChannelType.DIRECT),
        )
        val viewModel = home()
        // The Others loop, whose members and subscribers are only Bob and Cy, is not among Ann's
        // rows; her loop and the direct chat are.
        val all = await({ viewModel.channels.value }) { it?.size == 2 }
        assertEquals(setOf(remote.id, "dm"), all.orEmpty().map { it.channelId }.toSet())

        // The loops filter drops the direct chat from combinedItemsFlow and keeps only the loop.
        viewModel.channelState.filter.value = "loops"
        val loops = await({ viewModel.combinedItemsFlow.value }) { it?.size == 1 }
        assertEquals(listOf(remote.id), loops.orEmpty().map { it.channelId })
    }

    /** A time change (the activity's deletedEvents) rereads the rows that show unread: one whose mute ran out shows unmuted. */
    @Test fun aTimeChangeRereadsAnUnreadRowWhoseMuteRanOut() = runBlocking<Unit> {
        (session.getChannelProvider() as app.messaging2.ChannelRepository).editMessage(remote.id, Duration.millis(5000)).getOrThrow()
        (component.secondChannelRepositoryProvider.get() as app.channel.sync.Connection).openChannel(LocalMessageStatus::class, null)
            .resolveFirstItem(LocalMessageStatus("s1", "m1", remote.id, false, time, time, setOf(ann.id)), null).getOrThrow()
        val viewModel = home()
        fun row() = viewModel.channels.value?.firstOrNull { it.channelId == remote.id }
        await(::row) { it != null && it.showUnread && it.isMuted }
        // Waits just past the 5000 ms mute set by editMessage; the row still shows muted until
        // something rereads it.
        delay(5100)
        assertTrue(row()!!.isMuted)
        (viewModel.activityProvider as app.sync.MessageRelay).deletedEvents.emit(Unit)
        await(::row) { it != null && !it.isMuted }
    }
}
