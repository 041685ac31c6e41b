/*
 * Clears the current message notification when it belongs to the given channel, leaving other
 * notifications untouched.
 */
package app.coroutines

import app.sync.MessageNotification
import kotlinx.coroutines.flow.update
import ws.loops.app.viewModel.HomeViewModel
import ws.loops.common.model.Channel

fun HomeChannelMatchUpdate(viewModel: HomeViewModel, channel: Channel) {
    // Clear notification if it's for current channel
    val notificationFlow = viewModel.loggedInComponentManager.notificationManager().notificationFlow
    // A notification of another kind casts to null here, so it is never cleared.
    val notification = notificationFlow.value as? MessageNotification
    if (notification != null && notification.channel?.id == channel.id) {
        notificationFlow.update { null }
    }
}
