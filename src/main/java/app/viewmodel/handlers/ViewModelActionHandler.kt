/*
 * Forwards values from many different flows to one of 29 handlers, chosen by kind, with target and
 * argument holding whatever objects that handler casts them to. emit is the single entry point. It
 * switches on kind and either handles the value inline or hands it to one of four helpers:
 * onInteraction, onPageSelected, onInviteResult, onJoinRequestEvent or onText. Some kinds act on
 * UI or view-model state, while others transform the value and pass it on to a downstream
 * FlowCollector held in target. Kinds 6, 14, 15, 25 and 26 dispatch on kind a second time inside
 * their helpers, so each pairing of kind with target and argument types must match exactly, or a
 * cast fails at runtime.
 */
package app.viewmodel.handlers

import android.content.Context
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.material.ripple.DefaultTweenSpec
import androidx.compose.material.ripple.RippleIndicationInstance
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import callbacks.ActionFailed
import callbacks.ActionOutcome
import callbacks.ActionSucceeded
import app.chat.messages.RequestFocusEvent
import chat.SetTextEvent
import chat.ShowKeyboardEvent
import chat.TextFieldEvent
import common.InviteFailed
import common.InviteInProgress
import common.InviteResult
import app.theme.InviteSource
import common.InviteSucceeded
import common.ManualInviteRequired
import app.theme.PreferenceKeys
import display.DisplayItem
import events.DismissEvent
import events.UiEvent
import app.ui5.ChatTab
import home.HomeResetEvent
import app.chat.input.RichEditText
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import labels.ItemLabels
import logging.Logging
import model.JoinRequest
import app.model2.JoinRequestStatus
import model.MarkerMessage
import model.NamedValue
import names.NameResolver
import notifications.JoinRequestBanner
import notifications.JoinRequestNotifier
import options.OptionValue
import play.PlayServicesEvent
import play.ResolutionRequiredEvent
import play.ShowMessageEvent
import app.navigation.args.PreviewMode
import store.ItemCreated
import store.ItemDeleted
import store.ItemUpdated
import store.MixedStore
import store.StoreEvent
import system.AppState
import todo.TaskGroups
import ws.loops.app.core.LoopsActivity
import ws.loops.app.viewModel.BundledMediaPreviewViewModel
import ws.loops.app.viewModel.ContactProfileViewModel
import ws.loops.app.viewModel.HomeViewModel
import ws.loops.app.viewModel.TodoViewModel
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.app.viewModel.home.HomeCardsViewModel
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel
import ws.loops.app.viewModel.settings.AccountDetailsViewModel
import ws.loops.common.model.Message

