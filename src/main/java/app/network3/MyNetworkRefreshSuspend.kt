/*
 * Collects the activity provider's ready events, dispatching each one through an ActionDispatcher
 * bound to this view model.
 */
package app.network3

import app.dispatch3.ActionDispatcher
import ws.loops.app.viewModel.myNetwork.MyNetworkViewModel

suspend fun MyNetworkViewModel.MyNetworkRefreshSuspend() {
    val agendaDataSource = activityProvider.readyEvents

    agendaDataSource.collect(
        ActionDispatcher(
            this,
            24
        )
    )
}
