/*
 * Draws the text of a quoted message: an optional sender name above one MessageText that is cut
 * off with an ellipsis.
 */
package app.chat.quote

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.chat.ui2.MessageText
import app.chat.ui2.SenderName
import app.model2.MessageType
import app.theme.ThemeTokens
import ws.loops.common.model.Message

@Composable
internal fun QuotedText(
    modifier: Modifier = Modifier,
    name: String?,
    userColor: String? = null,
    theme: Color?,
    quotedMessage: Message,
    text: String,
    textStyle: TextStyle,
    maxLines: Int
) {
    if (name != null) {
        SenderName(QuotedTextPadding, name, theme, userColor, 2)
    }

    // Only Text messages keep the caller's maxLines. Every other type is capped at one line, so
    // maxLines 3 on a Contact quote still shows 1 line.
    val textMaxLines = when (quotedMessage.type) {
        MessageType.Text -> maxLines
        else -> 1
    }
    MessageText(
        modifier = modifier,
        text = text,
        style = textStyle,
        maxLines = textMaxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * This padding is for the sender name. Its end inset is QuotedMessageTextEndPadding plus dp4.
 */
internal val QuotedTextPadding = Modifier.padding(
    start = 0.dp,
    top = ThemeTokens.dp4,
    end = ThemeTokens.QuotedMessageTextEndPadding + ThemeTokens.dp4,
    bottom = 0.dp
)
