/*
 * Lays out one chat bubble inside a BoxWithConstraints. A width cap is taken from the box's
 * measured maximum, and the column is aligned to the end edge for own messages and to the start
 * edge otherwise. Each flag and callback is then passed on to MessageRow, which draws the row
 * itself.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.model2.MessageType
import app.ui5.ValueProviderLambda

class ChatBubbleContent(
    val isOwn: Boolean,
    val maxWidthFraction: Float,
    val senderName: String,
    val messageData: MessageType,
    val isSelected: Boolean,
    val isHighlighted: Boolean,
    val isPinned: Boolean,
    val isEdited: Boolean,
    val items: List<Any?>,
    val onItemClick: (Any?) -> Unit,
    val onLongClick: () -> Unit,
    val onDismiss: () -> Unit,
    val onReply: () -> Unit,
    val content: @Composable (Any?, Any?) -> Unit
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // An unbounded box keeps the cap at infinity; a finite one is first cut to 70% of its
        // width.
        val maxWidth = if (scope.maxWidth.value.isFinite()) {
            scope.maxWidth.value * 0.7f
        } else {
            Float.POSITIVE_INFINITY
        }
        val alignment = if (isOwn) Alignment.End else Alignment.Start
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = alignment
        ) {
            // Scales the 70% cap by maxWidthFraction, so a 400 dp box with a fraction of 0.5 gives
            // 400 × 0.7 × 0.5 = 140 dp.
            val maxWidthDp = maxWidthFraction * maxWidth
            // Keyed on isHighlighted only, so a new ValueProviderLambda is built just when that
            // flag changes, and MessageRow otherwise gets the same instance on each recomposition.
            val onReplyCallback = remember(isHighlighted) { ValueProviderLambda(1, isHighlighted) }
            // isSelected is passed as isAnnouncement and onReply as onDoubleClick, while
            // MessageRow's own onReply receives the remembered value above.
            MessageRow(
                senderName = senderName,
                messageData = messageData,
                isAnnouncement = isSelected,
                maxWidth = maxWidthDp,
                isOwn = isOwn,
                onReply = onReplyCallback,
                isEdited = isEdited,
                isPinned = isPinned,
                items = items,
                onItemClick = onItemClick,
                onLongClick = onLongClick,
                onDoubleClick = onReply,
                onDismiss = onDismiss,
                content = content
            )
        }
    }
}
