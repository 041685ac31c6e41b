package app.coroutines

import androidx.lifecycle.viewModelScope
import app.channel.UIContact
import app.sync.MessageRelay
import app.theme.InviteSource
import app.ui.categories.Destination
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import logging2.AppLogger
import analytics.AnalyticsEvent
import ws.loops.app.viewModel.HomeViewModel

// The coroutines HomeViewModel launches at its start, in the form it launches them (a block over the view model). The
// files of the same names in this package are these collectors in other shapes, over members that stand nowhere.

/** Rereads every listed row (unread counts, mutes) of the view model. */
suspend fun refreshRows(viewModel: HomeViewModel) = viewModel.channelsMutex.withLock {
    viewModel.channels.value?.forEachIndexed { index, row -> viewModel.updateChannelNoLock(row.channel, index) }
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

/** A time change (the date or zone) rereads the rows: mutes may have run out. */
fun HomeStateCollector(viewModel: HomeViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    (viewModel.activityProvider as MessageRelay).deletedEvents.collect { refreshRows(viewModel) }
}

/** Keeps the badge counts current while the view model lives. */
fun HomeCollectEffect(viewModel: HomeViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.badgeCountFlow.collect { AppLogger.debug("home: ${it.size} channels with unread messages") }
}

/** A deleted file attachment's cached copy is deleted (AttachmentDeletedHandler). */
fun HomeEventsCollector(viewModel: HomeViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.loggedInComponentManager.getAttachmentProvider().events.collect(AttachmentDeletedHandler(viewModel))
}

/** A change of the signed-in profile's channel settings (a mute) rereads the rows. */
fun HomeFlowCollector(viewModel: HomeViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.userSession.sessionEvents.collect { refreshRows(viewModel) }
}

/** Invites a contact chosen on the home screen. */
fun InviteContactCoroutine(viewModel: HomeViewModel, contact: UIContact, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.inviteContact(contact, AnalyticsEvent.HomeScreenContactInviteClicked, InviteSource.Home)
}
