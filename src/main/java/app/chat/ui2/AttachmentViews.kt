package app.chat.ui2

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.ThemeTokens3
import app.chat.messages.CacheStatus
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import files.AttachmentMetadata
import app.channel.FileMetadata
import format.displayFileName
import app.media2.MediaUtils
import app.model2.FileAttachment
import app.model2.MessageStatus2
import modifiers.clickablePadding
import modifiers.optionalClickable

/** Size of the file status icon and its progress indicator. */
val StatusIconSize = 30.dp

/** Height of the PDF thumbnail shown above a non-grouped attachment. */
val PreviewThumbnailHeight = 90.dp

/** Default row height of a grouped attachment. */
val GroupedRowHeight = 56.dp

/** Height of the file row; also the default thumbnail width of a grouped attachment. */
val FileRowHeight = 48.dp

/**
 * Height is set before padding, so the horizontal spacing lies inside the 48dp row.
 */
val FileRowModifier: Modifier = Modifier
    .height(FileRowHeight)
    .padding(horizontal = ThemeTokens3.itemSpacing)

val FileIconModifier: Modifier = Modifier.height(26.dp)

val FileNameModifier: Modifier = ThemeTokens3.contentModifier

/**
 * File status icon showing cache/download state.
 * @param metadata File metadata for status display
 * @param progressProvider Lambda providing download progress, null when there is none
 * @param onTap Callback handed to the progress indicator
 * @param onLongPress Long-press callback; not used by the icon itself
 */
@Composable
fun FileStatusIcon(
    metadata: FileMetadata?,
    progressProvider: () -> Float? = { null },
    onTap: (() -> Unit)? = null,
    onLongPress: (() -> Unit)? = null
) {
    val iconModifier = remember { Modifier.size(StatusIconSize) }
    // The provider is read on every recomposition of this icon.
    val progressValue = progressProvider.invoke()

    // Null metadata falls through to the else branch, so a progress indicator can still show
    // whenever progress is reported.
    when (metadata?.cacheStatus) {
        CacheStatus.NotCached -> { // Download arrow
            Icon(
                painter = painterResource(R.drawable.ic_componentchatcommonkit_download),
                contentDescription = null,
                modifier = iconModifier,
                tint = AppTheme.colors.primary
            )
        }
        CacheStatus.Downloading -> { // Downloading
            progressValue?.let { progress ->
                app.chat.ui.LoadingIndicatorExtearnal.animatedProgressBar(
                    modifier = iconModifier,
                    progress = progress,
                    onLongPress = null,
                    onClick = onTap
                )
            } ?: run {
                // This indicator is shown while Downloading with no progress reported. It gets no
                // progress value and no callbacks.
                app.chat.ui.LoadingIndicatorExtearnal.animatedProgressBar(
                    modifier = iconModifier
                )
            }
        }
        else -> {
            // Other states only show a progress indicator while progress is reported
            if (progressValue != null) {
                app.chat.ui.LoadingIndicatorExtearnal.animatedProgressBar(
                    modifier = iconModifier,
                    progress = progressValue,
                    onLongPress = null,
                    onClick = onTap
                )
            }
        }
    }
}

/**
 * File attachment item with file icon, file name and download status.
 *
 * Grouped attachments are shown as a compact row; otherwise the item is a clickable card,
 * followed by the message text.
 *
 * @param attachment The file attachment data
 * @param text Message text shown below the attachment
 * @param time Message time
 * @param isSent Whether the message was sent by the user
 * @param status Message status
 * @param metadata Attachment metadata holding the file metadata
 * @param fileTransferProgress Progress provider
 * @param isGrouped Whether this is shown as a compact row of a group
 * @param groupedRowHeight Row height of a grouped attachment
 * @param groupedThumbnailWidth Thumbnail width of a grouped attachment
 * @param thumbnailWidth Thumbnail width of a non-grouped attachment
 * @param onRetry Tap callback handed to the status icon
 * @param onLongClick Long-press callback handed to the status icon
 * @param onClick Callback when user taps the item
 */
