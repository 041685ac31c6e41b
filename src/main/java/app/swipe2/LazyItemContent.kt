/*
 * Renders one row of a lazy task list: it looks up the task at the given index, then hands
 * ComposeHelpers.ReorderableLazyItem a PagerItemLambda overlay built from that task and the
 * passed-through callbacks, with the task id as the reorder key.
 */
package app.swipe2

import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.collections.LooperNameMap
import helpers.ComposeHelpers
import model.Task
import app.ui2.PagerItemLambda
import app.reorderable.TodoListState

@Composable
fun LazyItemScope.LazyItemContent(
    tasksList: List<Task>,
    index: Int,
    listState: TodoListState,
    selectable: Boolean,
    anchorView: View,
    onHeaderClick: (Any?) -> Any?,
    nameMap: LooperNameMap,
    onItemClick: (Any?) -> Any?,
    onItemLongClick: (Any?) -> Any?,
    onItemSelected: (Any?) -> Any?,
    onItemAction: (Any?) -> Any?,
) {
    // An index outside tasksList throws; TaskListBuilder only passes indexes below openTasks.size.
    val task = tasksList[index]
    // This is the same id TaskListBuilder uses as the lazy-list key for this row.
    val reorderableId = task.id
    // Finished tasks cannot be reordered.
    ComposeHelpers.ReorderableLazyItem(
        lazyItemScope = this,
        state = listState,
        reorderableId = reorderableId,
        enabled = !task.isDone(),
        overlay = PagerItemLambda(
            selectable,
            anchorView,
            onHeaderClick,
            task,
            nameMap,
            onItemClick,
            onItemLongClick,
            onItemSelected,
            onItemAction,
        ),
    )
}
