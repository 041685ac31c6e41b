package app.coroutines

import androidx.lifecycle.viewModelScope
import app.channel.UIContact
import app.sync.MessageRelay
import app.theme.InviteSource
import app.ui.categories.Destination
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.sync.withLock
import analytics.AnalyticsEvent
import ws.loops.app.viewModel.HomeViewModel

// Coroutines HomeViewModel launches at its start, in the form it launches them (a block over the view model). The given
// files of these names hand their events to HomeViewModelAction2 (a lower-level Java collector over Kotlin's Result,
// out of the build), or call members that stand nowhere (HomeLoggedInObserver, InviteContactCoroutine).

/**
 * Rereads every listed row (unread counts, marks, pins, mutes) of the view model, each where the list now holds it: a
 * reread row may move.
 */
suspend fun refreshRows(viewModel: HomeViewModel) = viewModel.channelsMutex.withLock {
    viewModel.channels.value?.forEach { row ->
        val index = viewModel.channels.value.orEmpty().indexOfFirst { it.channelId == row.channelId }
        if (index >= 0) viewModel.updateChannelNoLock(row.channel, index)
    }
}

/** Each change of the session's unread counts rereads the rows (their badges). */
fun HomeLoggedInObserver(viewModel: HomeViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.unreadFlow.collect { refreshRows(viewModel) }
}

/** A new activity event (a notification opened) forgets the selected channel. */
fun HomeCollectEventsTask(viewModel: HomeViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    (viewModel.activityProvider as MessageRelay).addedEvents.collect {
        viewModel.savedStateHandle["homeScreenSelectedChannelId"] = null
    }
}

/** A sync event (the home tab chosen again) goes back to the chats, scrolled to the top. */
fun HomeCollectOtherFlowTask(viewModel: HomeViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    (viewModel.activityProvider as MessageRelay).syncEvents.collect {
        viewModel.selectCategory(Destination.Chats.id)
        viewModel.eventChannel.trySend(app.agenda.ScrollToTop.instance)
    }
}

/**
 * A change of the signed-in profile's channel settings (a mute), of its private profile (pins, loops marked unread) or
 * of its unread messages (a loop marked read) rereads the rows.
 */
fun HomeFlowCollector(viewModel: HomeViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    merge(viewModel.userSession.sessionEvents, viewModel.profileProvider.observeProfile(), viewModel.channelProvider.observeUnread("", false))
        .collect { refreshRows(viewModel) }
}

/** Invites a contact chosen on the home screen. */
fun InviteContactCoroutine(viewModel: HomeViewModel, contact: UIContact, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.inviteContact(contact, AnalyticsEvent.HomeScreenContactInviteClicked, InviteSource.Home)
}
