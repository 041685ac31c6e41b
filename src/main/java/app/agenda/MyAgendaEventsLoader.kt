/*
 * Observes the calendar events of one local day and publishes them as AgendaItems in
 * selectedDateState, replacing the whole list on each query result.
 */
package app.agenda

import app.data.observeQuery
import app.messaging2.QueryBuilder
import java.time.LocalDate
import java.time.ZoneId
import ws.loops.app.viewModel.home.MyAgendaViewModel

suspend fun MyAgendaViewModel.loadEvents(date: LocalDate) {
    // Day bounds are epoch millis in the system zone, and the next day's start is exclusive. On a
    // daylight-saving change day the range spans 23 or 25 hours.
    val startOfDay = date.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    val startOfNextDay = date.atStartOfDay().plusDays(1L).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    val queryBuilder = QueryBuilder()
    queryBuilder.setRealm(calendarEventsProvider.realm)
    queryBuilder.where { calendarStartTimeIsInRange(startTimeGte = startOfDay, startTimeLt = startOfNextDay) }
    // Adds an end-time bound from the start of the day, with no upper limit because endTimeLt is
    // null.
    queryBuilder.where { calendarEndTimeIsInRange(endTimeGte = startOfDay, endTimeLt = null) }
    // Suspends as long as the query flow stays open, so callers switch dates by cancelling it.
    observeQuery(calendarEventsProvider.realm, queryBuilder.query).collect { events ->
        selectedDateState.value = events.map(::AgendaItem)
    }
}
