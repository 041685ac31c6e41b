/*
 * Finds the media item matching the first selected id and fetches its message by messageId. It
 * then publishes that message to the media cache.
 */
package app.coroutines

import app.onboarding.message.MessageEvent
import logging2.AppLogger
import ws.loops.app.viewModel.MediaViewModel

class MediaLoadCoroutine(private val viewModel: MediaViewModel) {
    suspend operator fun invoke() {
        viewModel.mediaFiles.value.firstOrNull { it.id == viewModel.selectedMediaIds.value.firstOrNull() }?.let { mediaItem ->
            mediaItem.messageId?.let { id ->
                viewModel.messageProvider.observeChannelFlow(id)
                    .onSuccess { message ->
                        viewModel.mediaCache.publish(MessageEvent(message))
                        // The selection is cleared only after a successful fetch. A failure is
                        // just logged, and so is a missing item or messageId.
                        viewModel.clearSelection()
                    }
                    .onFailure {
                        AppLogger.logger.error("failed to get message by id", it)
                    }
            }
        }
    }
}
