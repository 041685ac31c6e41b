/*
 * Builds the rows of a lazy column in one of two layouts, chosen by which public constructor is
 * used. One layout is the library overview: three sections, an optional toggleable section and a
 * footer. The other is a task list: a header, keyed task rows and an add-task row. Both
 * constructors feed the private one, which stores layout-specific fields as nullable. invoke reads
 * those fields back with non-null assertions, so kind and the filled fields must stay in step.
 */
package app.library.ui

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import app.channels.ui.TodoListItemContent
import app.collections.ItemList
import app.collections.ItemMap
import app.collections.ItemSet
import app.reorderable.TodoListState
import app.sync.ControlState
import app.tasks.TaskListMode
import app.tasks.ui.AddNewTaskItem
import app.tasks.ui.TasksHeaderItem

// kind 0 fills the library overview, kind 1 the task list.
class LibraryLazyColumnContent private constructor(
  private val kind: Int,
  private val mode: Enum<*>,
  private val items: ItemList,
  private val onAction: () -> Unit,
  private val modifier: Modifier,
  private val onFirstClick: (() -> Unit)?,
  private val secondItems: ItemList?,
  private val onSecondClick: (() -> Unit)?,
  private val thirdItems: ItemList?,
  private val onThirdClick: (() -> Unit)?,
  private val toggleItems: ItemList?,
  private val onToggleClick: (() -> Unit)?,
  private val listState: TodoListState?,
  private val view: View?,
  private val selection: ItemSet?,
  private val itemMap: ItemMap?,
  private val onTaskAction: ((Any?) -> Unit)?,
  private val onTaskSelect: ((Any?) -> Unit)?,
  private val onTaskMove: ((Any?, Any?) -> Unit)?,
) : (LazyListScope) -> Unit {

  /**
   * Library layout: the ControlState is stored in mode, and the task-only fields are left null.
   */
  constructor(
    toggleState: ControlState,
    firstItems: ItemList,
    onAction: () -> Unit,
    modifier: Modifier,
    onFirstClick: () -> Unit,
    secondItems: ItemList,
    onSecondClick: () -> Unit,
    thirdItems: ItemList,
    onThirdClick: () -> Unit,
    toggleItems: ItemList,
    onToggleClick: () -> Unit,
  ) : this(
    0, toggleState, firstItems, onAction, modifier,
    onFirstClick, secondItems, onSecondClick, thirdItems, onThirdClick, toggleItems, onToggleClick,
    null, null, null, null, null, null, null,
  )

  /**
   * Task layout: onAddTask is stored as onAction, and the section fields are left null.
   */
  constructor(
    tasks: ItemList,
    mode: TaskListMode,
    listState: TodoListState,
    modifier: Modifier,
    view: View,
    onTaskAction: (Any?) -> Unit,
    selection: ItemSet,
    onTaskSelect: (Any?) -> Unit,
    itemMap: ItemMap,
    onTaskMove: (Any?, Any?) -> Unit,
    onAddTask: () -> Unit,
  ) : this(
    1, mode, tasks, onAddTask, modifier,
    null, null, null, null, null, null, null,
    listState, view, selection, itemMap, onTaskAction, onTaskSelect, onTaskMove,
  )

  override fun invoke(scope: LazyListScope) {
    when (kind) {
      0 -> {
        val toggleState = mode as ControlState
        // The shared onAction handles item clicks in every section, while each section's own
        // handler is bound to the section itself. The trailing number picks the section style.
        scope.item(content = LibrarySectionItem(items, onAction, modifier, onFirstClick!!, 0))
        scope.item(content = LibrarySectionItem(secondItems!!, onAction, modifier, onSecondClick!!, 1))
        scope.item(content = LibrarySectionItem(thirdItems!!, onAction, modifier, onThirdClick!!, 2))
        // A Disabled state leaves out the toggleable section entirely; for other states
        // SectionButtonItem decides whether it reacts to clicks.
        if (toggleState != ControlState.Disabled) {
          scope.item(content = SectionButtonItem(toggleItems!!, toggleState, onAction, modifier, onToggleClick!!))
        }
        scope.item(content = LibraryFooterItem)
      }
      else -> {
        val taskMode = mode as TaskListMode
        scope.item(key = "tasksHeader", content = TasksHeaderItem)
        // Rows are keyed by task id so that each row keeps its state across updates; a lazy list
        // does not accept duplicate keys.
        scope.items(items, key = { it.id }) { task ->
          TodoListItemContent(
            task,
            listState!!,
            modifier,
            taskMode,
            view!!,
            onTaskAction!!,
            selection!!,
            onTaskSelect!!,
            itemMap!!,
            onTaskMove!!,
          )
        }
        // In Select mode the add-task row is hidden, leaving only the header and the tasks.
        if (taskMode != TaskListMode.Select) {
          scope.item(key = "addNewTaskItem") {
            AddNewTaskItem(onAction)
          }
        }
      }
    }
  }
}