@Composable
fun AttachmentItem(
    attachment: FileAttachment,
    text: CharSequence,
    time: String,
    isSent: Boolean = false,
    status: MessageStatus2?,
    metadata: AttachmentMetadata?,
    fileTransferProgress: () -> Float?,
    isGrouped: Boolean = false,
    groupedRowHeight: Dp = GroupedRowHeight,
    groupedThumbnailWidth: Dp = FileRowHeight,
    thumbnailWidth: Dp,
    onRetry: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    onClick: (() -> Unit)?
) {
    val context = LocalContext.current

    // Check if this is a PDF file
    val isPdf = remember(attachment.mimeType) {
        // Only a mimeType equal to "pdf" in any case, such as "PDF", counts as a PDF. A null
        // mimeType gives false.
        attachment.mimeType?.lowercase() == "pdf"
    }

    // Always get drawable for file icon (used for both PDFs and regular files)
    val fileIconDrawable = remember(attachment.mimeType) {
        // A null mimeType is looked up as an empty string.
        MediaUtils.getFileTypeIcon(context, attachment.mimeType ?: "")
    }

    when (isGrouped) {
        true -> {
            val rowBackground = AppTheme.palette.surface.secondary
            val rowModifier = remember(onClick, rowBackground, groupedRowHeight) {
                // The background is drawn before the clip and the click handling, so the click
                // feedback stays inside the card shape. The end padding comes last, so the click
                // area includes it.
                Modifier
                    .fillMaxWidth()
                    .height(groupedRowHeight)
                    .background(rowBackground, ThemeTokens3.cardShape)
                    .clip(ThemeTokens3.cardShape)
                    .optionalClickable(onClick)
                    .padding(end = ThemeTokens3.itemSpacing)
            }
            Row(
                modifier = rowModifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A PDF with a cached thumbnail shows it instead of the file icon
                val fileMetadata = metadata?.fileMetadata
                // CachedThumbnail draws nothing unless the file is Cached, so a PDF with a
                // thumbnail that is not yet cached shows neither the thumbnail nor the file icon.
                if (isPdf && fileMetadata?.thumbnail != null) {
                    CachedThumbnail(true, attachment.id, fileMetadata, groupedThumbnailWidth)
                } else {
                    Image(
                        painter = rememberDrawablePainter(fileIconDrawable),
                        contentDescription = null,
                        modifier = FileIconModifier.padding(start = ThemeTokens3.itemSpacing)
                    )
                }
                Column(modifier = ThemeTokens3.contentModifier) {
                    // This is recomputed whenever any field of the attachment changes, not only
                    // filename or mimeType.
                    val displayName = remember(attachment) {
                        displayFileName(attachment.filename, attachment.mimeType)
                    }
                    AttachmentText(
                        text = displayName,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Without file metadata, the page count is 0.
                    FileDetails(
                        mimeType = attachment.mimeType,
                        size = attachment.size,
                        pageCount = metadata?.fileMetadata?.pageCount ?: 0
                    )
                }
                // onRetry becomes the icon's tap callback. onLongClick is passed on but not used
                // by the icon.
                FileStatusIcon(metadata?.fileMetadata, fileTransferProgress, onRetry, onLongClick)
            }
        }
        false -> {
            Column {
                Column(
                    modifier = Modifier.clickablePadding(PaddingValues(ThemeTokens3.contentPadding), onClick)
                ) {
                    // Unlike the grouped row, a PDF card asks for the thumbnail even when none
                    // exists, which reserves a transparent area once the file is cached.
                    if (isPdf) {
                        CachedThumbnail(false, attachment.id, metadata?.fileMetadata, thumbnailWidth)
                    }
                    Row(
                        modifier = FileRowModifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = rememberDrawablePainter(fileIconDrawable),
                            contentDescription = null,
                            modifier = FileIconModifier
                        )
                        val displayName = remember(attachment) {
                            displayFileName(attachment.filename, attachment.mimeType)
                        }
                        AttachmentText(
                            modifier = FileNameModifier.weight(1f),
                            text = displayName,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        FileStatusIcon(metadata?.fileMetadata, fileTransferProgress, onRetry, onLongClick)
                    }
                }
                // The message text below the card is always laid out left to right
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    AttachmentCaption(attachment, metadata, text, isSent, time, status)
                }
            }
        }
    }
}

/**
 * Thumbnail of a cached file; nothing is shown until the file is cached.
 * @param isLarge Whether the thumbnail sits at the start of a grouped row
 * @param cacheKey Key used as the image cache signature
 * @param metadata File metadata providing the cache status and thumbnail
 * @param width Thumbnail width
 */
@Composable
fun CachedThumbnail(
    isLarge: Boolean,
    cacheKey: String,
    metadata: FileMetadata?,
    width: Dp
) {
    // Nothing is drawn until the file is Cached, and nothing is drawn for null metadata.
    if (metadata?.cacheStatus == CacheStatus.Cached) {
        val thumbnailBitmap = metadata.thumbnail

        val modifier = remember(isLarge, thumbnailBitmap, width) {
            // In a grouped row the thumbnail sits at the row's start, so its start corners are
            // rounded. Above a card, its top corners are rounded.
            val shape = when (isLarge) {
                true -> RoundedCornerShape(
                    topStart = AttachmentCornerRadius,
                    bottomStart = AttachmentCornerRadius
                )
                false -> RoundedCornerShape(
                    topStart = AttachmentCornerRadius,
                    topEnd = AttachmentCornerRadius
                )
            }
            // Padding comes before height and width, so it lies outside the thumbnail's size. The
            // clip comes before the background, so the background follows the rounded shape.
            Modifier
                .padding(if (isLarge) ThemeTokens3.contentPadding else ThemeTokens3.thumbnailPadding)
                .height(if (isLarge) 56.dp else PreviewThumbnailHeight)
                .width(width)
                .clip(shape)
                .background(
                    if (thumbnailBitmap != null) Color.LightGray else Color.Transparent,
                    RectangleShape
                )
        }

        val bitmap: Bitmap? = remember(thumbnailBitmap) { thumbnailBitmap }

        // DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk.
        CachedImage(
            modifier = modifier,
            model = bitmap,
            contentScale = ContentScale.Crop,
            alignment = Alignment.Center,
            diskCacheStrategy = DiskCacheStrategy.ALL,
            signature = ObjectKey(cacheKey)
        )
    }
}
