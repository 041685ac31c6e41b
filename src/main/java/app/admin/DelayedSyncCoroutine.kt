/*
 * Stores the current time as the last entry into the admin screen.
 */
package app.admin

import app.auth.DateUtils.nowMillis
import ws.loops.app.viewModel.admin.AdminDetailViewModel

suspend fun delayedSync(viewModel: AdminDetailViewModel) {
    viewModel.dataStore.setLastEnteredAdminScreen(nowMillis())
}
