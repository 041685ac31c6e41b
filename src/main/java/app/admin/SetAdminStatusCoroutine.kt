package app.admin

import app.sync.MessageRelay
import ws.loops.app.viewModel.admin.AdminDetailViewModel

suspend fun setAdminStatus(viewModel: AdminDetailViewModel, status: Boolean?) {
    // A null status is passed to emitReady unchanged.
    (viewModel.activityProvider as MessageRelay).readyEvents.emit(status)
}
