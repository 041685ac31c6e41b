package zalbeZo.actions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import renreTia.TodoSelectionEvent
import ui.search.coroutines.ConfirmTodoDeletion
import ui.search.coroutines.UndoMarkTaskAsDone
import ws.loops.app.viewModel.zalbeZo.TodoSearchPersonResultViewModel

/**
 * Kotlin FunctionReferenceImpl equivalent for JVM zero-arg function references.
 * One class handles all 5 known zero-arg action references in TodoSearchPersonResultViewModel.
 */
class TodoSearchPersonResultActionReference(
    private val receiver: TodoSearchPersonResultViewModel,
    private val selector: Int,
) : () -> Unit {

    override fun invoke() {
        runAction()
    }

    // 0, 1 = goBack, 2 = onUndoMarkTaskAsDoneClick, 3 = onDismissSnackbar,
    // 4 = onConfirmTodoDeletion, else = onCancelTodoDeletion
    private fun runAction() {
        when (selector) {
            0, 1 -> receiver.goBack()
            // Does nothing when pendingAction holds null. Otherwise the undo runs on the io
            // dispatcher with the task read at click time.
            2 -> receiver.pendingAction.value?.let { task ->
                receiver.viewModelScope.launch(
                    receiver.dispatcherProvider.io,
                    block = UndoMarkTaskAsDone(receiver, task),
                )
            }
            3 -> receiver.pendingAction.update { null }
            4 -> {
                receiver.selectedTask.value?.let { task ->
                    receiver.viewModelScope.launch(
                        receiver.dispatcherProvider.default,
                        block = ConfirmTodoDeletion(receiver, task),
                    )
                }
                // Clearing runs right after launch, so ConfirmTodoDeletion still holds the task
                // captured before clearSelectedTask. trySend does not suspend, and it drops the
                // event if the channel cannot take it.
                receiver.eventChannel.trySend(TodoSelectionEvent.Clear)
                receiver.clearSelectedTask()
            }
            else -> {
                receiver.clearSelectedTask()
                receiver.eventChannel.trySend(TodoSelectionEvent.Clear)
                // Cancelling also resets isLoading to false after clearing the selection.
                receiver.isLoading.value = false
            }
        }
    }
}
