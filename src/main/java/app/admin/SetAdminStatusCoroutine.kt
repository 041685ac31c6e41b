/*
 * Emits the nullable status as the activity provider's ready event.
 */
package app.admin

import ws.loops.app.viewModel.admin.AdminDetailViewModel

suspend fun setAdminStatus(viewModel: AdminDetailViewModel, status: Boolean?) {
    viewModel.activityProvider.emitReady(status)
}
