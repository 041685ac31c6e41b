/*
 * Builds a one-argument view-model callback chosen by variant, casting the untyped argument to the
 * type that handler takes.
 */
package app.hours

import ws.loops.app.viewModel.WorkingHoursViewModel
import ws.loops.common.model.WorkingHoursDay
import app.model2.WorkingHoursTime

fun WorkingHoursFunctionReference(
        viewModel: WorkingHoursViewModel,
        variant: Int
) : (Any?) -> Unit {
    // The casts run only when the callback is called, so an argument of the wrong type throws
    // ClassCastException at that point. Variant 4 and above toggle the time-picker expansion.
    return { p1 ->
        when (variant) {
            0 -> viewModel.setToAlways(p1 as Boolean)
            1 -> viewModel.onStartTimeChange(p1 as WorkingHoursTime)
            2 -> viewModel.onEndTimeChange(p1 as WorkingHoursTime)
            3 -> viewModel.onDayClick(p1 as WorkingHoursDay)
            else -> viewModel.setTimePickerExpanded(p1 as Boolean)
        }
    }
}
