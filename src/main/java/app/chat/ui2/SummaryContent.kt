/*
 * Draws one padded, full-width row that summarises a file attachment. It places a file-type row
 * with the icon, MIME type and page count at one end and pushes an optional status text to the
 * other end.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.channel.MessageMetadata
import app.model2.FileAttachment
import app.model2.MessageStatus2
import app.theme.Dimens

class SummaryContent(
    val attachment: FileAttachment,
    val metadata: MessageMetadata?,
    val caption: CharSequence,
    val hideStatus: Boolean,
    val subtitle: String,
    val subtitleStyle: MessageStatus2,
) {
    @Composable
    operator fun invoke(): Unit {
        // Remembered so the padding and full-width modifier are not rebuilt on every
        // recomposition.
        val modifier = remember { Modifier.padding(horizontal = Dimens.horizontalPadding).fillMaxWidth(1.0f) }
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The page count falls back to 0 when metadata or its file metadata is missing.
            FileTypeRow(
                icon = attachment.icon,
                mime = attachment.mime,
                pages = metadata?.fileMetadata?.pageCount ?: 0,
            )
            // The status shows only when caption is empty and hideStatus is false. With a caption,
            // or with hideStatus true, the row holds just the file type.
            if (caption.isEmpty() && if (hideStatus) false else true) {
                StatusText(
                    text = subtitle,
                    style = subtitleStyle,
                )
            }
        }
    }
}
