/*
 * Wraps the view model's action-click handler as a plain no-argument function value.
 */
package app.contacts.refs

import ws.loops.app.viewModel.myNetwork.ContactsViewModel

internal class ContactsViewModelAction(
    private val receiver: ContactsViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.onActionClick()
    }
}
