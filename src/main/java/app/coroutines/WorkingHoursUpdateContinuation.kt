/*
 * Saves the edited workweek either as the local default hours or to the user's profile, depending
 * on useDefaultHours. Any thrown error clears the saving flag, logs the error and shows a generic
 * error message.
 */
package app.coroutines

import kotlinx.coroutines.flow.update
import logging.Logger
import ws.loops.app.R
import ws.loops.app.viewModel.WorkingHoursViewModel

class WorkingHoursUpdateContinuation(
    private val viewModel: WorkingHoursViewModel,
) {
    suspend fun invoke() {
        try {
            // Default hours go to preferences and are applied with null. The profile branch
            // instead clears isSaving itself and calls onSaved.
            if (viewModel.useDefaultHours) {
                viewModel.preferences.saveWorkingHours(viewModel.workweek.value)
                viewModel.applyWorkingHours(null)
            } else {
                // getOrThrow routes a failed profile update to the catch block.
                viewModel.profileRepository.value.updateWorkingHours(viewModel.workweek.value).getOrThrow()
                viewModel.isSaving.update { false }
                viewModel.onSaved()
            }
        } catch (e: Throwable) {
            viewModel.isSaving.update { false }
            Logger.error("Error updating working hours", e)
            viewModel.showMessage(R.string.error_generic_message)
        }
    }
}
