/*
 * Loads calendar events for a three-week window around a date and splits them into the current
 * participant's events and everyone else's, grouped by day. Failures go back through selectDate,
 * either after re-authentication with a fresh count of 3 or after a 2-second wait with one retry
 * fewer. Only when no retries remain is an error shown and an empty result used. Results are added
 * into the view model's dateRangeState and otherDatesState maps.
 */
package app.viewModel.createMeeting

import app.calendar.groupEventsByDay
import app.date.CalendarDay
import app.logging.Logger
import app.signin.isSignInRequired
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import ws.loops.app.R
import ws.loops.app.viewModel.createMeeting.CreateMeetingViewModel
import ws.loops.common.network.SSOEndpoint

class CalendarScheduleLoader(
    private val date: LocalDate,
    private val viewModel: CreateMeetingViewModel,
    private val retries: Int
) {
    suspend fun load() {
        val startTime = date.atStartOfDay(ZoneId.systemDefault()).minusDays(7)
        // The window runs from local midnight seven days before the date to fourteen days after
        // it, 21 days in all.
        val endTime = startTime.plusDays(21)

        val accountService = viewModel.authProviderFactory.createAccountService()
        val result = accountService.listEvents(
            startTime.toInstant().toEpochMilli(),
            endTime.toInstant().toEpochMilli(),
            viewModel.channelId,
            emptyList()
        ).getOrElse { error ->
            if (error.isSignInRequired()) {
                viewModel.reconnectSso(accountService.type, isRetry = true) {
                    viewModel.selectDate(date, 3)
                }
                // Returning here skips every state update; the reconnect callback reloads the same
                // date.
                return
            }

            if (retries > 0) {
                Logger.warn("Failed to get user calendar schedule, retrying..", error)
                delay(2000L)
                viewModel.selectDate(date, retries = retries - 1)
                return
            }

            Logger.error("Failed to get user calendar schedule", error)
            viewModel.showMessageResource(R.string.global_error_message)
            viewModel.isDatePickerVisible.update { false }
            // An empty map lets the code below run with no events, so the only visible change is
            // isDatePickerVisible.
            emptyMap()
        }

        val currentPup = com.bumptech.glide.d_2.c ?: ""
        val groupedEvents = groupEventsByDay(result[currentPup] ?: emptyList()).mapValues { (_, dayEvents) ->
            dayEvents.map { toEventItem(it, currentPup) }
        }

        // Merge the events of every other participant into one list per day
        val dateRange = LinkedHashMap<CalendarDay, List<CalendarEventItem>>()
        // Days shared by several participants collect all of their items, because each pass reads
        // the list already stored for that day and appends to it.
        result.filterKeys { it != currentPup }.forEach { (pup, userEvents) ->
            val eventsByDate = groupEventsByDay(userEvents).mapValues { (_, dayEvents) ->
                dayEvents.map { toEventItem(it, pup) }
            }
            eventsByDate.forEach { (day, dayItems) ->
                val merged = dateRange.getOrDefault(day, ArrayList()).toMutableList()
                merged.addAll(dayItems)
                dateRange[day] = com.bumptech.glide.d_2.X0(merged)
            }
        }

        // Adding maps replaces existing entries for the same days and keeps the other days already
        // loaded.
        viewModel.dateRangeState.update { it + groupedEvents }
        viewModel.otherDatesState.update { it + dateRange }
        viewModel.isDatePickerVisible.update { false }
    }

    private fun toEventItem(calendarEvent: SSOEndpoint.UserCalendarEventData, pupId: String) = CalendarEventItem(
        calendarEvent.id ?: UUID.randomUUID().toString(),
        calendarEvent.title,
        calendarEvent.startTime,
        calendarEvent.endTime,
        calendarEvent.location,
        calendarEvent.conference?.provider,
        calendarEvent.conference?.uri,
        pupId
    )
}
