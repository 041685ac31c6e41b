/*
 * Backs a detail screen for one media item described by its route: channel id, URL, MIME type,
 * file name and display fields. At start it mirrors the channel from channelProvider into
 * currentChannel and resolves the media URL into playbackState, both on the io dispatcher. Whether
 * the video should play lives in SavedStateHandle under "IS_VIDEO_PLAYING". onPlayClicked toggles
 * it, onPlaybackEnded clears it and rewinds, and lifecycle events pause or resume the injected
 * player. Sharing reads the resolved URI, so it only works once that resolution has finished.
 * onCleared stops the player.
 */
package ws.loops.app.viewModel

import app.sync.ActivityProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import java.io.File
import ws.loops.common.model.Channel
import ws.loops.common.model.Message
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

    /**
     * The same LocalExoPlayer instance, exposed as ExoPlayer; onCleared relies on this when it
     * casts back.
     */
    val exoPlayer: ExoPlayer = localExoPlayer
    private val messageProvider = loggedInComponentManager.messageProvider()
    private val channelProvider = loggedInComponentManager.channelProvider()
    private val _currentChannel = loggedInComponentManager.userComponent().store

    val detailsArgs = ChannelUiHelpers.navArgs(MediaItemDetailsRoute::class.java, savedStateHandle)
    val channelId = detailsArgs.channelId
    val mediaUrl = detailsArgs.mediaUrl
    val mimeType = detailsArgs.mimeType
    val fileName = detailsArgs.fileName
    val thumbnailUrl = detailsArgs.thumbnailUrl
    val aspectRatio = detailsArgs.ratio
    val durationSeconds = detailsArgs.durationSeconds
    /**
     * Both play handlers write this key, so the screen sees every change through this flow, and
     * the value outlives recreation.
     */
    val isVideoPlaying = savedStateHandle.getStateFlow("IS_VIDEO_PLAYING", false)
    val pendingMessage = savedStateHandle.getStateFlow<Message?>("MESSAGE", null)
    /**
     * Holds whatever resolveContentUri returned, or null before it finishes or when it fails;
     * onShareClicked only acts when the value is a Uri.
     */
    val playbackState = MutableStateFlow<Any?>(null)

    /** The item's loop, as the channel store holds it. */
    val currentChannel = MutableStateFlow<Channel?>(null)

    init {
        // collectLatest keeps currentChannel in step with every later channel emission until
        // viewModelScope is cancelled.
        viewModelScope.launch(dispatcherProvider.io) {
            channelProvider.channel(channelId)
                .collectLatest { channel ->
                    currentChannel.value = channel
                }
        }
        viewModelScope.launch(dispatcherProvider.io) {
            // getOrNull turns a failed resolution into null, which makes sharing do nothing rather
            // than throw.
            playbackState.value = contentProvider.resolveContentUri(mediaUrl, fileName).getOrNull()
        }
    }

    /** The screen is left (the top bar's back). */
    fun onBackClicked() = navigateBack()

    /** The bottom bar's play starts the video, or pauses it while it plays. */
    fun onPlayClicked() {
        // Flips the saved flag, for example false to true on the first click, so the same button
        // both starts and pauses.
        savedStateHandle["IS_VIDEO_PLAYING"] = !isVideoPlaying.value
    }

    /** A video played to its end stops, rewound to its start. */
    fun onPlaybackEnded() {
        savedStateHandle["IS_VIDEO_PLAYING"] = false
        // Rewinding after the flag is cleared means the next onPlayClicked starts the video from
        // its beginning.
        exoPlayer.seekTo(0)
    }

    /** The screen's lifecycle: paused, the player pauses; resumed, it plays again if it was playing. */
    fun onLifecycleEvent(event: Lifecycle.Event, isPlaying: Boolean) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> exoPlayer.pause()
            // The caller passes whether the video was playing; the player only restarts on resume
            // when that is true.
            Lifecycle.Event.ON_RESUME -> if (isPlaying) exoPlayer.play()
            else -> Unit
        }
    }

    /** The item's file (resolved into [playbackState]) goes to the system's share sheet. */
    fun onShareClicked() {
        // Returns quietly while resolution is pending or failed, or when the value is not a Uri.
        val uri = playbackState.value as? Uri ?: return
        val shared = if (uri.scheme == "file") FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(uri.path!!)) else uri
        val send = Intent(Intent.ACTION_SEND).setType(mimeType ?: "*/*").putExtra(Intent.EXTRA_STREAM, shared)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an Activity.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onCleared() {
        (exoPlayer as LocalExoPlayer).stopPlayback()
    }

}
