/*
 * Turns each later current date group from the view model into a pager target. After the first
 * emission, it takes the selected entry from L_2.W while loading is true and from L_2.N otherwise,
 * then clears the flag. It passes L_2.L's result to onPageLoaded and the selected date to
 * onRangeSelected. Finally it hands the date's page to PagerState.g with the pager.
 */
package app.calendar

import Dd.L_2
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.model.DateGroupItem
import app.model.DateGroupKey
import app.model.DateGroupType
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.FlowCollector

class DateRangeCollector(
    private val loading: MutableState<Boolean>,
    private val onPageLoaded: (DateGroupKey) -> Unit,
    private val onRangeSelected: (DateGroupKey) -> Unit,
    private val anchorDate: LocalDate,
    private val pageOffset: Int,
    private val pagerState: PagerState,
) : FlowCollector<DateGroupItem> {
    /**
     * The emission counter lives as long as the instance; ScrollToDateEffect builds a fresh
     * collector for each collection, so the first-emission skip applies once per collection.
     */
    private var emitted = 0
    override suspend fun emit(value: DateGroupItem) {
        val idx = emitted++
        if (idx < 0) throw ArithmeticException("Index overflow has happened")
        // The first emission is the value present when collection starts; only later ones move the pager.
        if (idx == 0) return
        val selected = if (loading.value) L_2.W(value.dates) else L_2.N(value.dates)
        loading.value = false
        if (selected != null) {
            onPageLoaded(L_2.L(value.dates))
            val date = selected.date
            onRangeSelected(DateGroupKey(date, DateGroupType.RangeDate))
            // Signed day distance from anchorDate, the inverse of PageLoadEffect's page-to-date
            // step. Example: anchor on the 10th and date on the 7th gives -3, and with pageOffset
            // 100 the target is page 97.
            val delta = when {
                date == anchorDate -> 0
                date < anchorDate -> -date.until(anchorDate, ChronoUnit.DAYS).toInt()
                else -> anchorDate.until(date, ChronoUnit.DAYS).toInt()
            }
            PagerState.g(pagerState, delta + pageOffset)
        }
    }
}
