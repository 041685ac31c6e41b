/*
 * Opens the conference link of an agenda item. It finds the item among the currently loaded day's
 * items by agendaId, and passes a non-blank conference URI, together with the current activity, to
 * d_2.A0.
 */
package app.agenda

import com.bumptech.glide.d_2
import logging2.AppLogger
import ws.loops.app.viewModel.home.MyAgendaViewModel

suspend fun MyAgendaViewModel.openCalendarEvent(request: AgendaItem) {
    try {
        // Throws when the id is not in the loaded list, so the catch below logs the error and
        // shows the update-failed message.
        val event = selectedDateState.value.find { item -> item.agendaId == request.agendaId } ?: error("calendar event with id ${request.agendaId} not found")
        val conferenceUri = event.conferenceUri

        // A null or blank link ends quietly, with no message.
        if (conferenceUri.isNullOrBlank()) {
            return
        }

        activityProvider.activity?.let { activity -> d_2.A0(activity, conferenceUri) }
    } catch (exception: Throwable) {
        AppLogger.error("failed to get calendar event", exception)
        activityProvider.activity?.showUpdateFailedMessage()
    }
}
