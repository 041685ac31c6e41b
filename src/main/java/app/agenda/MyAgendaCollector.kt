/*
 * Reloads events for selectedDate on each updatedEvents emission.
 */
package app.agenda

import kotlinx.coroutines.flow.collectLatest
import ws.loops.app.viewModel.home.MyAgendaViewModel

suspend fun MyAgendaViewModel.collectUpdatedEvents() {
    // The emitted value is ignored. collectLatest cancels a load that is still running when a
    // newer emission arrives.
    activityProvider.updatedEvents.collectLatest { loadEvents(selectedDate) }
}
