package ws.loops.app.viewModel

import app.sync.ActivityProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import args.MediaItemDetailsRoute
import app.coroutines.BaseActivityViewModel
import app.auth.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.navigation2.NavigationManager
import player.LocalExoPlayer
import app.di.LoggedInComponentManager
import app.ui.ChannelUiHelpers
import ws.loops.common.messaging.api.ContentProvider

class MediaItemDetailsViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    loggedInComponentManager: LoggedInComponentManager,
    private val savedStateHandle: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    private val contentProvider: ContentProvider,
    localExoPlayer: LocalExoPlayer,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    private val exoPlayer: ExoPlayer = localExoPlayer
    private val messageProvider = loggedInComponentManager.messageProvider()
    private val channelProvider = loggedInComponentManager.channelProvider()
    private val _currentChannel = loggedInComponentManager.userComponent().store

    /**
     * Nav args are parsed once; the values below are copied from this result.
     */
    private val detailsArgs = ChannelUiHelpers.navArgs(MediaItemDetailsRoute::class.java, savedStateHandle)
    val channelId = detailsArgs.channelId
    val mediaUrl = detailsArgs.mediaUrl
    val mimeType = detailsArgs.mimeType
    val fileName = detailsArgs.fileName
    val thumbnailUrl = detailsArgs.thumbnailUrl
    val aspectRatio = detailsArgs.ratio
    val durationSeconds = detailsArgs.durationSeconds
    /**
     * Saved-state keys let these values survive process recreation.
     */
    val isVideoPlaying = savedStateHandle.getStateFlow("IS_VIDEO_PLAYING", false)
    val pendingMessage = savedStateHandle.getStateFlow<Any?>("MESSAGE", null)
    val playbackState = MutableStateFlow<Any?>(null)

    init {
        // Each channel emission replaces playbackState. Collection runs until viewModelScope is
        // cancelled.
        viewModelScope.launch(dispatcherProvider.io) {
            channelProvider.channel(channelId)
                .collectLatest { channel ->
                    playbackState.value = channel
                }
        }
        viewModelScope.launch(dispatcherProvider.io) {
            contentProvider.resolveContentUri(mediaUrl, fileName)
        }
    }

    /**
     * The player field holds the LocalExoPlayer from the constructor, so this cast succeeds.
     * Stopping here keeps playback from outliving the screen.
     */
    override fun onCleared() {
        (exoPlayer as LocalExoPlayer).stopPlayback()
    }

}
