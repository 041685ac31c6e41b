/*
 * Renders a chat message's media attachment as a sized, clickable preview that stacks an image, an
 * optional inline video player, a play badge and a transfer-status overlay in one centered Box.
 * MessageMediaPreviewContent works out the box size, draws the layers in order and hands the
 * status overlay to TransferProgress. For variant attachments it reports the cache status to its
 * caller whenever the file metadata changes, and reports null when it leaves composition. The
 * isVideoReady state is set by the player's first-frame callback and cleared whenever the player
 * is not shown.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.times
import androidx.media3.exoplayer.ExoPlayer
import attachments.isImage
import app.channel.MessageMetadata
import app.ui5.LoadingIndicator
import icons.PlayIcon
import app.chat.input.UploadRetry
import logging2.AppLogger
import app.media2.UrlModel
import app.chat.messages.CacheStatus
import app.model2.FileAttachment
import app.model2.FileAttachmentVariant
import model.MessageStatus
import modifiers.clickableNoRipple
import theme.ModernMessageBubbleTokens
import video.VideoPlayer

// Max indicator size
val maxIndicatorSize = 50.dp

/**
 * fileTransferProgress is a lambda, so the progress is read only while TransferProgress composes.
 * Most callbacks are nullable, and a null one makes its gesture do nothing.
 */
