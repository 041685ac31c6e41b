/*
 * Mirrors the repository's observed value for a group into rcsTaskLists, writing null whenever an
 * emission is null.
 */
package taskdetail

import flows.collect
import flows.toMutableStateFlow
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel

private suspend fun observeTodoList(viewModel: TodoBottomSheetViewModel, groupId: String) {
    viewModel.repository.observe(groupId).toMutableStateFlow().collect { result ->
        viewModel.rcsTaskLists.value = result?.value
    }
}
