/*
 * Emits the given flag, which may be null, as a ready event.
 */
package app.network3

import ws.loops.app.viewModel.myNetwork.ContactsViewModel

suspend fun ContactsViewModel.SetContactsEnabledSuspend(enabled: Boolean?) {
    this.activityProvider.emitReady(enabled)
}
