/*
 * Lets one Function1 class stand for several view model callbacks, with kind choosing which one
 * receives the argument and what type it is cast to.
 */
package app.contacts.refs

import app.model2.AuthProviderType
import app.model2.PublicUserProfile
import ws.loops.app.viewModel.myNetwork.ContactsViewModel

internal class ContactsViewModelFunction(
    private val receiver: ContactsViewModel,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        // Kinds 1 and 2 both open a chat, and any kind other than 0, 1 or 2 is treated as an SSO
        // connect request.
        when (kind) {
            0 -> receiver.stateStore.save(p0 as String, "contactsSearchQuery")
            1 -> receiver.onChatClicked(p0 as PublicUserProfile)
            2 -> receiver.onChatClicked(p0 as PublicUserProfile)
            else -> receiver.onSSOConnectClick(p0 as AuthProviderType)
        }
    }
}
