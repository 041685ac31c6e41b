/*
 * Hides the keyboard, then suspends while it collects the view model's current group for as long
 * as the calling coroutine runs, feeding each value to a new DateRangeCollector. snapshotFlow
 * sends the current group first and afterwards only values that differ, and the collector ignores
 * that first one.
 */
package app.calendar

import android.view.View
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.model.DateGroupKey
import app.ui.hideKeyboard
import app.viewmodel.CalendarViewModel
import java.time.LocalDate

suspend fun ScrollToDateEffect(
    view: View,
    viewModel: CalendarViewModel,
    loadingState: MutableState<Boolean>,
    onPageLoaded: (DateGroupKey) -> Unit,
    onRangeSelected: (DateGroupKey) -> Unit,
    anchorDate: LocalDate,
    pageOffset: Int,
    pagerState: PagerState,
) {
    hideKeyboard(view)
    snapshotFlow { viewModel.currentGroup() }
        .collect(DateRangeCollector(loadingState, onPageLoaded, onRangeSelected, anchorDate, pageOffset, pagerState))
}
