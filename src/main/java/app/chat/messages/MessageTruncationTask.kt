/*
 * Under truncationMutex, splits the composer text at the selected count. It emits the span before
 * that point, rebuilt as spanned text, with the remainder on sharePreviewFlow; empty text emits
 * nothing.
 */
package app.chat.messages

import app.chat.ui.extractSpanBefore
import kotlinx.coroutines.sync.withLock
import ws.loops.app.viewModel.chat.ChatViewModel

class MessageTruncationTask(
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        viewModel.truncationMutex.withLock {
            val currentText = viewModel.composerState.flow.value
            if (currentText.isEmpty()) return@withLock
            
            // A count of 0 means the whole text, so text of 10 characters splits at 10.
            val selectedCount = viewModel.selectedCount.value.takeIf { it != 0 } ?: currentText.length
            val (newText, remainingText) = extractSpanBefore(selectedCount, currentText)
            
            val spannedText = SpannedTextState(
                previousText = viewModel.buildSpannedText(newText),
                remainingText = remainingText
            )
            
            viewModel.sharePreviewFlow.tryEmit(spannedText)
        }
    }
}
