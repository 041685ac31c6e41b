/*
 * Returns the month currently shown in the calendar list, looked up in state.store by the index of
 * a visible item.
 */
package calendar.compose

import calendar.core.CalendarMonth

internal class CalendarDayProvider(
    private val state: CalendarState,
    private val orientation: Int,
) : () -> CalendarMonth {

    override fun invoke(): CalendarMonth = when (orientation) {
        0 ->
            state.store[state.listState.firstVisibleItemIndex]
        else -> {
            // Any orientation other than 0 uses the last visible item; if no item is visible,
            // index 0 is used.
            val lastVisible = state.listState.layoutInfo
                .visibleItemsInfo
                .lastOrNull()
                ?.index ?: 0
            state.store[lastVisible]
        }
    }
}
