/*
 * Navigates to the chat screen at the message behind the first selected search result. It resolves
 * that result's messageId, loads the message and then its channel, and builds a route from the
 * channel id and message id.
 */
package app.files

import app.navigation.AtomScreenRoute
import logging2.AppLogger
import ws.loops.app.viewModel.files.FilesSummaryViewModel

class SendMessageToChatJob(private val viewModel: FilesSummaryViewModel) {
    suspend operator fun invoke() {
        val messageId = viewModel.searchQuery.value
            ?.firstOrNull { it.id == viewModel.selectedIds.value.firstOrNull() }?.messageId
            ?: return
        val messageResult = viewModel.messageProvider.getMessage(messageId)
        messageResult.getOrNull()?.let { message ->
            val channelResult = viewModel.channelProvider.getChannel(message.channelId)
            channelResult.getOrNull()?.let {
                val destination = AtomScreenRoute.createRoute(
                    channelId = it.id,
                    messageId = message.id,
                )
                viewModel.navigator.navigate(destination)
                // The selection is reset only after navigation; a failed message or channel lookup
                // is logged and leaves the selection as it was.
                viewModel.resetSelection()
            }
            channelResult.exceptionOrNull()?.let {
                AppLogger.instance.error("failed to get channel by id ${message.channelId}", it)
            }
        }
        // This is checked apart from the success branch, so a failed message lookup is logged and
        // no channel is requested.
        messageResult.exceptionOrNull()?.let {
            AppLogger.instance.error("failed to get message by id ${messageId}", it)
        }
    }
}
