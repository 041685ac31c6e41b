/*
 * Refetches the admin list on every ready event from the activity provider, cast to MessageRelay.
 */
package app.admin

import androidx.lifecycle.viewModelScope
import app.sync.MessageRelay
import ws.loops.app.viewModel.admin.AdminViewModel

fun AdminViewModel.refreshAdminList() = viewModelScope.launchWithCatcher {
    (activityProvider as MessageRelay).readyEvents.collect {
        fetchAdminList()
    }
}
