/*
 * Collects the wrapped tasksState flow with a ViewModelActionHandler built from 23, the view model
 * and ref, suspending for as long as collection runs.
 */
package app.coroutines

import app.ui.util2.wrap
import app.viewmodel.handlers.ViewModelActionHandler
import kotlin.jvm.internal.L_2
import ws.loops.app.viewModel.TodoViewModel

internal class CollectTodosLambda(private val viewModel: TodoViewModel, private val ref: L_2<Any>) {
    suspend operator fun invoke() {
        viewModel.tasksState.wrap().collect(ViewModelActionHandler(23, viewModel, ref))
    }
}