// One collector for many flows; kind selects which flow's values are handled.
class ViewModelActionHandler(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : FlowCollector<Any?> {

    /**
     * Builds the kind 16 handler, with the sheet state as target and the scope as argument; emit
     * then hides this sheet when a DismissEvent arrives.
     */
    constructor(scope: CoroutineScope, sheetState: SheetState) : this(16, sheetState, scope)

    /**
     * Press, release and cancel add or remove a ripple directly. Hover, focus and drag
     * interactions are instead tracked in the state layer's list, and only the most recent entry
     * drives the overlay alpha.
     */
    private fun onInteraction(interaction: Interaction) {
        val instance = target as RippleIndicationInstance
        val scope = argument as CoroutineScope
        when (interaction) {
            is PressInteraction.Press -> instance.addRipple(interaction, scope)
            is PressInteraction.Release -> instance.removeRipple(interaction.press)
            is PressInteraction.Cancel -> instance.removeRipple(interaction.press)
            else -> {
                val stateLayer = instance.stateLayer
                val interactions = stateLayer.interactions
                // Each end event removes its matching start event, so the list keeps only
                // interactions still in progress. Any other interaction type returns here without
                // touching the animation.
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is DragInteraction.Start -> interactions.add(interaction)
                    is DragInteraction.Stop -> interactions.remove(interaction.start)
                    is DragInteraction.Cancel -> interactions.remove(interaction.start)
                    else -> return
                }
                // The newest interaction wins. For example, after a hover enter and then a focus,
                // focus decides the alpha; once focus ends, the earlier hover takes over again.
                val newInteraction = interactions.lastOrNull()
                // Animations run only when the winning interaction changes, so repeated events
                // that leave the same last entry start no new animation.
                if (stateLayer.currentInteraction != newInteraction) {
                    if (newInteraction != null) {
                        val targetAlpha = when (newInteraction) {
                            is HoverInteraction.Enter -> stateLayer.rippleAlpha.value.hoveredAlpha
                            is FocusInteraction.Focus -> stateLayer.rippleAlpha.value.focusedAlpha
                            is DragInteraction.Start -> stateLayer.rippleAlpha.value.draggedAlpha
                            else -> 0.0f
                        }
                        // Focus and drag fade in over a fixed 45 ms linear tween, while hover uses
                        // the default tween.
                        val incomingSpec = when (newInteraction) {
                            is HoverInteraction.Enter -> DefaultTweenSpec
                            is FocusInteraction.Focus -> TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                            is DragInteraction.Start -> TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                            else -> DefaultTweenSpec
                        }
                        // The animation is launched in the given scope rather than awaited, so
                        // collecting the next interaction is not blocked while it runs.
                        scope.launch { stateLayer.animatedAlpha.animateTo(targetAlpha, incomingSpec) }
                    } else {
                        // With nothing left in progress, the fade-out speed depends on the
                        // interaction that just ended; only drag uses the 150 ms linear tween.
                        val outgoingSpec = when (stateLayer.currentInteraction) {
                            is HoverInteraction.Enter -> DefaultTweenSpec
                            is FocusInteraction.Focus -> DefaultTweenSpec
                            is DragInteraction.Start -> TweenSpec<Float>(durationMillis = 150, easing = LinearEasing)
                            else -> DefaultTweenSpec
                        }
                        scope.launch { stateLayer.animatedAlpha.animateTo(0f, outgoingSpec) }
                    }
                    // Recorded after the launch, so the next event compares against the
                    // interaction that is now shown.
                    stateLayer.currentInteraction = newInteraction
                }
            }
        }
    }

    /**
     * Shared by kinds 6, 14 and 15, which each read different target and argument types. Kind 15
     * falls into the last branch.
     */
    suspend fun onPageSelected(page: Int) {
        when (kind) {
            // Kind 6: argument is the list of tabs indexed by page, and the chat tab is marked
            // active only when the selected page is ChatTab.Chat.
            6 -> (target as ChatViewModel).setChatTabActive((argument as List<*>)[page] == ChatTab.Chat)
            14 -> {
                // Kind 14: playback stops whenever the selected page differs from the index held
                // in the int state.
                if (page != (argument as MutableIntState).intValue) {
                    (target as BundledMediaPreviewViewModel).stopPlayback()
                }
            }
            else -> {
                val playedIndex = argument as State<Int?>
                val current = playedIndex.value
                // Kind 15 does nothing when the page is already the played one. For example, a
                // current value of 2 with page 2 returns at once, while a null current always
                // proceeds.
                if (current == null || page != current) {
                    // Read again before anything is written, so this is the same index checked
                    // above, and that item is stopped before the new page takes over.
                    val previous = playedIndex.value
                    if (previous != null) {
                        (target as MediaPreviewViewModel).stopItem(previous)
                    }
                    val viewModel = target as MediaPreviewViewModel
                    viewModel.playedItemIndex = page
                    // The saved index is cleared once a page is chosen, and the pending index is
                    // reset after the current index is set.
                    viewModel.savedStateHandle["playedItemIndex"] = null
                    viewModel.currentIndex.update { page }
                    viewModel.pendingIndex.update { null }
                    // In Share mode, selecting a page loads that item's caption into the text
                    // field instead of playing the item. A missing caption becomes an empty
                    // string, with the selection at 0.
                    if (viewModel.mode == PreviewMode.Share) {
                        val caption = viewModel.items.value[page].caption ?: ""
                        viewModel.textFieldEvents.tryEmit(SetTextEvent(viewModel.formatCaption(caption), caption.length))
                    } else {
                        viewModel.playItem(page)
                    }
                }
            }
        }
    }

    /**
     * Kind 21. The set of contacts currently being invited is only changed while holding
     * inviteMutex, so concurrent results cannot lose each other's updates.
     */
    suspend fun onInviteResult(result: InviteResult) {
        val viewModel = target as HomeViewModel
        when (result) {
            is InviteInProgress -> viewModel.inviteMutex.withLock {
                // In-progress contact ids are added ahead of those already pending.
                viewModel.invitingContactIds.update { current ->
                    com.bumptech.glide.d_2.X0(result.contacts.map { it.id } + current)
                }
            }
            is InviteSucceeded -> viewModel.inviteMutex.withLock {
                // Success removes these contacts' ids from the pending set.
                viewModel.invitingContactIds.update { current ->
                    com.bumptech.glide.d_2.X0(current - result.contacts.map { it.id })
                }
            }
            is InviteFailed -> {
                // A failure is logged and shown as an error, and then the same ids are removed, so
                // a failed invite no longer appears as in progress.
                Logging.logger.error("failed to invite contacts " + result.contacts, result.error)
                viewModel.showError(2131886595)
                viewModel.inviteMutex.withLock {
                    viewModel.invitingContactIds.update { current ->
                        com.bumptech.glide.d_2.X0(current - result.contacts.map { it.id })
                    }
                }
            }
            is ManualInviteRequired -> {
                // Resets the home screen and its search query before any navigation, whether or
                // not navigation then happens.
                viewModel.events.tryEmit(HomeResetEvent)
                viewModel.savedStateHandle["homeScreenSearchQuery"] = ""
                runCatching {
                    val userId = com.bumptech.glide.d_2.c ?: ""
                    val targets = result.contacts.mapNotNull { it.address }
                    // Onboarding invites, and contacts with no address, never open the chooser.
                    // Any exception while building or navigating is logged, not rethrown.
                    if (result.source != InviteSource.Onboarding && targets.isNotEmpty()) {
                        viewModel.navigator.navigate(
                            InviteRoutes.inviteChooser(
                                userId,
                                result.source,
                                result.channelIds?.firstOrNull(),
                                ArrayList(targets)
                            )
                        )
                    }
                }.onFailure { Logging.logger.error("failed to navigate to invite chooser screen", it) }
            }
        }
    }

    /**
     * Kind 9. Shows a banner for a newly created pending join request, but only while the session
     * is open, the app is in the foreground and the notifier is not suppressed.
     */
    suspend fun onJoinRequestEvent(event: StoreEvent) {
        val notifier = target as JoinRequestNotifier
        if (!notifier.session.isOpen) {
            return
        }
        runCatching {
            // runCatching is inline, so these returns leave onJoinRequestEvent entirely. An item
            // that is not a JoinRequest fails the cast, and that failure is logged by onFailure.
            if (event !is ItemCreated || (event.item as JoinRequest).status != JoinRequestStatus.Pending) {
                return
            }
            val request = event.item as JoinRequest
            // shouldShowRequest is asked before the foreground check, so it runs for every pending
            // creation while the session is open.
            if (!notifier.shouldShowRequest(request.id)) {
                return
            }
            val isForeground = notifier.appLifecycle.state.value == AppState.Foreground
            val context = notifier.context
            if (!isForeground || notifier.isSuppressed) {
                return
            }
            // A request without an organization id, or an organization lookup that fails, throws
            // here and is logged instead of shown.
            val organizationId = request.organizationId ?: throw IllegalStateException("Organization id is null")
            val organization = notifier.organizations.value.organization(organizationId).getOrThrow()
            val title = String.format(context.getString(2131887199), organization.name)
            val message = String.format(context.getString(2131887448), request.requesterName)
            notifier.banner.update { JoinRequestBanner(title, message) }
        }.onFailure { Logging.logger.error("Failed to show join request notification", it) }
    }

    /**
     * Kind 25 restarts upload observation for each non-null tag. Kind 26 handles a non-blank text
     * for JoinCompanyViewModel.
     */
    suspend fun onText(text: String?) {
        when (kind) {
            25 -> {
                Logging.logger.debug("observed upload worker tag: $text")
                if (text != null) {
                    val jobRef = target as Ref.ObjectRef<Job?>
                    val viewModel = argument as HomeCardsViewModel
                    // The previous observer job is cancelled before a new one is stored, so at
                    // most one observeUploadWork runs from this ref.
                    jobRef.element?.cancel(null)
                    jobRef.element = viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) {
                        viewModel.observeUploadWork(text)
                    }
                }
            }
            else -> {
                // Blank text is ignored. A null text fails on the non-null assertion.
                if (text!!.isBlank()) {
                    return
                }
                val viewModel = target as JoinCompanyViewModel
                // The status message is set and the error cleared before the store call. A failure
                // in setInProcess is only logged, so these UI values stay as set.
                viewModel.statusMessage.update { 2131887344 }
                viewModel.errorMessage.update { "" }
                runCatching { viewModel.requestStore.setInProcess(text, false) }
                    .onFailure { Logging.logger.error("failed to update request in process", it) }
            }
        }
    }

    /**
     * Each kind casts value, target and argument to its own types, so a handler must only be
     * attached to the flow its kind expects.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val targetValue = value as Offset
                val animatable = target as Animatable<Offset, AnimationVector2D>
                // The offset is animated only when both the current and the new offset are
                // specified and their y values differ. For example, a change in x alone with the
                // same y snaps without animating.
                if (animatable.value.isSpecified && targetValue.isSpecified && animatable.value.y != targetValue.y) {
                    (argument as CoroutineScope).launch { animatable.animateTo(targetValue) }
                } else {
                    animatable.snapTo(targetValue)
                }
            }
            1 -> onInteraction(value as Interaction)
            2 -> (target as x4.e_2).b(argument as B4.r_2, value as x4.c_2)
            3 -> {
                val downstream = target as FlowCollector<Any?>
                val values = value as List<*>
                // Kind 3 always emits the list's last element, or null for an empty list, whether
                // the call on argument completes, is cancelled or throws. Cancellation is
                // swallowed after emitting, and any other error is rethrown after emitting.
                try {
                    (argument as l7.h_2).c.c()
                } catch (e: CancellationException) {
                    downstream.emit(values.lastOrNull())
                    return
                } catch (e: Throwable) {
                    downstream.emit(values.lastOrNull())
                    throw e
                }
                downstream.emit(values.lastOrNull())
            }
            4 -> {
                val preferences = value as Preferences
                (target as FlowCollector<Any?>).emit(ha.p_2(preferences[app.session.A_2.a]))
            }
            5 -> {
                // runs the action first, then passes the value on unchanged
                (argument as suspend (Any?) -> Unit).invoke(value)
                (target as FlowCollector<Any?>).emit(value)
            }
            6 -> onPageSelected((value as Number).toInt())
            7 -> {
                // Kind 7 emits true only when the stored active option equals the argument's name.
                // A missing key gives null and so emits false.
                val preferences = value as Preferences
                (target as FlowCollector<Any?>).emit(
                    preferences[PreferenceKeys.ACTIVE_OPTION] == (argument as OptionValue).name
                )
            }
            8 -> {
                val command = value as suspend (Y3.H_2) -> Unit
                // Kind 8 runs each received command on the activity's main dispatcher, passing
                // argument as its parameter.
                withContext((target as LoopsActivity).dispatcherProvider.main) {
                    command(argument as Y3.H_2)
                }
            }
            9 -> onJoinRequestEvent(value as StoreEvent)
            10 -> {
                // Kind 10 stores the id of the first marker at or after the first visible item.
                // For example, with index 3 and markers at 1 and 5, it picks the one at 5. A null
                // item leaves the state unchanged.
                val item = value as LazyListItemInfo?
                if (item != null) {
                    val index = item.index
                    val messages = target as ImmutableList<Message>
                    val markerId = argument as MutableState<String?>
                    var marker: Message? = null
                    try {
                        marker = messages.subList(index, messages.size).firstOrNull { it is MarkerMessage }
                    } catch (e: Exception) {
                        // the visible index can be outside the current list
                    }
                    // If no marker is found, or the index is out of range, the stored id becomes
                    // null.
                    markerId.value = marker?.id
                }
            }
            11 -> {
                // Kind 11 applies text field events to the edit text.
                val editText = target as RichEditText
                when (val event = value as TextFieldEvent) {
                    is SetTextEvent -> {
                        val text = event.text
                        // A null text leaves the content alone, so an event can move only the
                        // selection.
                        if (text != null) {
                            editText.setText(text)
                        }
                        event.selection?.let { selection ->
                            try {
                                editText.setSelection(selection)
                            } catch (e: Exception) {
                                Logging.logger.warn("text field contains out of bounds selection", e)
                            }
                        }
                    }
                    is ShowKeyboardEvent -> {
                        editText.requestFocus()
                        // The keyboard is shown through the window insets controller of the window
                        // found from argument's context.
                        val window = com.bumptech.glide.d_2.f0(argument as Context).window
                        WindowInsetsControllerCompat(window, editText).show(WindowInsetsCompat.Type.ime())
                    }
                    is RequestFocusEvent -> editText.requestFocus()
                }
            }
            12 -> {
                // Kind 12 calls target with the value of a success and argument with the value of
                // a failure.
                when (val outcome = value as ActionOutcome) {
                    is ActionSucceeded -> (target as (Any?) -> Unit).invoke(outcome.value)
                    is ActionFailed -> (argument as (Any?) -> Unit).invoke(outcome.value)
                }
            }
            13 -> {
                // Kind 13 uses only the first key of the map. When a visible item has that key,
                // its offset is written to the int state; otherwise the state keeps its old value.
                val layoutInfo = value as LazyListLayoutInfo
                val key = (target as State<Map<String, *>>).value.keys.firstOrNull()
                if (key != null) {
                    val item = layoutInfo.visibleItemsInfo.firstOrNull { (it.key as? String) == key }
                    if (item != null) {
                        (argument as MutableIntState).intValue = item.offset
                    }
                }
            }
            // Kinds 14 and 15, like 6, go through onPageSelected, which branches on kind again.
            14 -> onPageSelected((value as Number).toInt())
            15 -> onPageSelected((value as Number).toInt())
            16 -> {
                // Only DismissEvent is acted on; other UiEvent types are ignored.
                when (value as UiEvent) {
                    is DismissEvent -> {
                        val sheetState = target as SheetState
                        (argument as CoroutineScope).launch { sheetState.hide() }
                    }
                }
            }
            17 -> {
                when (val event = value as PlayServicesEvent) {
                    is ShowMessageEvent -> {
                        val context = target as Context
                        // A message resource takes precedence over the raw message. If both are
                        // null, the non-null assertion throws.
                        val text = event.messageRes?.let { context.getString(it) } ?: event.message!!
                        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
                    }
                    is ResolutionRequiredEvent -> {
                        // The status resolution of the exception is launched through argument's
                        // launcher, and the result returns to that launcher's callback.
                        val resolution = event.exception.status.resolution
                        (argument as ActivityResultLauncher<IntentSenderRequest>)
                            .launch(IntentSenderRequest.Builder(resolution).build())
                    }
                }
            }
            18 -> {
                val item = value as NamedValue
                // Falls back to the raw name when the resolver gives no display name.
                val resolved = (argument as NameResolver).displayName(item.name)
                (target as FlowCollector<Any?>).emit(resolved ?: item.name)
            }
            19 -> {
                // Kind 19 emits the entry for this contact's id, or null when the map has no such
                // key.
                val values = value as ImmutableMap<Any?, Any?>
                (target as FlowCollector<Any?>).emit(values[(argument as ContactProfileViewModel).contact.id])
            }
            20 -> {
                val time = value as LocalDateTime
                // Any formatting failure is replaced by "00:00", so the downstream always receives
                // a string.
                val formatted = runCatching { DateTimeFormatter.ofPattern("HH:mm").format(time) }
                (target as FlowCollector<Any?>).emit(formatted.getOrDefault("00:00"))
            }
            21 -> onInviteResult(value as InviteResult)
            // Kind 22 emits the label ItemLabels.describe builds for each item.
            22 -> {
                (target as FlowCollector<Any?>).emit(ItemLabels.describe(argument as Context, value as DisplayItem))
            }
            23 -> {
                // Kind 23 saves the selected task's position across both groups, counting open
                // tasks first. For example, with 3 open tasks and the selection at completed index
                // 1, it saves 4. If the task is in neither group, the saved index is left as is.
                // The job in argument is cancelled after every emission.
                val groups = value as TaskGroups
                val viewModel = target as TodoViewModel
                if (viewModel.selectedTaskId.value != null) {
                    val openIndex = groups.openTasks.orEmpty().indexOfFirst { it.id == viewModel.selectedTaskId.value }
                    val savedStateHandle = viewModel.savedStateHandle
                    if (openIndex == -1) {
                        val completedIndex =
                            groups.completedTasks.orEmpty().indexOfFirst { it.id == viewModel.selectedTaskId.value }
                        if (completedIndex != -1) {
                            savedStateHandle["SELECTED_TASK_INDEX"] = groups.openTasks.orEmpty().size + completedIndex
                        }
                    } else {
                        savedStateHandle["SELECTED_TASK_INDEX"] = openIndex
                    }
                }
                (argument as Ref.ObjectRef<Job?>).element?.cancel(null)
            }
            24 -> {
                // Kind 24 cancels any earlier message update before starting one for the new list,
                // so only the latest list is applied.
                val messages = value as List<*>
                val viewModel = target as ChatViewModel
                viewModel.messagesJob?.cancel(null)
                viewModel.messagesJob = (argument as CoroutineScope).launch { viewModel.updateMessages(messages) }
            }
            25 -> onText(value as String?)
            26 -> onText(value as String?)
            // Kind 27 emits the entry for this account's id, or null when it is absent.
            27 -> {
                val values = value as ImmutableMap<Any?, Any?>
                (target as FlowCollector<Any?>).emit(values[(argument as AccountDetailsViewModel).account.id])
            }
            else -> {
                // The default kind merges a store's local and remote events. It keeps localItems
                // and remoteIds current and emits a rewritten event, or nothing.
                val collector = target as FlowCollector<Any?>
                val event = value as StoreEvent
                val store = argument as MixedStore<*, *>
                val result = runCatching {
                    val isRemote = store.isRemote(event)
                    val remoteIds = store.remoteIds
                    val localItems = store.localItems
                    val item = event.item
                    if (!isRemote) {
                        // A local event for an id already seen remotely drops the local copy and
                        // emits nothing, because the remote version wins.
                        if (remoteIds.contains(item.id)) {
                            localItems.remove(item.id)
                            return@runCatching null
                        }
                        // When the store cannot make a local copy, the event is not passed on.
                        val localItem = store.localCopy(item) ?: return@runCatching null
                        when (event) {
                            is ItemCreated -> {
                                // Local creates and updates are stored in localItems, and local
                                // deletes are removed from it, before the flagged event is
                                // emitted.
                                val created = ItemCreated(localItem, true, true)
                                localItems[localItem.id] = localItem
                                created
                            }
                            is ItemUpdated -> {
                                val updated = ItemUpdated(localItem, isLocal = true)
                                localItems[localItem.id] = localItem
                                updated
                            }
                            is ItemDeleted -> {
                                val deleted = ItemDeleted(localItem, isLocal = true)
                                localItems.remove(localItem.id)
                                deleted
                            }
                        }
                    } else {
                        val id = item.id
                        // Recording the id here makes any later local event for it take the branch
                        // above.
                        remoteIds.add(id)
                        when (event) {
                            is ItemCreated -> {
                                // A remote create with no pending local change passes through as a
                                // new item. If a change is pending, it is emitted as an update,
                                // the pending change is cleared, and any stored local copy is
                                // applied again.
                                if (!store.pendingChanges().has(id)) {
                                    ItemCreated(item, isNew = true)
                                } else {
                                    val updated = ItemUpdated(item, isNew = true)
                                    Logging.logger.debug("remotely created item: $id")
                                    val pending = localItems[id]
                                    store.clearPending(id)
                                    if (pending != null) {
                                        store.reapply(pending)
                                    }
                                    updated
                                }
                            }
                            is ItemUpdated -> {
                                val updated = ItemUpdated(item)
                                // A remote update also clears a pending change for its id and
                                // applies the stored local copy again, but it emits the remote
                                // item either way.
                                if (store.pendingChanges().has(id)) {
                                    Logging.logger.debug("remotely updated item: $id")
                                    val pending = localItems[id]
                                    store.clearPending(id)
                                    if (pending != null) {
                                        store.reapply(pending)
                                    }
                                }
                                updated
                            }
                            is ItemDeleted -> {
                                val deleted = ItemDeleted(item)
                                // A remote delete clears any pending change but applies nothing
                                // again.
                                if (store.pendingChanges().has(id)) {
                                    Logging.logger.debug("remotely deleted item: $id")
                                    store.clearPending(id)
                                }
                                deleted
                            }
                        }
                    }
                }
                // Any failure above is logged and nothing is emitted for that event, so collection
                // continues with the next event.
                result.exceptionOrNull()?.let { Logging.logger.error("failed to handle event", it) }
                val outgoing = result.getOrNull()
                if (outgoing != null) {
                    collector.emit(outgoing)
                }
            }
        }
    }
}
