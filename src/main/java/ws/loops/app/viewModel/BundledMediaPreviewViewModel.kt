/*
 * Backs a preview of a bundle of media items in one chat, with items, channel id, current item id
 * and user id taken from the navigation arguments. It observes the channel for the playing flag
 * and combines the caption for the argument user with contacts. Message selection is a metadata
 * map in savedStateHandle keyed by message id. That map decides what back, item clicks and
 * reactions do: an empty map means normal browsing, a non-empty one means selection handling. init
 * launches an events job on the default dispatcher and a background job on io, each given this
 * view model.
 */
package ws.loops.app.viewModel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import core.readArguments
import app.di.LoggedInComponentManager
import flows.stateIn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import logging2.AppLogger
import media.MediaType
import app.chat.messages.SelectedMessageMetadata
import metrics.MetricsProvider
import app.model2.PublicUserProfile
import app.navigation2.NavigationManager
import platform.AuthProvider
import platform.DispatcherProvider
import app.navigation.args.BundledMediaPreviewScreenArguments
import app.navigation.args.PreviewMode
import app.navigation.AtomScreenRoute
import app.navigation.MediaPreviewRoute
import app.sync.ActivityProvider
import services.ActivityProviderImpl
import app.sync.InAppReviewsRepository
import app.sync.RecentEmojiStore
import app.coroutines.BaseActivityViewModel
import viewmodels.BundledMediaBackgroundJob
import app.coroutines.BundledMediaEventsJob
import app.coroutines.BundledMediaReactionToggle
import app.coroutines.BundledMediaStateContinuation
import viewmodels.MediaCaptionTransform
import app.coroutines.MessageSelectionToggle
import ws.loops.app.R
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.model.Message

class BundledMediaPreviewViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    val savedStateHandle: SavedStateHandle,
    val dispatcherProvider: DispatcherProvider,
    loggedInComponentManager: LoggedInComponentManager,
    val localExoPlayer: ExoPlayer,
    val firebaseToken: AuthProvider,
    val contentProvider: ContentProvider,
    val recentEmojiProvider: RecentEmojiStore,
    val inAppReviewsProvider: InAppReviewsRepository,
    val metricsProvider: MetricsProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    val channelProvider = loggedInComponentManager.channelProvider
    val userProvider = loggedInComponentManager.userProvider
    /**
     * Unbounded, so sends into it never suspend.
     */
    val mediaItemsHolder = Channel<Any>(Channel.UNLIMITED)
    val mediaItems = readArguments(BundledMediaPreviewScreenArguments::class.java, savedStateHandle).items
    val chatId = readArguments(BundledMediaPreviewScreenArguments::class.java, savedStateHandle).channelId
    val messageFlow = channelProvider.observeChannel(chatId).stateIn(viewModelScope, null)
    /**
     * Stays false until the channel emits and the transform returns a value.
     */
    val playingState = messageFlow.mapLatest(BundledMediaStateContinuation())
        .stateIn(viewModelScope, false)
    val messageProvider = loggedInComponentManager.messageProvider
    /**
     * Starts with the whole item list from the arguments.
     */
    val selectedIndexState = MutableStateFlow(mediaItems)
    val currentItemState =
        MutableStateFlow(readArguments(BundledMediaPreviewScreenArguments::class.java, savedStateHandle).currentId)
    /**
     * The caption stays an empty string until the settings caption and the contacts flow have each
     * emitted.
     */
    val captionState = combine(
        loggedInComponentManager.settingsProvider.getCaption(
            readArguments(BundledMediaPreviewScreenArguments::class.java, savedStateHandle).userId
        ),
        loggedInComponentManager.sessionProvider.contactsFlow, MediaCaptionTransform(context, 0)
    ).stateIn(viewModelScope, "")
    val selectedMessagesState = MutableStateFlow(emptyMap<Any, Any>())
    val menuOpenState = MutableStateFlow(false)
    val reactionMenuState = MutableStateFlow(false)
    val selectionModeState = MutableStateFlow(false)
    val deleteDialogState = MutableStateFlow(false)
    /**
     * An empty map means nothing is selected, and onBack, onItemClicked and onReactionSelected
     * branch on this.
     */
    val selectedMessagesMetadata =
        savedStateHandle.getStateFlow<Map<String, SelectedMessageMetadata>>(CHAT_SELECTED_MESSAGES_METADATA_MAP, emptyMap())
    /**
     * The cast requires an ActivityProviderImpl, and any other ActivityProvider fails construction
     * with a ClassCastException.
     */
    val activityState = (activityProvider as ActivityProviderImpl).activityState
    val eventBus = Mutex()

    init {
        // Both jobs start during construction and run on different dispatchers: events on default,
        // background work on io.
        viewModelScope.launch(dispatcherProvider.default()) { BundledMediaEventsJob(this@BundledMediaPreviewViewModel).run() }
        viewModelScope.launch(dispatcherProvider.io()) { BundledMediaBackgroundJob(this@BundledMediaPreviewViewModel).run() }
    }

    companion object {
        const val CHAT_SELECTED_MESSAGES_METADATA_MAP = "CHAT_SELECTED_MESSAGES_METADATA_MAP"
    }

    /**
     * Navigates only after uploadAttachment succeeds. Any other thrown failure shows the create-chat
     * error and is logged with the recipient id.
     */
    suspend fun loadChatForMessage(recipient: PublicUserProfile, message: Message) {
        try {
            val newChat = channelProvider.uploadAttachment(recipient)
            navigator.navigate(
                AtomScreenRoute.createRoute(channelId = newChat.id, messageId = message.id),
                "bottom_bar_screen"
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the Throwable branch below neither swallows it nor
            // reports it as a chat failure.
            throw e
        } catch (e: Throwable) {
            showMessageResource(R.string.label_create_chat_failed)
            AppLogger.error("failed to create chat with user ${recipient.id}", e)
        }
    }

    /**
     * Deletes the messages whose ids are the selection map's keys, so an empty selection sends an
     * empty list. The selection itself is left unchanged.
     */
    suspend fun loadChatMemberIds(): Result<Unit> {
        val messageIds = selectedMessagesMetadata.value.keys.toList()
        return messageProvider.deleteMessages(messageIds)
    }

    /**
     * Writing an empty map makes selectedMessagesMetadata emit empty, which returns clicks and
     * back to their non-selection paths.
     */
    fun clearSelection() {
        menuOpenState.update { false }
        savedStateHandle[CHAT_SELECTED_MESSAGES_METADATA_MAP] = emptyMap<String, SelectedMessageMetadata>()
    }

    fun dismissSelectionMode() {
        selectionModeState.update { false }
    }

    /**
     * With a selection, back only leaves selection mode, clears it and hides the delete dialog,
     * and the screen stays. Without one it navigates back.
     */
    fun onBack() {
        if (selectedMessagesMetadata.value.isNotEmpty()) {
            dismissSelectionMode()
            clearSelection()
            setDeleteDialogVisible(false)
        } else {
            navigateBack()
        }
    }

    /**
     * With no selection, the id is looked up in mediaItems. For example, clicking m2 opens a
     * single-item preview of m2 in chatId, and isVideo is true only for MediaType.Video. An
     * unknown id is only logged.
     */
    fun onItemClicked(item: String) {
        if (selectedMessagesMetadata.value.isEmpty()) {
            val selectedItem = mediaItems.find { it.id == item }
            if (selectedItem != null) {
                clearSelection()
                dismissSelectionMode()
                navigator.navigate(
                    MediaPreviewRoute.createRoute(
                        channelIds = arrayListOf(chatId),
                        items = ArrayList(listOf(selectedItem)),
                        previewMode = PreviewMode.Preview,
                        isVideo = selectedItem.type == MediaType.Video
                    )
                )
            } else {
                AppLogger.debug("Selected item not found in items list")
            }
        } else {
            // With a selection, a click hides the mode and dialog and then toggles that item's
            // selection off the main call path.
            dismissSelectionMode()
            setDeleteDialogVisible(false)
            viewModelScope.launch(dispatcherProvider.default()) {
                MessageSelectionToggle(this@BundledMediaPreviewViewModel, item).run()
            }
        }
    }

    fun onReactionSelected(reaction: String) {
        // Only the first entry in iteration order gets the reaction, and an empty selection does
        // nothing.
        selectedMessagesMetadata.value.entries.firstOrNull()?.let { (messageId, metadata) ->
            viewModelScope.launch(dispatcherProvider.default()) {
                BundledMediaReactionToggle(metadata, reaction, this@BundledMediaPreviewViewModel, messageId).run()
            }
        }
    }

    fun setDeleteDialogVisible(mode: Boolean) {
        // Called with false from onBack and onItemClicked so the dialog closes whenever the
        // selection changes.
        deleteDialogState.update { mode }
    }
}
