/*
 * Rebuilds a CalendarState from a six-item positional list by casting each slot, so a shorter list
 * or a wrong type in any slot throws.
 */
package calendar.compose

import java.time.DayOfWeek
import java.time.YearMonth
import calendar.core.OutDateStyle

object CalendarStateMapper : (List<Any?>) -> CalendarState {
    override fun invoke(list: List<Any?>): CalendarState {
        val startMonth = list[0] as YearMonth
        val endMonth = list[1] as YearMonth
        val currentMonth = list[2] as YearMonth
        val firstDayOfWeek = list[3] as DayOfWeek
        val outDateStyle = list[4] as OutDateStyle
        val visibleItemState = list[5] as VisibleItemState
        // The argument order differs from the list order: currentMonth comes after firstDayOfWeek
        // here.
        return CalendarState(
            startMonth,
            endMonth,
            firstDayOfWeek,
            currentMonth,
            outDateStyle,
            visibleItemState,
        )
    }
}
