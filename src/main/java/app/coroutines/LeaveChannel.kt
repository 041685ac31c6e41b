/*
 * Casts the activity provider to a relay and selects the given user's id on its error events.
 */
package app.coroutines

import app.sync.MessageRelay
import app.model2.PublicUserProfile
import ws.loops.app.viewModel.ChooseUserViewModel

suspend fun leaveChannel(viewModel: ChooseUserViewModel, user: PublicUserProfile) {
    val relay = viewModel.activityProvider as MessageRelay
    relay.errorEvents.selectUser(user.id)
}
