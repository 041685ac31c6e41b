/*
 * Runs one home screen action chosen by an integer kind. Kind 0 restarts the home load, kind 1
 * reports a phone number formatting failure, and every other kind closes the dialog. Each branch
 * returns Unit except kind 1, which returns whatever showMessageText returns.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import ws.loops.app.R
import ws.loops.app.viewModel.HomeViewModel

class HomeViewModelAction(
    private val viewModel: HomeViewModel,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Cancel the running job before starting a new one
                viewModel.refreshJob?.cancel()
                // The job is stored so the next kind 0 call can cancel it. The load runs on the
                // Default dispatcher.
                viewModel.refreshJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
                    HomeLoadContinuation(viewModel).invoke()
                }
                Unit
            }
            1 -> {
                Logger.warn("Failed to format phone number")
                viewModel.showMessageText(viewModel.context.getString(R.string.error_generic_message))
            }
            2 -> {
                viewModel.closeDialog()
                Unit
            }
            3 -> {
                viewModel.closeDialog()
                Unit
            }
            else -> {
                viewModel.closeDialog()
                Unit
            }
        }
    }
}
