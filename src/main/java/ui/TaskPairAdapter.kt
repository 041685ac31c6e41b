/*
 * A two-argument callback whose action is chosen by which. When which is 0, it moves a sub-item
 * inside the detail view model's list during a drag (p1 is the target index, p2 the source index)
 * and records the drag indices. Any other value forwards a task click, with an optional index, to
 * the to-do view model.
 */
package ui

import kotlin.Unit
import kotlinx.coroutines.flow.update
import todo.BaseTaskViewModel
import todo.SubItemsState
import ws.loops.app.viewModel.TodoViewModel
import ws.loops.app.viewModel.todo.TaskDetailViewModel
import ws.loops.common.model.Task

class TaskPairAdapter(private val host: BaseTaskViewModel, private val which: Int) : (Any, Any?) -> Unit {
    override fun invoke(p1: Any, p2: Any?) {
        when (which) {
            0 -> {
                val to = (p1 as Number).toInt()
                val from = (p2 as Number).toInt()
                val viewModel = host as TaskDetailViewModel
                val state = viewModel.subItemsState
                val size = (state.value.items ?: emptyList()).size
                // Moves that reach past the list are ignored; for example, with size 3, from = 3
                // leaves the list and drag indices untouched.
                if (to < size && from < size) {
                    // The item is removed before it is reinserted. For example, [A, B, C] with
                    // from 0 and to 2 becomes [B, C] and then [B, C, A].
                    val list = state.value.items?.toMutableList()?.apply { add(to, removeAt(from)) }
                    // Only the primary items are replaced; secondaryItems is carried over
                    // unchanged.
                    state.update { SubItemsState(list, it.secondaryItems) }
                    // Remember where the drag started so the drop can tell whether anything moved.
                    if (viewModel.dragStartIndex == null) {
                        viewModel.dragStartIndex = from
                    }
                    // The target is overwritten on every move, so at the drop it holds the last
                    // position reached.
                    viewModel.dragTargetIndex = to
                }
            }
            else -> {
                val task = (p1 as Task)
                val index = p2 as Int?
                ((host as TodoViewModel).onTaskClick(task, index))
            }
        }
    }
}
