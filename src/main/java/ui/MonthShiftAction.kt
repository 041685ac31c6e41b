package ui

import calendar.CalendarState

// Direction 0 moves to the previous month, any other value to the next one.
class MonthShiftAction(
    @JvmField val scope:     app.jobs.J_2,
    @JvmField val state:     CalendarState,
    @JvmField val direction: Int
) : Function0<Unit> {
    override fun invoke() {
        // Direction 0 steps back one month. Every other value steps forward one.
        val month = if (this.direction == 0) {
            this.state.uiState.value.month.minusMonths(1)
        } else {
            this.state.uiState.value.month.plusMonths(1)
        }

        // Only starts the prefetch job in scope. The state is not changed here.
        C.t_2.x1(this.scope, null, null, MonthPrefetchJob(this.state, month, null), 3)
    }
}
