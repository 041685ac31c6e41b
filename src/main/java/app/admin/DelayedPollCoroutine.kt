/*
 * Stores the current time as the last click on the admin requests screen.
 */
package app.admin

import app.auth.DateUtils.nowMillis
import ws.loops.app.viewModel.admin.AdminDetailViewModel

suspend fun delayedPoll(viewModel: AdminDetailViewModel) {
    viewModel.dataStore.setLastClickedAdminScreenRequests(nowMillis())
}
