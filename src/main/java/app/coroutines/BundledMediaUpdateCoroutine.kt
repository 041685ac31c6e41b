/*
 * When an UPDATED event arrives for a message that has media items, its new text is copied into
 * the matching shared items. The result is written to both selectedIndexState and savedState. All
 * of this runs under the model's eventBus mutex, so it cannot interleave with other holders of
 * that lock.
 */
package app.coroutines

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import ws.loops.app.viewModel.BundledMediaPreviewViewModel
import ws.loops.common.messaging.api.MessageProvider

class BundledMediaUpdateCoroutine(
    private val event: MessageProvider.Event,
    private val model: BundledMediaPreviewViewModel
) {

    suspend operator fun invoke() {
        if (event.type == MessageProvider.Event.Type.UPDATED) {
            model.eventBus.withLock {
                val messageId = event.message.id
                // The presence check reads mediaItems, but the rewrite maps selectedIndexState's
                // list; entries with other message ids pass through unchanged.
                if (model.mediaItems.any { it.messageId == messageId }) {
                    val updatedItems = model.selectedIndexState.value.map {
                        if (it.messageId == messageId) {
                            it.copy(text = event.message.text)
                        } else {
                            it
                        }
                    }
                    model.selectedIndexState.update { updatedItems }
                    model.savedState["itemsToShare"] = updatedItems
                }
            }
        }
    }
}
