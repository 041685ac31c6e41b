/*
 * For each batch of deleted ids delivered by collectWith, removes the matching items from the
 * selected day's list in memory, without querying again.
 */
package app.agenda

import app.ui.util2.collectWith
import ws.loops.app.viewModel.home.MyAgendaViewModel

suspend fun MyAgendaViewModel.collectDeletedEvents() {
    activityProvider.deletedEvents.collectWith { ids ->
        selectedDateState.value = selectedDateState.value.filterNot { item ->
            item.agendaId in ids
        }
    }
}
