/*
 * Shows a quoted message's content inside a full-width, vertically padded row with its children
 * centred vertically, or shows nothing when the message has no quoted content.
 */
package app.chat.quote

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import messages.quotedContent
import quote.QuotedContentView
import theme.Dimens
import ws.loops.common.model.Message

/**
 * Being a top-level value, one modifier instance is shared by every call.
 */
val quotedFallbackModifier = Modifier.fillMaxWidth(1f).padding(vertical = Dimens.quoteVerticalPadding)

@Composable
fun QuotedFallback(quotedMessage: Message) {
    // A null result returns before the Row, so not even the padding is emitted.
    val messageType = quotedMessage.quotedContent() ?: return
    Row(
        modifier = quotedFallbackModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        QuotedContentView(messageType)
    }
}
