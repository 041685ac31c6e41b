/*
 * Draws the text and preview parts of notification-style rows inside a caller's Row. Every public
 * entry point hands its label, text line and avatar settings to renderLabeledText, which lays out
 * an optional top-aligned avatar and a weighted text column. renderMessageBody then appends a
 * trailing preview chosen by the message's notification type, such as an image, a video frame with
 * a play badge, a contact avatar, a static map, an audio icon or a file-type icon. Because the
 * column takes all leftover width, any preview ends up pinned at the row's end.
 */
package app.attachment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.image.SizedImageRequest
import app.media.AttachmentImage
import app.media.buildStaticMapUrl
import app.media2.ChannelCoverModel
import app.media2.MediaUtils
import app.media2.UrlModel
import app.message.fileAttachment
import app.message.previewUrl
import app.model2.Avatar
import app.model2.ContactAttachment
import app.model2.LocationAttachment
import app.theme.Dimens
import app.theme.ThemeTokens
import app.ui5.EmojiRow
import ws.loops.common.model.Message

/** Size of the attachment preview shown next to a message row. */
val AVATAR_SIZE: Dp = 36.dp

/** Image options shared by the attachment previews. */
val defaultImageRequest = SizedImageRequest(
    alignment = Alignment.Center,
    contentScale = ContentScale.Crop,
    size = IntSize(200, 200)
)

/**
 * Row with a title and a plain text line below it.
 */
@Composable
fun RowScope.renderAvatarRow(attachment: AttachmentType) {
    // Only the label and text are passed, so the defaults apply: both avatar and avatarSize are
    // null, which means no avatar is drawn, there is no trailing content, and the label uses the
    // emphasized style.
    renderLabeledText(
        labelText = attachment.title,
        subtitle = AnnotatedString(attachment.text)
    )
}

/**
 * Message row followed by a preview that depends on the kind of content the message carries.
 */
@Composable
fun RowScope.renderMessageBody(props: MessageNotificationProps, message: Message) {
    // The context is read here, in composable scope, because the remember calculation lambdas
    // below are not composable and cannot read LocalContext themselves.
    val context = LocalContext.current
    // Unread rows get the emphasized label style and read rows the body style. The timestamp is
    // placed as trailing content after the label, and placeholderRes is forwarded as avatarSize.
    renderLabeledText(
        labelText = props.title,
        textColor = if (props.isUnread) ThemeTokens.getExtraColors().emphasized else ThemeTokens.getShapeTokens().body,
        title = { Text(text = props.timestamp, style = ThemeTokens.getShapeTokens().caption) },
        subtitle = props.subtitle,
        avatar = props.avatar,
        showAvatar = props.showAvatar,
        avatarSize = props.placeholderRes
    )

    // The preview is chosen by props.type. Any type not listed, or a listed type whose URL or
    // attachment is missing, adds nothing after the text column.
    when (props.type) {
        MessageNotificationType.IMAGE -> {
            // If previewUrl returns null, no preview is drawn. Otherwise the UrlModel is rebuilt
            // only when the raw URL changes.
            message.previewUrl()?.let { rawUrl ->
                val imageData = remember(rawUrl) { UrlModel(rawUrl) }
                EmojiRow(
                    width = AVATAR_SIZE,
                    imageData = imageData,
                    imageAlignment = defaultImageRequest,
                    transparentCornerRadius = props.placeholderRes
                )
            }
        }

        MessageNotificationType.VIDEO -> {
            message.previewUrl()?.let { rawUrl ->
                // Preview image with a play icon drawn on top of it
                Box(contentAlignment = Alignment.Center) {
                    val imageData = remember(rawUrl) { UrlModel(rawUrl) }
                    EmojiRow(
                        width = AVATAR_SIZE,
                        imageData = imageData,
                        transparentCornerRadius = props.placeholderRes
                    )
                    // There is no key, so the same badge modifier is kept across recompositions.
                    // It gives a 24dp half-transparent black circle behind the icon.
                    val iconModifier = remember {
                        Modifier
                            .size(24.dp)
                            .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                            .padding(Dimens.spacingExtraSmall)
                    }
                    // The Box centers this icon over the preview image, so it sits in the middle
                    // of the video frame.
                    Icon(
                        imageVector = Icons.Filled.PlayArrow,
                        contentDescription = null,
                        modifier = iconModifier,
                        tint = Color.White
                    )
                }
            }
        }

        MessageNotificationType.CONTACT -> {
            // Only the first attachment is checked. If it is not a ContactAttachment, the safe
            // cast yields null and no avatar preview appears.
            val contact = message.attachments?.firstOrNull() as? ContactAttachment
            val avatarData = contact?.avatarUrl
            avatarData?.let { avatar ->
                val imageData = remember(avatar) { UrlModel(avatar) }
                EmojiRow(
                    width = AVATAR_SIZE,
                    imageData = imageData,
                    imageAlignment = defaultImageRequest,
                    isAvatar = true,
                    transparentCornerRadius = 2131231371
                )
            }
        }

        MessageNotificationType.AUDIO -> {
            // The audio preview needs no message data, so it is always a fixed drawable padded
            // inside the preview size and tinted with the theme icon tint.
            val iconModifier = remember { Modifier.size(AVATAR_SIZE).padding(Dimens.spacingSmall) }
            Image(
                painter = painterResource(2131231229),
                contentDescription = null,
                modifier = iconModifier,
                colorFilter = ColorFilter.tint(ThemeTokens.getColors().icon.tint)
            )
        }

        MessageNotificationType.LOCATION -> {
            val location = message.attachments?.firstOrNull() as? LocationAttachment
            location?.let { loc ->
                val mapUrl = remember(loc) { buildStaticMapUrl(context, loc.latitude, loc.longitude) }
                val imageData = remember(mapUrl) { UrlModel(mapUrl) }
                EmojiRow(
                    width = AVATAR_SIZE,
                    imageData = imageData,
                    imageAlignment = defaultImageRequest
                )
            }
        }

        MessageNotificationType.FILE -> {
            // The extension is read once here to serve as the remember key for the icon lookup
            // below.
            val ext = message.fileAttachment()?.extension

            val iconRes = remember(ext) {
                // A missing extension is still passed on, as orEmpty's result, so the icon lookup
                // always runs.
                val extension = message.fileAttachment()?.extension.orEmpty()
                MediaUtils.getFileIcon(context, extension)
            }
            val iconModifier = remember { Modifier.size(AVATAR_SIZE) }

            // errorRes supplies the drawable passed for the error case.
            AttachmentImage(
                modifier = iconModifier,
                imageData = iconRes,
                imageOptions = defaultImageRequest,
                errorRes = 2131231070
            )
        }

        else -> Unit
    }
}

