/*
 * Forwards an untyped callback argument to ContactsViewModel. The kind fixed at construction
 * decides how the argument is cast and which view model method receives it. A wrong argument type
 * throws ClassCastException.
 */
package app.callbacks

import app.channel.UIContact
import app.theme.InviteSource
import app.jobs.Dispatchers
import coroutines.builders.launch
import lifecycle.viewModelScope
import result.Failure
import result.Outcome
import result.ResultSuccess
import ws.loops.app.viewModel.myNetwork.ContactsViewModel

// kind 0 invites from the network list, 1 handles a contacts permission result,
// any other value invites from search.
class ContactsActionHandler(
    private val viewModel: ContactsViewModel,
    private val kind: Int,
): Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                viewModel.inviteExternalContact(it as UIContact, InviteSource.Network)
            }
            1 -> {
                // A permission result is applied in a coroutine on viewModelScope with
                // Dispatchers.Default, so it completes after invoke returns.
                when (val result = it as Outcome) {
                    is Failure -> {
                        viewModel.viewModelScope.launch(Dispatchers.Default) {
                            viewModel.setContactsEnabled(null)
                        }
                    }
                    is ResultSuccess -> {
                        // A success value may be null, and it is passed on unchanged. Failure
                        // always passes null.
                        val enabled = result.value as Boolean?
                        viewModel.viewModelScope.launch(Dispatchers.Default) {
                            viewModel.setContactsEnabled(enabled)
                        }
                    }
                }
            }
            else -> {
                viewModel.inviteExternalContact(it as UIContact, InviteSource.Search)
            }
        }
    }
}
