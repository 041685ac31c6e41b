/*
 * Watches the pager's current page and runs PageLoadEffect for it once it has stayed unchanged for
 * 250 ms. collectLatest cancels a load that is still running when a newer page arrives, so a quick
 * swipe across several pages loads only the page it stops on.
 */
package app.calendar

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.model.DateGroupKey
import app.viewmodel.CalendarViewModel
import java.time.LocalDate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

suspend fun DebouncedPageLoad(
    pagerState: PagerState,
    anchorDate: LocalDate,
    pageOffset: Int,
    viewModel: CalendarViewModel,
    onRangeSelected: (DateGroupKey) -> Unit,
    loadingState: MutableState<Boolean>,
) {
    snapshotFlow { pagerState.currentPage }
        .debounce(250L)
        .collectLatest { page -> PageLoadEffect(page, pageOffset, anchorDate, viewModel, onRangeSelected, loadingState) }
}