/**
 * Row with a title and a text line below it.
 */
@Composable
fun RowScope.renderFooter(props: TextNotificationProps) {
    // This uses the same unread styling and avatar handling as renderMessageBody, but there is no
    // timestamp and no trailing preview.
    renderLabeledText(
        labelText = props.title,
        textColor = if (props.isUnread) ThemeTokens.getExtraColors().emphasized else ThemeTokens.getShapeTokens().body,
        subtitle = AnnotatedString(props.text),
        avatar = props.avatar,
        showAvatar = props.showAvatar,
        avatarSize = props.placeholderRes
    )
}

/**
 * Optional avatar followed by a single-line label (with optional trailing content) and up to three
 * lines of text below it.
 */
@Composable
fun RowScope.renderLabeledText(
    labelText: String,
    textColor: TextStyle = ThemeTokens.getExtraColors().emphasized,
    title: (@Composable () -> Unit)? = null,
    subtitle: AnnotatedString,
    avatar: Avatar? = null,
    showAvatar: Boolean = false,
    avatarSize: Int? = null
) {
    // The avatar slot is drawn when either an avatar or an avatarSize is given. With only
    // avatarSize set, channelCover is null and EmojiRow gets null image data.
    if (avatar != null || avatarSize != null) {
        val channelCover = remember(avatar) {
            if (avatar != null) ChannelCoverModel(avatar) else null
        }
        // Modifier.align comes from RowScope and keeps the avatar at the top of the row instead of
        // centering it against a taller text column.
        val avatarModifier = remember { Modifier.align(Alignment.Top) }
        EmojiRow(
            modifier = avatarModifier,
            width = Dimens.avatarSize,
            imageData = channelCover,
            isAvatar = showAvatar,
            transparentCornerRadius = avatarSize
        )
    }
    // Weight 1 with fill makes the column take whatever width the avatar and any preview added
    // after this call leave free. The horizontal padding separates the column from both of them.
    val columnModifier = remember {
        Modifier.weight(1f, fill = true).padding(horizontal = Dimens.spacingMedium)
    }
    Column(modifier = columnModifier) {
        val rowModifier = remember { Modifier.padding(top = Dimens.spacingSmall) }
        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In Compose Text an explicit color overrides the style's color. The label is
            // therefore always textPrimary, and textColor only supplies the other style
            // attributes.
            Text(
                text = labelText,
                color = ThemeTokens.getColors().textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textColor
            )
            // Trailing content follows the label in the same row and is centered vertically with
            // it.
            title?.invoke()
        }

        val failureColor = ThemeTokens.getShapeTokens().caption
        // The text line can wrap to three lines before it is ellipsized. Its color is also forced
        // to textPrimary over the caption style.
        Text(
            text = subtitle,
            color = ThemeTokens.getColors().textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = failureColor
        )
    }
}
