/*
 * Emits today's date on updatedEvents, which makes collectUpdatedEvents reload selectedDate.
 */
package app.agenda

import java.time.LocalDate
import ws.loops.app.viewModel.home.MyAgendaViewModel

suspend fun MyAgendaViewModel.refreshAgendaForToday() {
    activityProvider.updatedEvents.emit(LocalDate.now())
}
