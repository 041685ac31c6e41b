/*
 * Backs a channel's media gallery. It exposes the channel and the channel's media attachments
 * grouped by date, both as state in viewModelScope. It also keeps a set of selected message ids,
 * which can be toggled or cleared. In init it dismisses this screen when the media item details
 * screen posts its "view in chat" result. It also starts a background loop that prefetches every
 * file id sent to mediaCache, one at a time.
 */
package ws.loops.app.viewModel

import app.sync.ActivityProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import args.MediaRoute
import app.coroutines.BaseActivityViewModel
import app.auth.DispatcherProvider
import app.auth.TokenManager
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation2.NavigationManager
import app.di.LoggedInComponentManager
import app.ui.ChannelUiHelpers
import util.stateInViewModelScope
import ws.loops.common.messaging.api.AttachmentProvider
import ws.loops.common.messaging.api.ContentProvider

class MediaViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val firebaseToken: TokenManager,
    private val fileContentProvider: ContentProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    private val messageProvider = loggedInComponentManager.messageProvider()
    private val channelProvider = loggedInComponentManager.channelProvider()


    private val channelId = ChannelUiHelpers.navArgs(MediaRoute::class.java, savedStateHandle).channelId

    val channelMedia = channelProvider.channel(channelId).stateInViewModelScope(viewModelScope, null)

    /**
     * A capacity of Int.MAX_VALUE matches Channel.UNLIMITED, so sending ids never suspends; they
     * queue until the prefetch loop takes them.
     */
    private val mediaCache = Channel<String>(Int.MAX_VALUE)
    val selectedMediaIds = MutableStateFlow<ImmutableSet<String>>(persistentSetOf())

    /**
     * Starts as an empty persistent map until the first attachment list has been grouped.
     */
    val mediaFiles = loggedInComponentManager.attachmentProvider()
        .attachments(AttachmentProvider.AttachmentType.Media, channelId)
        .observe(null)
        .mapLatest {
            // mapLatest drops a grouping still in progress when a newer attachment list arrives.
            it.groupByDate()
        }.stateInViewModelScope(viewModelScope, persistentMapOf())


    init {
        // Registered in viewModelScope, so the listener goes away with the view model.
        navigationManager.observeResult(
            viewModelScope,
            "MEDIA_ITEM_DETAILS_SCREEN_VIEW_IN_CHAT_EVENT",
        ) {
            dismiss()
        }
        viewModelScope.launch(dispatcherProvider.default) {
            // Suspends while the queue is empty and prefetches ids strictly in arrival order on
            // the default dispatcher; the loop ends only when viewModelScope is cancelled.
            for (fileId in mediaCache) {
                fileContentProvider.prefetch(fileId, firebaseToken)
            }
        }


    }

    fun clearSelection() {
        selectedMediaIds.update { persistentSetOf() }
    }

    fun toggleSelection(messageId: String) {
        // update retries the lambda if another writer changed the set, so concurrent toggles are
        // not lost. Toggling "a" on {a} gives {}, and toggling "b" on {a} gives {a, b}.
        selectedMediaIds.update { set ->
            val updated = set.toMutableSet()
            if (messageId in updated) updated.remove(messageId)
            else updated.add(messageId)
             updated.toImmutableSet()
        }
    }
}