@Composable
fun MessageMediaPreviewContent(
    attachment: FileAttachment,
    size: DpSize? = null,
    availableWidth: Dp,
    isPlaying: Boolean,
    showPlayer: Boolean,
    isVariant: Boolean = attachment is FileAttachmentVariant,
    showStatus: Boolean = true,
    showControls: Boolean = true,
    status: MessageStatus?,
    metadata: MessageMetadata? = null,
    fileTransferProgress: () -> Float?,
    player: ExoPlayer? = null,  // video player
    onPlayClick: (() -> Unit)? = null,
    onStop: (() -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
    onCancelUpload: (() -> Unit)? = null,
    onError: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onCacheStatusChange: ((FileAttachment, CacheStatus?) -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    onImageError: (() -> Unit)? = null
) {
    val padding = ModernMessageBubbleTokens.ImagePadding

    if (isVariant) {
        // Keyed on fileMetadata, so the current cache status is sent again each time the metadata
        // object changes.
        LaunchedEffect(metadata?.fileMetadata) {
            onCacheStatusChange?.invoke(attachment, metadata?.fileMetadata?.cacheStatus)
        }
        // With a Unit key this runs only when the block leaves composition. That happens on
        // disposal or when isVariant turns false, and it clears the reported status with null.
        DisposableEffect(Unit) {
            onDispose { onCacheStatusChange?.invoke(attachment, null) }
        }
    }

    // Set once the video player has rendered its first frame
    val isVideoReady = remember { mutableStateOf(false) }

    val width = attachment.width
    val height = attachment.height
    if (width != null && height != null) {
        // Warn if image is very large (> ~100 MB for RGBA image)
        val bytesPerPixel = 4 // RGBA
        // Example: 5000 x 6000 x 4 = 120,000,000, which is above 104,857,600, so a warning is
        // logged. This check only logs; rendering is unchanged, and it runs on every
        // recomposition.
        val estimatedBytes = width * height * bytesPerPixel
        val maxSafeSize = 100 * 1024 * 1024 // 100 MB
        if (estimatedBytes > maxSafeSize) {
            AppLogger.warn("attachment file ${attachment.fileName} is very large - $width x $height pixels, ${attachment.size} bytes")
        }
    }

    val url = attachment.getUrl()
    // An empty URL yields a null model. The model is rebuilt only when the URL changes, not when
    // only the hash changes.
    val urlModel = remember(url) { if (url.isNotEmpty()) UrlModel(url, attachment.hash) else null }

    // Media is laid out inside the bubble's image padding, so that padding is taken off the usable
    // width.
    val availableMaxWidth = availableWidth - padding

    // availableWidth is in the keys because availableMaxWidth is derived from it.
    val mediaModifier = remember(width, height, size, availableWidth, isPlaying, onClick, onLongClick) {
        // Explicit size wins, else keep the aspect ratio within the available width
        val sizeModifier = if (size != null) {
            Modifier.size(size.width, size.height)
        } else {
            // Example: an 800 x 600 attachment with 300dp usable width gives 600 / 800 * 300 =
            // 225dp of height. If either dimension is null, only the width is fixed.
            width?.let { w ->
                height?.let { h -> Modifier.size(availableMaxWidth, h.toFloat() / w * availableMaxWidth) }
            } ?: Modifier.width(availableMaxWidth)
        }
        sizeModifier
            .clip(ModernMessageBubbleTokens.MediaShape)
            .combinedClickable(onLongClick = onLongClick, onClick = { onClick?.invoke() })
            .testTag("MessageMediaPreviewContent")
    }

    Box(modifier = mediaModifier, contentAlignment = Alignment.Center) {
        val aspectRatio = remember(attachment) { attachment.getAspectRatio() }

        // Changing fileName discards the remembered image modifier and scale, so the image layer
        // starts fresh for the new file.
        key(attachment.fileName) {
            val imageModifier = remember { ModernMessageBubbleTokens.MediaModifier.matchParentSize() }
            // Crop fills an explicitly sized box. FillWidth keeps the full width when the box
            // follows the aspect ratio.
            val contentScale = remember(size) { if (size != null) ContentScale.Crop else ContentScale.FillWidth }
            MediaImage(
                imageModifier,
                urlModel,
                attachment.width,
                aspectRatio,
                contentScale,
                showProgress = !attachment.isImage(),
                onError = onImageError
            )
        }

        if (showControls) {
            // The player is shown only when a player instance is supplied, even if isPlaying is
            // true.
            if ((showPlayer || isPlaying) && player != null) {
                // The placeholder covers the image until the first frame is rendered.
                if (!isVideoReady.value) {
                    VideoPlaceholder()
                }
                // onStop fires when this branch leaves composition, for example when showPlayer
                // and isPlaying both become false.
                DisposableEffect(Unit) {
                    onDispose { onStop?.invoke() }
                }
                val playerModifier = remember(isPlaying) {
                    Modifier.clickable {
                        // A tap on a playing non-variant video goes to onPlayClick. Any other tap
                        // goes to the general onClick.
                        if (isPlaying && !isVariant) onPlayClick?.invoke() else onClick?.invoke()
                    }
                }
                VideoPlayer(
                    playerModifier,
                    player,
                    useController = false,
                    onFirstFrameRendered = { isVideoReady.value = true }
                )
            } else {
                // Resetting here makes the placeholder show again the next time the player
                // appears.
                isVideoReady.value = false
            }

            // Icon over cached media that is not playing
            if (!attachment.isImage() && !isPlaying) {
                val cacheStatus = metadata?.fileMetadata?.cacheStatus
                // The badge appears only for cached media whose message is neither pending nor
                // failed.
                if (cacheStatus == CacheStatus.Cached && status != MessageStatus.Pending && status != MessageStatus.Error) {
                    val iconSize = remember(size) {
                        // Example: an explicit 120dp width gives a 40dp icon, while 300dp is
                        // capped at 50dp.
                        if (size == null) maxIndicatorSize else min(size.width / 3, maxIndicatorSize)
                    }
                    val iconModifier = remember(iconSize) {
                        ModernMessageBubbleTokens.MediaModifier
                            .size(iconSize)
                            .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                            .padding(ModernMessageBubbleTokens.IndicatorPadding)
                    }
                    // A tap on the badge starts playback through onPlayClick, with no ripple.
                    Icon(
                        imageVector = PlayIcon,
                        contentDescription = null,
                        modifier = iconModifier.clickableNoRipple({ onPlayClick?.invoke() }, true),
                        tint = Color.White
                    )
                }
            }
        }

        // Media/error indicator overlay (spinner or error icon) over the preview
        if (showStatus) {
            // Drawn last, so it sits above the image, the player and the badge.
            TransferProgress(
                isImage = attachment.isImage(),
                status = status,
                metadata = metadata,
                fileTransferProgress = fileTransferProgress,
                onRetry = onRetry,
                onCancel = onCancelUpload,
                onError = onError
            )
        }
    }
}

// Upload progress, upload retry, or download progress while the file is not cached
@Composable
private fun TransferProgress(
    isImage: Boolean,
    status: MessageStatus? = null,
    metadata: MessageMetadata? = null,
    fileTransferProgress: () -> Float?,
    onRetry: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onError: (() -> Unit)? = null,
) {
    // The branches are checked in order: a pending upload, then a failed one (only if onError is
    // given), then images that are not cached. Non-image media that is neither pending nor failed
    // shows no overlay here.
    if (status == MessageStatus.Pending) {
        val progress = fileTransferProgress()
        // Without a progress value the indicator is indeterminate.
        if (progress == null)
            LoadingIndicator()
        else
            LoadingIndicator(progress = progress, onRetry = onRetry, onCancel = onCancel)
    } else if (status == MessageStatus.Error && onError != null) {
        // Retrying a failed upload calls onError, not onRetry.
        UploadRetry(onRetry = onError)
    } else if (isImage) {
        val isFileCached = metadata?.fileMetadata?.cacheStatus == CacheStatus.Cached

        if (!isFileCached) {
            val progress = fileTransferProgress()
            // During a download the indicator can offer retry, but it has no cancel action.
            if (progress == null) LoadingIndicator()
            else LoadingIndicator(progress = progress, onRetry = onRetry)
        }
    }
}
