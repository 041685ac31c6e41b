package telveTro

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.renreTia.TodoSummaryViewModel

class TodoSummaryNoArgAction(
    private val model: TodoSummaryViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // kind 0 goes back, 1 reopens the task held in summaryState, and others clear it to
        // dismiss the snackbar.
        when (kind) {
            0 -> {
                // Go back
                model.goBack()
            }
            1 -> {
                // Undo marking the task as done
                val task = model.summaryState.value ?: return
                with(model) {
                    viewModelScope.launch(ioScope.io) {
                        markTaskOpen(task)
                    }
                }
            }
            else -> {
                // Dismiss the snackbar
                model.summaryState.update { null }
            }
        }
    }
}
