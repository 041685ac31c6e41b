/*
 * Creates a chat from the contact's current channel value, then navigates to the new channel's
 * route. The in-app update visibility flag is set false on both paths.
 */
package app.coroutines

import app.navigation.AtomScreenRoute
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.ContactProfileViewModel
import ws.loops.app.viewModel.channelFlow2

class ContactChatCreator(private val viewModel: ContactProfileViewModel) {
    suspend operator fun invoke() {
        runCatching {
            // getOrThrow sends a failed upload into onFailure, so navigation is skipped.
            val channel = viewModel.channelProvider.uploadAttachment(viewModel.channelFlow2.value).getOrThrow()
            viewModel.activityProvider.setInAppUpdateVisibilityFlag(false)
            viewModel.navigator.navigate(AtomScreenRoute.createRoute(channel.id), "bottom_bar_screen")
        }.onFailure {
            viewModel.activityProvider.setInAppUpdateVisibilityFlag(false)
            viewModel.showMessageResource(R.string.failed_to_create_chat)
            AppLogger.logger.error("failed to create chat", it)
        }
    }
}
