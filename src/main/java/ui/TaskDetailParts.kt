/*
 * Maps the stored task type onto the names the task detail screen uses, and draws the screen's sub
 * item list and sub item sheet from them. Neither composable keeps state: a check or a title edit
 * shows only once the caller passes back an updated task. The sheet shares its name with the other
 * TaskBottomSheet in this package and is told apart by its parameters.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import app.coroutines.CategorizedTasks
import app.model2.Notification2
import app.model2.PublicUserProfile
import app.theme.AppTheme
import ws.loops.app.R

// The task detail screen reads the stored task (Notification2) under these names.
val Notification2.title: String get() = getTitle()
val Notification2.description: String get() = getText()
val Notification2.isCompleted: Boolean get() = isDone()
/**
 * The assignee and due date are the task's author and readAt fields, so whatever sets those fields
 * sets what this screen shows.
 */
val Notification2.assignee: PublicUserProfile? get() = author
val Notification2.dueDate: org.joda.time.DateTime? get() = readAt
/** Whether the due date carries a picked time (the date picker's `timeSelected`, stored as `pinned`). */
val Notification2.dueDateOptions: Boolean get() = pinned
val Notification2.parentId: String? get() = getParentId()
val Notification2.isReply: Boolean get() = hasReplyTo()

/**
 * The task detail's sub items: the open ones, then the done ones struck through; each with its done box, a click opens
 * it, a remove button while editing; the "add sub item" row last where [showAdd].
 */
@Composable
fun SubItemList(
    modifier: Modifier,
    contentPadding: PaddingValues,
    isEditing: Boolean,
    showAdd: Boolean,
    tasks: CategorizedTasks,
    userProfile: PublicUserProfile?,
    onMarkAsCompleteClick: (Notification2) -> Unit,
    onClick: (Notification2) -> Unit,
    onAddClick: () -> Unit,
    onReplyClick: ((Notification2) -> Unit)?,
    onDeleteClick: (Notification2) -> Unit,
    onMove: (Int, Int) -> Unit,
    onCheckedChange: (Notification2) -> Unit,
) {
    // Open tasks come first and done ones after, and a null list counts as empty: open [a, b] with
    // closed null gives [a, b]. Ids must be unique across both lists, because LazyColumn rejects a
    // repeated key.
    val items = tasks.openTasks.orEmpty() + tasks.closedTasks.orEmpty()
    LazyColumn(modifier, contentPadding = contentPadding) {
        items(items, key = { it.id }) { item ->
            Row(Modifier.fillMaxWidth().clickable { onClick(item) }, verticalAlignment = Alignment.CenterVertically) {
                // The box shows the stored state and only reports the tap. It flips once the
                // caller supplies the task with its new state.
                Checkbox(checked = item.isCompleted, onCheckedChange = { onCheckedChange(item) })
                // A weight of 1 gives the title all the width left over, which keeps the delete
                // button at the row's end.
                Text(
                    item.title,
                    Modifier.weight(1f),
                    style = AppTheme.typography.bodyMedium,
                    textDecoration = if (item.isCompleted) TextDecoration.LineThrough else null,
                )
                if (isEditing) TextButton(onClick = { onDeleteClick(item) }) { Text(stringResource(R.string.delete)) }
            }
        }
        // The add row comes after every task, done ones included.
        if (showAdd) item {
            TextButton(onClick = onAddClick) { Text(stringResource(R.string.add_sub_item)) }
        }
    }
}

/**
 * The task detail's sheet for the selected sub item: its done box and title (edited into [onSubItemChange]), delete,
 * reply where given, and close, which hides the sheet.
 */
@Composable
fun TaskBottomSheet(
    subItem: Notification2?,
    isVisible: Boolean,
    isEditing: Boolean,
    showHandle: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    onSubItemChange: (Notification2) -> Unit,
    onDeleteClick: (Notification2) -> Unit,
    onReplyClick: ((Notification2) -> Unit)?,
    onDismiss: (() -> Unit)?,
    onMarkAsCompleteClickHandler: (Notification2) -> Unit,
    onSubItemSelected: (Notification2) -> Unit,
    onOptionsClick: () -> Unit,
    chooseAssigneeResult: result.ResultRecipient?,
    chooseDueDateResult: result.ResultRecipient?,
) {
    // Both checks come first because everything below reads the sub item.
    if (!isVisible || subItem == null) return
    fun close() {
        onVisibleChange(false)
        onDismiss?.invoke()
    }
    // The full-screen backdrop closes the sheet when it is tapped outside the sheet.
    Box(Modifier.fillMaxSize().background(AppTheme.colors.overlay).clickable { close() }, contentAlignment = Alignment.BottomCenter) {
        // The empty click handler without a ripple takes taps on the sheet itself, so they never
        // reach the backdrop and close it.
        Column(Modifier.fillMaxWidth().clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}.background(AppTheme.colors.background).padding(app.theme.Dimens.paddingMedium)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = subItem.isCompleted, onCheckedChange = { onMarkAsCompleteClickHandler(subItem) })
                // The field keeps no text of its own. Each keystroke sends a copy with the new
                // title to onSubItemChange, and the text changes only when the caller passes that
                // copy back.
                TextField(
                    value = subItem.title,
                    onValueChange = { onSubItemChange(subItem.copy(title = it)) },
                    placeholder = { Text(stringResource(R.string.add_title)) },
                )
            }
            Row {
                // Delete also closes the sheet, while reply leaves it open.
                TextButton(onClick = { onDeleteClick(subItem); close() }) { Text(stringResource(R.string.delete)) }
                if (onReplyClick != null) TextButton(onClick = { onReplyClick(subItem) }) { Text(stringResource(R.string.reply)) }
                TextButton(onClick = { close() }) { Text(stringResource(R.string.close)) }
            }
        }
    }
}
