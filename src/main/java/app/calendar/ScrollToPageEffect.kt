/*
 * Computes the pager page for a date as the signed day count from anchorDate plus pageOffset, so
 * anchorDate itself maps to pageOffset, and hands it with the pager to PagerState.g.
 */
package app.calendar

import androidx.compose.foundation.pager.PagerState
import app.model.DateGroupKey
import java.time.LocalDate
import java.time.temporal.ChronoUnit

suspend fun ScrollToPageEffect(
    rangeDate: DateGroupKey,
    anchorDate: LocalDate,
    pageOffset: Int,
    pagerState: PagerState,
) {
    val date = rangeDate.date
    // Example: anchor on the 10th and date on the 12th gives 2, so with pageOffset 100 the page is
    // 102; a date before the anchor gives a negative count.
    val delta = when {
        date == anchorDate -> 0
        date < anchorDate -> -date.until(anchorDate, ChronoUnit.DAYS).toInt()
        else -> anchorDate.until(date, ChronoUnit.DAYS).toInt()
    }
    PagerState.g(pagerState, delta + pageOffset)
}
