package app.agenda

import app.ui.util2.collectWith
import ws.loops.app.viewModel.home.MyAgendaViewModel

suspend fun MyAgendaViewModel.collectUpdatedEvents() {
    // The emitted value is ignored; every emission reloads the selected date.
    activityProvider.updatedEvents.collectWith { loadEvents(selectedDate) }
}
