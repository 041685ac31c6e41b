/*
 * Suspends while the ready-event flow runs, passing each event to a collector tied to the view
 * model.
 */
package app.admin

import app.collectors.ViewModelCollector
import ws.loops.app.viewModel.admin.AdminDetailViewModel

suspend fun loadAdminDetail(viewModel: AdminDetailViewModel) {
    viewModel.activityProvider.readyEvents.collect(ViewModelCollector(viewModel, 20))
}
