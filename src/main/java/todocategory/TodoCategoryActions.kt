/*
 * Wraps five no-argument view-model actions in one function-reference class, where the constructor
 * index picks the reported method name, its signature and the branch that invoke runs. Index 0
 * goes back, 1 undoes a done mark, 2 dismisses the snackbar, 3 confirms deletion and 4 cancels it.
 * Task branches read the view model's current selection and launch work in its scope.
 */
package todocategory

import app.coroutines.DeleteTodoTask
import app.coroutines.TodoCategoryMarkOpen
import app.jobs.Dispatchers
import app.ui.ChannelUiHelpers.launchWithDefaults
import kotlin.jvm.internal.FunctionReference
import renreTia.TodoSignal
import ws.loops.app.viewModel.TodoCategoryViewModel

/**
 * Only indexes 0 to 4 keep the reported name and the invoked branch in step; any other index
 * reports goBack but runs the cancel branch.
 */
class TodoCategoryActions(model: TodoCategoryViewModel, private val index: Int) : FunctionReference(
    0,
    model,
    TodoCategoryViewModel::class.java,
    when (index) {
        1 -> "onUndoMarkTaskAsDoneClick"
        2 -> "onDismissSnackbar"
        3 -> "onConfirmTodoDeletion"
        4 -> "onCancelTodoDeletion"
        else -> "goBack"
    },
    when (index) {
        1 -> "onUndoMarkTaskAsDoneClick()V"
        2 -> "onDismissSnackbar()V"
        3 -> "onConfirmTodoDeletion()V"
        4 -> "onCancelTodoDeletion()V"
        else -> "goBack()V"
    },
    0
), () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> (receiver as TodoCategoryViewModel).goBack()
            1 -> {
            val model = receiver as TodoCategoryViewModel
            val selectedTask = model.selectedTask.value
            if (selectedTask != null) {
                // With no selected task nothing is launched; otherwise the undo runs on the IO
                // dispatcher for the task read at click time.
                selectedTask.also { model.viewModelScope.launchWithDefaults(Dispatchers.IO) {
                    TodoCategoryMarkOpen(model, it).invoke()
                } }
            }
        }

            2 -> (receiver as TodoCategoryViewModel).selectedTask.update { null }
            3 -> {
            val model = receiver as TodoCategoryViewModel
            val selectedTask = model.selectedTaskState.value
            if (selectedTask != null) {
                selectedTask.also { model.viewModelScope.launchWithDefaults(Dispatchers.Default) {
                    DeleteTodoTask(model, it).invoke()
                } }
            }
            // The load request and selection clearing sit outside the null check, so they run even
            // when no task was selected.
            model.channel.trySend(TodoSignal.LOAD)
            model.clearSelectedTask()
        }

            else -> {
                val model = receiver as TodoCategoryViewModel
                model.clearSelectedTask()
                model.channel.trySend(TodoSignal.LOAD)
                // Cancelling requests a load, then clears the selection and resets isLoading to
                // false.
                model.isLoading.value = false
            }
        }
    }
}
