/*
 * Turns a numeric index into one click handler on a view model, so that a card action can be
 * passed around as a plain no-argument function. Indices 0 to 6 cast the view model to
 * HomeCardsViewModel, and 7 and 8 cast it to MyAgendaViewModel. Any other index, negative ones
 * included, falls through to onConnectSSODismissed.
 */
package app.agenda.ui

import androidx.lifecycle.ViewModel
import ws.loops.app.viewModel.home.HomeCardsViewModel
import ws.loops.app.viewModel.home.MyAgendaViewModel

class CardActionFunction(val viewModel: ViewModel, val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            // The cast happens on each invoke, not at construction, so a view model of the wrong
            // type for its index only throws ClassCastException when the action runs.
            0 -> (viewModel as HomeCardsViewModel).onWhatsAppImportCardClick()
            1 -> (viewModel as HomeCardsViewModel).onCloseWhatsAppImportCardClick()
            2 -> (viewModel as HomeCardsViewModel).onCloseBringYourTeamCardClick()
            3 -> (viewModel as HomeCardsViewModel).onClosePendingInviteCardClick()
            4 -> (viewModel as HomeCardsViewModel).onRemindClick()
            5 -> (viewModel as HomeCardsViewModel).onEditWorkingHoursClick()
            6 -> (viewModel as HomeCardsViewModel).onCloseWorkingHoursClick()
            7 -> (viewModel as MyAgendaViewModel).onShowAllAgendaItemsClick()
            8 -> (viewModel as MyAgendaViewModel).onConnectToCalendarClick()
            else -> (viewModel as MyAgendaViewModel).onConnectSSODismissed()
        }
    }
}
