/*
 * Deletes the bundled messages by archiving each one, reporting a deleted or scheduled-deleted
 * metric and cancelling any pending upload; the UI is refreshed and progress hidden whether it
 * succeeds or fails.
 */
package app.chat.messages

import analytics.AnalyticsEvent
import helpers.MessageUtils
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.chat.ChatViewModel

class DeleteMessagesJob(private val viewModel: ChatViewModel) {

    suspend operator fun invoke() {
        try {
            val bundledMessages = viewModel.loadBundledMessages()
            val messageIds = bundledMessages.map { it.id }
            // IDs are saved before any archiving, so after a partial failure they also list
            // messages that were not archived.
            viewModel.savedStateHandle.set("DELETED_MESSAGES_IDS", messageIds)

            // getOrThrow makes the first failed archive abort the loop and jump to the catch
            // block.
            bundledMessages.forEach { message ->
                viewModel.messageProvider.archiveChannel(message.id).getOrThrow()

                val endSecond = if (MessageUtils.isScheduled(message)) {
                    AnalyticsEvent.ScheduledMessageDeleted
                } else {
                    AnalyticsEvent.MessageDeleted
                }

                viewModel.metricsProvider.reportMetric(endSecond, null)
                MessageUtils.uploadId(message)?.let { uploadId ->
                    viewModel.fileUploader.cancelUpload(uploadId)
                }
            }

            viewModel.refreshUi()
            viewModel.hideProgress()
        } catch (exception: Throwable) {
            viewModel.messageRelay.activity?.setInAppUpdateVisible(false)
            AppLogger.logger.error("Failed to delete messages", exception)
            viewModel.showMessageResource(R.string.msg_send_error)
            viewModel.refreshUi()
            viewModel.hideProgress()
        }
    }
}
