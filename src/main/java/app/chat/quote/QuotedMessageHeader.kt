/*
 * Shows a quoted task inside a reply bubble. QuotedMessageSection asks quotedTask for the task in
 * the quoted message and lays it out in a row only when one is found. The row holds a badge that
 * appears only for tasks with a parent task, then a selection mark that is filled when the status
 * is Done, then a column with the title and a messageRow of the task's details. The Done flag is
 * computed once and passed to every child, so they all agree on the done styling.
 */
package app.chat.quote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.message.CountBadge
import app.swipe2.SelectableItem
import app.chat.message.TextWithIcon
import app.collections.LooperNameMap
import app.model2.TaskStatus
import app.swipe2.bubblePadding
import app.swipe2.messageRow
import app.tasks.quotedTask
import app.theme.ThemeTokens
import ws.loops.common.model.Message

/**
 * The start padding is zero so the quote lines up with the bubble's left edge. The other three
 * sides get dp4, and the row spans the full width.
 */
internal val QuotedMessageReplyModifier = Modifier
    .fillMaxWidth()
    .padding(
        start = 0.dp,
        top = ThemeTokens.dp4,
        end = ThemeTokens.dp4,
        bottom = ThemeTokens.dp4
    )

internal val QuotedMessageReplyTopBottomModifier = Modifier
    .padding(
        start = 0.dp,
        top = ThemeTokens.dp4,
        end = ThemeTokens.dp8,
        bottom = 0.dp
    )

@Composable
internal fun QuotedMessageSection(
    quotedMessage: Message,
    knownLoopersNameMap: LooperNameMap
) {
    // When quotedTask yields null, nothing is emitted and the section takes no space in the
    // column.
    quotedTask(quotedMessage)?.let { quoteTask ->
        val quoteIsDone = quoteTask.status == TaskStatus.Done

        Row(
            modifier = QuotedMessageReplyModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (quoteTask.parentTask != null) {
                CountBadge(QuotedMessageReplyTopBottomModifier)
            }
            SelectableItem(
                isSelected = quoteIsDone,
                strokeWidth = ThemeTokens.selectionStrokeWidth,
                size = ThemeTokens.dp0
            )
            Column {
                TextWithIcon(modifier = bubblePadding, text = quoteTask.title, quoteIsDone)
                messageRow(
                    description = quoteTask.description,
                    isDone = quoteIsDone,
                    assigneeId = quoteTask.assignee,
                    completedBy = quoteTask.completed,
                    dueTime = quoteTask.dueAt,
                    sortOrder = quoteTask.sortOrder,
                    looperNameMap = knownLoopersNameMap
                )
            }
        }
    }
}
