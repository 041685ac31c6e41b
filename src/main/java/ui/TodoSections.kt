package ui

import android.content.Context
import android.text.format.DateFormat
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.theme.Dimens
import model.TodoTask
import navigation.ObserveOnceScreenResult
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState
import todo.StarMode
import todo.TodoActionBarState
import ws.loops.app.R
import ws.loops.app.viewModel.TodoViewModel

/**
 * The todo tab's two sections, today's tasks and later ones, each under its header: a row's check toggles the task, a
 * click opens it, a long click selects it (the selected row offers reply and delete), its handle drags it to another place.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.todoSections(
    today: List<TodoTask>?,
    tomorrow: List<TodoTask>?,
    context: Context,
    viewModel: TodoViewModel,
    starMode: StarMode,
    reorderableState: ReorderableLazyListState,
    itemModifier: Modifier,
    view: View,
    selection: Any?,
    highlighted: String?,
    onItemClick: (TodoTask) -> Unit,
    onItemChecked: (TodoTask) -> Unit,
    onReply: (Any?) -> Unit,
    onDeleteRequest: () -> Unit,
) {
    // A null list becomes empty, so that section still shows its header with no rows under it.
    // Today always comes before tomorrow.
    val sections: List<Pair<Int, List<TodoTask>>> = listOf(R.string.today to today.orEmpty(), R.string.tomorrow to tomorrow.orEmpty())
    for ((header, tasks) in sections) {
        // The header's key is its string resource id, so it stays stable while the task lists
        // change.
        item(key = header) {
            Text(stringResource(header), Modifier.padding(Dimens.spacing), color = AppTheme.colors.text.secondary, style = AppTheme.typography.label)
        }
        // Lazy list keys must be unique, so a task id may appear in only one of the two lists. The
        // same id is the key ReorderableItem uses.
        items(tasks, key = { it.id }) { task ->
            val selected = (selection as TodoTask?)?.id == task.id && starMode == StarMode.Enabled
            // This key must match the items key, so the reorderable state can match a dragged
            // position to its row.
            ReorderableItem(reorderableState, key = task.id) {
                // The highlight colour appears for the highlighted id or for the selected row. A
                // row counts as selected only while star mode is Enabled: a matching selection
                // under any other mode gets the plain background and no buttons.
                Row(
                    itemModifier
                        .background(if (task.id == highlighted || selected) AppTheme.colors.surface.highlight else AppTheme.colors.background)
                        .combinedClickable(onClick = { onItemClick(task) }, onLongClick = {
                            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                            viewModel.onItemLongClick(task)
                        }),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The checkbox ignores the new checked value and hands the task to
                    // onItemChecked, so the caller decides the toggle.
                    Checkbox(checked = task.isDone(), onCheckedChange = { onItemChecked(task) })
                    // The weight gives the text all the leftover width, so the checkbox, the
                    // buttons and the handle keep their natural sizes.
                    Column(Modifier.weight(1f)) {
                        Text(task.getTitle(), color = AppTheme.colors.text.primary, style = AppTheme.typography.body)
                        // When readAt is set, it is shown in the device's date format taken from
                        // context. Without it the row has a single line.
                        task.readAt?.let { Text(DateFormat.getDateFormat(context).format(it.toDate()), color = AppTheme.colors.text.secondary) }
                    }
                    if (selected) {
                        // Reply gets the task itself. Delete only asks through onDeleteRequest,
                        // which receives no task.
                        TextButton(onClick = { onReply(task) }) { Text(stringResource(R.string.reply)) }
                        TextButton(onClick = onDeleteRequest) { Text(stringResource(R.string.delete)) }
                    }
                    // Only the icon is the drag handle, so the rest of the row keeps its click and
                    // long click.
                    Icon(Icons.Filled.Menu, stringResource(R.string.move), Modifier.padding(Dimens.spacing).draggableHandle())
                }
            }
        }
    }
}

/**
 * The bar of actions on the selected task while [isVisible]: done, today, tomorrow, reply, due date and assignee (their
 * pickers' results come back through [chooseDueDateResult] and [chooseAssigneeResult]), delete, close. Read-only offers
 * reply and close only; while editing it stays hidden.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TodoActionBar(
    state: TodoActionBarState,
    isVisible: Boolean,
    isEditing: Boolean,
    isReadOnly: Boolean,
    onMarkDone: () -> Unit,
    onMoveToToday: () -> Unit,
    onMoveToTomorrow: () -> Unit,
    onReply: (Any?) -> Unit,
    onDueDateChosen: (Any?) -> Unit,
    onRemove: () -> Unit,
    onAssigneeChosen: (Any?) -> Unit,
    onDismiss: () -> Unit,
    chooseAssigneeResult: ObserveOnceScreenResult,
    chooseDueDateResult: ObserveOnceScreenResult,
) {
    val task = state.task
    // This early return comes before the observers, so they are registered only in compositions
    // where the bar is shown.
    if (!isVisible || isEditing || task == null) return
    chooseDueDateResult.Observe(onDueDateChosen)
    chooseAssigneeResult.Observe(onAssigneeChosen)
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        FlowRow(Modifier.fillMaxWidth().background(AppTheme.colors.surface.raised).padding(Dimens.spacing)) {
            // A read-only task keeps only reply and close.
            if (!isReadOnly) {
                TextButton(onClick = onMarkDone) { Text(stringResource(R.string.mark_done)) }
                TextButton(onClick = onMoveToToday) { Text(stringResource(R.string.today)) }
                TextButton(onClick = onMoveToTomorrow) { Text(stringResource(R.string.tomorrow)) }
                // The due-date and assignee buttons run the state's own actions. Their answers
                // arrive through the observers registered above.
                TextButton(onClick = state.chooseDueDate) { Text(stringResource(R.string.due_date)) }
                // The label shows the task author's name when there is one, otherwise the generic
                // assignee text.
                TextButton(onClick = state.chooseAssignee) { Text(task.author?.name ?: stringResource(R.string.assignee)) }
                TextButton(onClick = onRemove) { Text(stringResource(R.string.delete)) }
            }
            TextButton(onClick = { onReply(task) }) { Text(stringResource(R.string.reply)) }
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
        }
    }
}
