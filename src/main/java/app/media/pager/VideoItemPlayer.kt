/*
 * Shows a video item either as a still image or as a player surface drawn over that image, with a
 * play or pause button on top. When thumbnailSaved is true and a player is given, the surface is
 * drawn, and the image is hidden once the first frame is rendered. Otherwise only the image is
 * shown, with a loading indicator until a local uri exists. The local isLoading and thumbnailTaken
 * states link the player callbacks, the tap handler and the button. Playback is left to the caller
 * through player, looping and onPlayPauseVideoClick.
 */
package app.media.pager

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import app.channel.ItemToShare
import app.state2.ElevationSpec
import app.theme.Dimens
import app.ui.util.AttachmentImage
import app.ui.util.LoadingIndicator
import app.ui.util.clickableArea
import app.media2.UrlModel

private val playButtonModifier = Modifier
    .size(72.dp)
    .background(Color.Black.copy(alpha = .5F), CircleShape)
    .padding(Dimens.largeIconPadding)

@Composable
internal fun VideoItemPlayer(
    modifier: Modifier,
    videoItem: ItemToShare,
    videoUri: Uri? = null,
    autoPlay: Boolean = false,
    looping: Boolean,
    thumbnailSaved: Boolean,
    shape: ElevationSpec? = null,
    volume: Float = 0f,
    player: ExoPlayer?,
    onError: ((PlaybackException) -> Unit)? = null,
    onPlayPauseVideoClick: () -> Unit
) {
    var isLoading by remember { mutableStateOf(true) }
    // The button shows while loading, or when not looping and a local uri is set. For example,
    // looping false, loaded and a uri set gives true, so a play arrow is shown. Looping true and
    // loaded gives false, so the button is hidden.
    val showPlayIcon = remember(looping, isLoading, videoUri) {
        isLoading || (!looping && videoUri != null)
    }
    // This flag is set once the first frame is drawn, which removes the still image and its
    // loading indicator.
    var thumbnailTaken by remember { mutableStateOf(false) }

    // A local video uri wins over the remote url
    val attachment = remember(autoPlay, videoUri, videoItem.hash, videoItem.data) {
        // With autoPlay the preview url and hash are used, otherwise the full ones.
        val data = when (autoPlay) {
            true -> videoItem.previewData
            false -> videoItem.data
        }
        val hash = when (autoPlay) {
            true -> videoItem.previewHash
            false -> videoItem.hash
        }
        // A null uri falls through. A non-null hash and a non-blank url give a UrlModel. Otherwise
        // the raw value, which may be null or blank, is passed on.
        videoUri ?: if (hash != null && !data.isNullOrBlank()) UrlModel(data, hash) else data
    }

    Box(
        modifier = modifier
    ) {
        if (thumbnailSaved) {
            // The image and the surface share this modifier, so they fill the Box and overlap
            // exactly.
            val imageModifier = remember { Modifier.matchParentSize() }
            if (!thumbnailTaken) {
                AttachmentImage(
                    imageModifier,
                    attachment,
                    attachmentSpec = shape
                )
                // While looping, a loading indicator covers the image until the first frame
                // arrives.
                if (looping)
                    LoadingIndicator()
            }
            if (player != null)
                // The first frame clears isLoading, which hides the button while looping. An error
                // sets isLoading back to true, so the button returns, and then the error is passed
                // to the caller.
                VideoPlayerSurface(
                    modifier = imageModifier,
                    player = player,
                    overlay = Color.Black.copy(alpha = .4F),
                    volume = volume,
                    onFirstFrameRendered = remember { { thumbnailTaken = true; isLoading = false } },
                    onError = remember(onError) {
                        { error: PlaybackException ->
                            isLoading = true
                            onError?.invoke(error)
                        }
                    }
                )
        } else {
            // Tapping the still image toggles isLoading, which shows or hides the button.
            val imageModifier = remember {
                Modifier
                    .fillMaxSize()
                    .clickableArea({ isLoading = !isLoading }, true)
            }
            // This resets on every composition of this branch, so that after thumbnailSaved turns
            // true the image stays visible until a new first frame is rendered.
            thumbnailTaken = false
            AttachmentImage(
                imageModifier,
                attachment,
                attachmentSpec = shape
            )
            // The indicator stays until a local video uri is given.
            if (videoUri == null)
                LoadingIndicator()
        }
        if (showPlayIcon) {
            // A tap only calls onPlayPauseVideoClick. The icon changes when the caller passes a
            // new looping value.
            Icon(
                imageVector = if (looping) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription = null,
                modifier = playButtonModifier.clickableArea(onPlayPauseVideoClick, true),
                tint = Color.White
            )
        }
    }
}
