/*
 * Converts a pager page back to a date and compares it with the dates L_2.L and L_2.V give for the
 * view model's current group. A date outside that span has its index handed to G_2.l with the list
 * state, and a date inside it is selected directly.
 */
package app.calendar

import Dd.L_2
import androidx.compose.runtime.MutableState
import app.model.DateGroupKey
import app.model.DateGroupType
import app.viewmodel.CalendarViewModel
import java.time.LocalDate
import app.ui.lazy2.G_2

suspend fun PageLoadEffect(
    page: Int,
    pageOffset: Int,
    anchorDate: LocalDate,
    viewModel: CalendarViewModel,
    onRangeSelected: (DateGroupKey) -> Unit,
    loadingState: MutableState<Boolean>,
) {
    // Inverse of the scroll effects' delta: page 97 with pageOffset 100 gives anchorDate minus 3
    // days.
    val pageDate = anchorDate.plusDays((page - pageOffset).toLong())
    val earliestGroup = L_2.L(viewModel.currentGroup().dates).date
    val listState = viewModel.listState
    when {
        pageDate.isBefore(earliestGroup) -> {
            // Set to true only on this branch; DateRangeCollector reads the flag to choose between
            // L_2.W and L_2.N for the next group, then clears it.
            loadingState.value = true
            viewModel.indexOf(pageDate)?.let { G_2.l(listState, it) }
        }
        // A date equal to either bound counts as inside and is selected without touching the list.
        // An indexOf of null skips G_2.l but still sets the loading flag.
        pageDate.isAfter(L_2.V(viewModel.currentGroup().dates).date) -> {
            loadingState.value = false
            viewModel.indexOf(pageDate)?.let { G_2.l(listState, it) }
        }
        else -> onRangeSelected(DateGroupKey(pageDate, DateGroupType.RangeDate))
    }
}
