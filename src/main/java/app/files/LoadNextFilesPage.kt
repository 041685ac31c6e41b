package app.files

import app.attachments.TimelineBuilder
import app.model2.Attachment
import kotlinx.collections.immutable.toPersistentList
import logging2.AppLogger
import org.joda.time.DateTime
import ws.loops.app.viewModel.files.FilesViewModel
import ws.loops.common.messaging.api.AttachmentProvider

class LoadNextFilesPage(
    private val viewModel: FilesViewModel,
    private val time: DateTime,
) {
    suspend fun run() {
        val query = viewModel.attachmentProvider.fetchAttachments(
            AttachmentProvider.AttachmentType.NonMedia,
            viewModel.channelId
        )
        // Requests the page at time with a size of 30.
        val result = query.getPage(time, 30)
        if (result.isSuccess) {
            val page = result.getOrThrow().filterIsInstance<Attachment>()
            val items = viewModel.messageItems
            // Skip entries that are already shown.
            val filtered = if (items.value.isNotEmpty()) {
                // Entries are matched by the attachment id against the payload id.
                page.filter { payload -> items.value.none { item -> item.id == payload.id } }
            } else {
                page
            }
            // Nothing new to show, so only the loading flag is cleared.
            if (filtered.isEmpty()) {
                // This loop only ends once false is written, and it retries if another write lands
                // between the read and the swap.
                while (true) {
                    val previous = viewModel.isLoading.value
                    if (viewModel.isLoading.compareAndSet(previous, false)) break
                }
                return
            }
            // Retry until the new items are appended without a concurrent change in between.
            while (true) {
                val previous = items.value
                val added = TimelineBuilder.buildTimelineItems(
                    filtered,
                    viewModel.context,
                    viewModel.fileStoreProvider,
                    viewModel.filesFlow.value,
                    viewModel.channelProvider
                )
                // The new (older) items go after the existing ones, so the next page starts at the
                // last of them. distinct drops duplicates, and an equal item keeps its first position.
                val merged = (previous + added).distinct().toPersistentList()
                if (items.compareAndSet(previous, merged)) break
            }
            while (true) {
                val previous = viewModel.isLoading.value
                if (viewModel.isLoading.compareAndSet(previous, false)) break
            }
        }
        // The loading flag is cleared on failure as well, so it never stays set.
        result.exceptionOrNull()?.let {
            while (true) {
                val previous = viewModel.isLoading.value
                if (viewModel.isLoading.compareAndSet(previous, false)) break
            }
            AppLogger.logger.error("failed to get next page", it)
        }
    }
}
