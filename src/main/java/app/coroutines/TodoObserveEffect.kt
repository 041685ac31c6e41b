package app.coroutines

import app.dispatch3.ActionDispatcher
import app.ui.util2.wrap2
import ws.loops.app.viewModel.TodoViewModel

suspend fun TodoObserveEffect(viewModel: TodoViewModel) {
    // Items go through wrap2, then to ActionDispatcher with 19 instead of 18.
    viewModel.itemsFlow.wrap2()
        .collect(ActionDispatcher(viewModel, 19))
}
