/*
 * Fills a lazy list with a template's tasks as reorderable rows, keyed by task id, then adds a
 * trailing add row only outside Select mode. Each row builds its second line from the template's
 * sub item map and the looper name map. The caller's reorderable state moves the rows; this code
 * only gives haptic feedback when a drag starts and reports the index when it ends, so the caller
 * must apply the move to its own list. The delete button calls back at once with the task; no
 * confirmation is shown here.
 */
package app.templates.list

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.collections.LooperNameMap
import app.collections.SubItemsMap
import app.collections.Task
import app.templates.detail.ScreenMode
import app.theme.AppTheme
import app.theme.Dimens
import kotlinx.collections.immutable.ImmutableList
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState
import util.getDisplayName
import ws.loops.app.R

/** A template's tasks as its detail lists them. */
typealias ItemList = ImmutableList<Task>

/**
 * A template's tasks, one row each (its title, its assignee's name and how many sub items it has), then the row that adds
 * a task. A row's click selects it; outside Select mode a row is dragged by its handle to another place (the list's
 * reorderable state moves it; [onTaskDragEnd] gets its index when it is let go) and deleted by its delete button.
 */
fun LazyListScope.templateItems(
    items: ItemList,
    screenMode: ScreenMode,
    reorderableState: ReorderableLazyListState,
    itemModifier: Modifier,
    view: View,
    onTaskDragEnd: (Int) -> Unit,
    subItemsMap: SubItemsMap,
    onTaskDeleteConfirmed: (Task) -> Unit,
    knownLoopersNameMap: LooperNameMap,
    onTaskClick: (Task, Int) -> Unit,
    onAddItemClick: () -> Unit,
) {
    // Add and Edit modes both count as editable. Select mode disables dragging, hides the handle
    // and the delete button, and drops the add row.
    val editable = screenMode != ScreenMode.Select
    // The task id is both the lazy item key and the reorderable key, so ids must be unique,
    // because Compose rejects duplicate keys in a lazy list. The index is the row's position when
    // it was last composed, and the click and drag callbacks capture it.
    itemsIndexed(items, key = { _, task -> task.id }) { index, task ->
        ReorderableItem(reorderableState, key = task.id, modifier = itemModifier, enabled = editable) { _ ->
            Row(
                Modifier.fillMaxWidth().clickable { onTaskClick(task, index) }
                    .padding(horizontal = Dimens.contentPadding, vertical = Dimens.rowVerticalPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (editable) {
                    // The handle is the only place a drag can start, so a tap anywhere else on the
                    // row goes to onTaskClick.
                    Icon(
                        Icons.Filled.Menu,
                        contentDescription = null,
                        modifier = Modifier.draggableHandle(
                            onDragStarted = { view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS) },
                            onDragStopped = { onTaskDragEnd(index) },
                        ),
                    )
                }
                Column(Modifier.weight(1f).padding(horizontal = Dimens.spacing)) {
                    Text(task.getTitle(), style = AppTheme.typography.body, color = AppTheme.colors.text.primary)
                    val assignee = task.author?.getDisplayName(LocalContext.current, knownLoopersNameMap, false)
                    // A task with no entry in the map counts as having 0 sub items.
                    val subItems = subItemsMap[task.id].orEmpty().size
                    // For example, an author with a display name and 3 sub items gives two parts
                    // joined by a dot. With no author and 0 sub items the list is empty, and no
                    // second line is drawn.
                    val details = listOfNotNull(assignee, if (subItems > 0) stringResource(R.string.sub_items_count, subItems) else null)
                    if (details.isNotEmpty()) {
                        Text(details.joinToString(" · "), style = AppTheme.typography.subtitle, color = AppTheme.colors.text.secondary)
                    }
                }
                if (editable) {
                    IconButton(onClick = { onTaskDeleteConfirmed(task) }) {
                        Icon(Icons.Filled.Delete, stringResource(R.string.delete))
                    }
                }
            }
        }
    }
    // This is the same test as editable, so the add row always comes after every task row.
    if (screenMode != ScreenMode.Select) {
        item(key = "add") {
            Text(
                stringResource(R.string.add_task),
                modifier = Modifier.fillMaxWidth().clickable(onClick = onAddItemClick)
                    .padding(horizontal = Dimens.contentPadding, vertical = Dimens.rowVerticalPadding),
                color = AppTheme.colors.action.primary,
                style = AppTheme.typography.body,
            )
        }
    }
}
