/*
 * Builds a no-argument view-model callback chosen by variant: 0 saves, and any other number sends
 * logs by email.
 */
package app.hours

import ws.loops.app.viewModel.WorkingHoursViewModel

fun WorkingHoursActionReference(
        viewModel: WorkingHoursViewModel,
        variant: Int
) : () -> Unit {
    return {
        when (variant) {
            0 -> viewModel.save()
            else -> viewModel.sendLogsViaEmail()
        }
    }
}
