/*
 * Deletes the messages returned by the view model's loadChatMemberIds one at a time, then trims
 * the shared item list and selection to match. Each deletion reports a metric chosen by whether
 * the message is scheduled, and cancels any upload for its attachment. Once all deletions succeed,
 * the items that were not selected become both the saved state and the live items, and the preview
 * is dismissed when none remain. Any throw ends loading, logs the error, shows a message and
 * clears the selection, but deletions that already succeeded are not undone.
 */
package app.coroutines

import app.extensions.attachmentId
import app.extensions.isScheduled
import app.metrics.MetricEvent
import logging2.AppLogger
import kotlinx.coroutines.flow.update
import ws.loops.app.R
import ws.loops.app.viewModel.BundledMediaPreviewViewModel

class AttachedMessagesDeleteJob(private val viewModel: BundledMediaPreviewViewModel) {
    suspend fun run() {
        try {
            // A failed fetch returns before any deletion, so the items, selection and loading
            // state are left as they were.
            val messagesToDelete = viewModel.loadChatMemberIds().getOrElse { fetchError ->
                viewModel.showMessageResource(R.string.schedule_auth_error_generic_text)
                AppLogger.error("Failed to fetch messages containing attachments", fetchError)
                return
            }
            for (message in messagesToDelete) {
                // getOrThrow turns a failed deletion into an exception, which stops the loop and
                // jumps to the catch block.
                viewModel.messageProvider.deleteMessage(message.id).getOrThrow()
                if (message.isScheduled()) {
                    viewModel.metrics.reportMetric(MetricEvent.ScheduledMessageDeleted, null)
                } else {
                    viewModel.metrics.reportMetric(MetricEvent.MessageDeleted, null)
                }

                // Only messages with a non-null attachmentId cancel an upload.
                message.attachmentId()?.let { attachmentId ->
                    viewModel.fileUploader.cancelUpload(attachmentId)
                }
            }

            // Keep only the items that were not part of the deleted selection
            val remainingItems = viewModel.items.value.filter { item ->
                !viewModel.selection.selectedItems.value.containsKey(item.id)
            }
            viewModel.savedStateHandle["itemsToShare"] = remainingItems
            viewModel.items.update { remainingItems }
            // The filter above reads the selection, so it has to run before resetSelection clears
            // it.
            viewModel.resetSelection()
            viewModel.updateSelectionTitle()
            viewModel.activityHolder.activity?.setLoading(false)
            // Example: with three items and two selected, one item remains and the screen stays
            // open; with all three selected, none remain and dismiss is called.
            if (viewModel.items.value.isEmpty()) {
                viewModel.dismiss()
            }
        } catch (t : Throwable) {
            // The item list is not filtered on this path, so every item stays listed, including
            // any that were already deleted.
            viewModel.activityHolder.activity?.setLoading(false)
            AppLogger.error("Failed to delete messages", t)
            viewModel.showMessageResource(R.string.message_delete_error_text)
            viewModel.resetSelection()
            viewModel.updateSelectionTitle()
        }
    }
}
