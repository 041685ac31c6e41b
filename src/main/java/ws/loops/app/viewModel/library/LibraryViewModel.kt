/*
 * Builds the library screen's data as state flows in the view model's scope: recent tasks, one
 * page each of media and non-media attachments, feature access and upcoming agenda items. Lists
 * are copied into immutable lists, and the agenda combines its items with the feature state.
 */
package ws.loops.app.viewModel.library

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.coroutines.BaseActivityViewModel
import app.di.LoggedInComponentManager
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import metrics.MetricsProvider
import navigation.Navigator
import app.sync.ActivityProvider
import app.sync.ControlState
import util.toStateFlow
import ws.loops.common.messaging.api.AttachmentProvider

/**
 * Needed because mapLatest is an experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LibraryViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: Navigator,
    loggedInComponentManager: LoggedInComponentManager,
    val metricsProvider: MetricsProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    /** The metrics, under the name the library's actions (app.library.ui.LibraryClickAction) report by. */
    val analytics get() = metricsProvider

    /**
     * mapLatest drops an unfinished conversion when a newer task list arrives; the flow reads null
     * until the first list comes.
     */
    val tasks = loggedInComponentManager.timelineProvider
        .observeTasks(3) { true }
        .mapLatest { tasks -> tasks.toImmutableList() }
        .toStateFlow(viewModelScope, null)

    /**
     * Media and documents use separate queries that differ only in attachment type.
     */
    val mediaAttachments = loggedInComponentManager.attachmentProvider()
        .fetchAttachments(AttachmentProvider.AttachmentType.Media)
        .getPage(8)
        .mapLatest { attachments -> attachments.toImmutableList() }
        .toStateFlow(viewModelScope, null)

    val documentAttachments = loggedInComponentManager.attachmentProvider()
        .fetchAttachments(AttachmentProvider.AttachmentType.NonMedia)
        .getPage(8)
        .mapLatest { attachments -> attachments.toImmutableList() }
        .toStateFlow(viewModelScope, null)

    /**
     * Starts as Disabled, so the agenda stays null until access is seen as enabled.
     */
    val featureState = loggedInComponentManager.featureAccess
        .observeState()
        .toStateFlow(viewModelScope, ControlState.Disabled)

    /**
     * Kept as a field because the agenda below reads from it.
     */
    val agendaSource = loggedInComponentManager.agendaSource

    // Upcoming agenda items, hidden while the feature is disabled
    val agenda = combine(agendaSource.observeUpcoming(3), featureState) { items, state ->
        if (state == ControlState.Disabled) null else items
    }.toStateFlow(viewModelScope, null)
}
