/*
 * Turns a file attachment into a media grid item, and classifies attachments as image or video.
 * buildAttachmentMessage picks the media type from the stored mimeType. For video it fetches
 * content through the ContentProvider, and it prefers the resulting local file URI over the remote
 * url. isImage and isVideo instead look up a MIME type from the extension, so their answers can
 * differ from the stored mimeType.
 */
package app.attachments

import android.net.Uri
import android.webkit.MimeTypeMap
import app.channel.MediaGridItem
import app.channel.MediaType
import app.format.toDuration
import app.mime.isImageMimeType
import app.mime.isVideoMimeType
import app.model2.FileAttachment
import app.model2.MessageType
import app.ui.util.AppUtils
import java.io.File
import ws.loops.common.messaging.api.ContentProvider

suspend fun FileAttachment.buildAttachmentMessage(
    channelName: String,
    provider: ContentProvider,
): MediaGridItem {
    if (this !is FileAttachment) {
        throw IllegalArgumentException("Unexpected attachment type $type")
    }
    val isImage = mimeType.isImageMimeType()
    val isVideo = mimeType.isVideoMimeType()

    // Only video attachments are fetched into a local file.
    val localFile: File? = if (isVideo) {
        // A MIME type that counts as both image and video is fetched as an Image.
        if (isImage) {
            // getOrNull turns a failed fetch into null, so localUrl then falls back to the remote
            // url.
            provider.fetchContent(
                url = url,
                extension = extension,
                contentDigest = hash,
                mediaType = MessageType.Image,
                widthHint = width,
                aspectRatioHint = aspectRatio,
            ).getOrNull()
        } else {
            provider.fetchContent(
                url = url,
                extension = extension,
                contentDigest = hash,
                mediaType = MessageType.Video,
                widthHint = width,
                aspectRatioHint = aspectRatio,
            ).getOrNull()
        }
    } else {
        null
    }
    // Image is checked first, so a type matching both maps to IMAGE. Anything else throws, and in
    // that case no fetch has been made.
    val mediaType = when {
        isImage -> MediaType.IMAGE
        isVideo -> MediaType.VIDEO
        else -> throw IllegalArgumentException("Unsupported media type for $mimeType")
    }
    // duration is formatted from aspectWidth and is an empty string when that is null.
    return MediaGridItem(
        mediaType = mediaType,
        attachmentId = id,
        messageId = messageId,
        title = AppUtils.joinIfNotBlank(fileName, extension),
        extension = extension,
        channelId = channelId,
        channelName = channelName,
        hash = hash,
        localUrl = localFile?.let { Uri.fromFile(it) }?.toString() ?: url,
        url = url,
        duration = aspectWidth?.toDouble()?.toDuration() ?: "",
        width = width,
        aspectRatio = aspectRatio,
    )
}

fun FileAttachment.isImage(): Boolean =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension).isImageMimeType()

fun FileAttachment.isVideo(): Boolean =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension).isVideoMimeType()
