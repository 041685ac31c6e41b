/*
 * Reacts to each availability update. Until the state is Available, it keeps one loading-dots
 * animation running in the view model's job. Once Available, it stops that animation, clears the
 * loading text and reloads the calendar from the first day of the selected week.
 */
package app.viewModel.createMeeting

import androidx.lifecycle.viewModelScope
import app.presence.Availability
import app.util.orderedWeekDays
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.createMeeting.CreateMeetingViewModel

class AvailabilityObserver(
    private val viewModel: CreateMeetingViewModel
) {
    suspend fun observe(availability: Availability): Boolean {
        val stableAvailabilityFlow = availability == Availability.Available
        if (!stableAvailabilityFlow) {
            // Show the animated loading text until availability is known
            if (viewModel.job == null) {
                // The null check keeps repeated non-available updates from launching a second
                // animation alongside the first.
                viewModel.job = viewModel.viewModelScope.launch(viewModel.dispatchers.default) {
                    LoadingDotsAnimator(viewModel).animate()
                }
            }
            return stableAvailabilityFlow
        }

        // Joining before clearing means the animator can no longer write its text after
        // loadingMessage is set to null.
        viewModel.job?.cancelAndJoin()
        viewModel.job = null
        while (!viewModel.loadingMessage.compareAndSet(viewModel.loadingMessage.value, null)) {
        }

        // Start from the first day of the selected week
        val weekDays = orderedWeekDays()
        val dayIndex = weekDays.indexOf(viewModel.selectedDay.value.date.dayOfWeek)
        // For example, if the ordered days begin on Monday and the selected date is a Wednesday,
        // dayIndex is 2 and the date steps back two days to that Monday.
        val firstSelectedDate = viewModel.selectedDay.value.date.minusDays(dayIndex.toLong())
        viewModel.selectDate(firstSelectedDate, 3)

        return stableAvailabilityFlow
    }
}
