/*
 * Backs the preview screen for text shared into the app. The navigation args give the target
 * channel ids and the starting text. The chosen channels are watched and joined into a title line,
 * and a link preview starts once, at creation. Edits go through the saved state, so they survive
 * process recreation. onSend hands this view model to SharedTextPreviewSend on the io dispatcher.
 */
package ws.loops.app.viewModel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.DispatcherProvider
import app.coroutines.BaseActivityViewModel
import app.di.LoggedInComponentManager
import app.extensions.stateInViewModelEagerly
import app.filestore.LinkDataCache
import app.navigation.args.ShareTextArgs
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import kotlinx.coroutines.flow.combine
import app.util2.createNavArgs
import app.util2.getChannelDisplayName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.flow.ChannelFlow
import app.coroutines.SharedTextPreviewSend

class SharedTextPreviewViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    val savedStateHandle: SavedStateHandle,
    val dispatcherProvider: DispatcherProvider,
    val linkDataStoreProvider: LinkDataCache,
    loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    val messageProvider = loggedInComponentManager.getMessageProvider()

    val channelProvider = loggedInComponentManager.getChannelProvider()

    val memberState = loggedInComponentManager.getSessionProvider().identityState

    val args = savedStateHandle.createNavArgs<ShareTextArgs>()

    val sharedLink = channelProvider.observeChannels(args.id).stateInViewModelEagerly(viewModelScope, emptyList())

    /**
     * args.text is used only while the key is unset. After onTextInput, the stored text takes
     * precedence.
     */
    val textToShare = savedStateHandle.getStateFlow(key = "textToShare", initialValue = args.text)

    val isLoading = MutableStateFlow(value = true)
    val isSending = MutableStateFlow(value = false)

    /** The title of the shared text's first link (its address when the page has none), shown in a card under the text. */
    val linkPreview = MutableStateFlow<String?>(value = null)

    /**
     * Joins the display names with the default ", " separator. Channels named A and B give "A, B",
     * and no channels give an empty string.
     */
    val previewText = combine(memberState, sharedLink) { members, channels ->
        channels.joinToString { it.getChannelDisplayName(members, context, false) }
    }.stateInViewModelEagerly(viewModelScope, initialValue = "")

    val linkPreviewer = ChannelFlow(this)

    /**
     * This block must stay below linkPreviewer. Kotlin runs initializers in source order, so
     * otherwise the property would still be null here.
     */
    init {
        viewModelScope.launch(context = dispatcherProvider.Default) {
            linkPreviewer.previewLinks(args.id)
        }
    }

    fun onBack() = navigateBack()

    fun onTextInput(text: String) {
        savedStateHandle["textToShare"] = text
    }

    /** The text goes to each chosen channel as a message; one channel then opens, several go back to the main screen. */
    fun onSend() {
        // isLoading is set on the calling thread before the coroutine starts, so the screen shows
        // loading right away.
        isLoading.value = true
        viewModelScope.launch(dispatcherProvider.io) { SharedTextPreviewSend(this@SharedTextPreviewViewModel, this).run() }
    }
}
