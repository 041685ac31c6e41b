/*
 * Stores the current time in milliseconds as the last click on organization contacts.
 */
package app.network3

import app.auth.DateUtils
import ws.loops.app.viewModel.myNetwork.ContactsViewModel

suspend fun ContactsViewModel.DelayedContactsLoadSuspend() {
    this.userPreferenceRepository.setLastClickedMyOrganizationContacts(
        DateUtils.nowMillis()
    )
}
