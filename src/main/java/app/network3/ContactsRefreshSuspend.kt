/*
 * Refreshes contacts with permissions for each value the agenda data source emits, suspending
 * while collecting.
 */
package app.network3

import ws.loops.app.viewModel.myNetwork.ContactsViewModel

suspend fun ContactsViewModel.ContactsRefreshSuspend() {
    val agendaDataSource = inviteManager5.agendaDataSource
    agendaDataSource.collect { contacts -> refreshContactsWithPermissions(contacts) }
}
