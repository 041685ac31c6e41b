/*
 * Opens the conversation at the message behind the first selected file. It finds the matching
 * filtered attachment, treats its title as a message id, loads the message and then its channel,
 * and navigates to that channel scrolled to the message. Selection resets only after navigation,
 * each failed lookup is logged, and any missing value stops silently.
 */
package app.files

import app.navigation.AtomScreenRoute
import logging2.AppLogger
import ws.loops.app.viewModel.files.FilesSummaryViewModel

class SendSelectedMessageAction(
    private val viewModel: FilesSummaryViewModel,
) {
    suspend fun run() {
        val attachments = viewModel.filteredFiles.value ?: return
        val attachment = attachments.firstOrNull {
            // With no selected id, this compares against null, so it matches only an attachment
            // whose id is null.
            it.attachmentId == viewModel.selectedIds.value.firstOrNull()
        } ?: return
        val messageId = attachment.title ?: return
        val messageResult = viewModel.messageProvider.getMessage(messageId)
        if (messageResult.isSuccess) {
            val message = messageResult.getOrThrow()
            val channelResult = viewModel.channelProvider.getChannel(message.channelId)
            if (channelResult.isSuccess) {
                val channel = channelResult.getOrThrow()
                val route = AtomScreenRoute.createRoute(
                    loopId = channel.id,
                    scrollToMessageId = message.id
                )
                viewModel.navigator.navigate(route)
                viewModel.resetSelection()
            }
            channelResult.exceptionOrNull()?.let {
                AppLogger.logger.error("failed to get channel by id ${message.channelId}", it)
            }
        }
        messageResult.exceptionOrNull()?.let {
            AppLogger.logger.error("failed to get message by id $messageId", it)
        }
    }
}
