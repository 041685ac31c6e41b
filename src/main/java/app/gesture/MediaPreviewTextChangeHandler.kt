/*
 * Handles a text change for the selected media item's fileName and ignores it while a send is in
 * progress. Unchanged text only refreshes highlights. Shorter text with the cursor inside a
 * mention drops that mention's range. Highlight events are then emitted, and the edited text is
 * written into the saved-state items list.
 */
package app.gesture

import androidx.compose.ui.text.TextRange
import app.chat.messages.SpannedTextState
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.min
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel

class MediaPreviewTextChangeHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function3<String, TextRange, Boolean, Unit> {
    override fun invoke(p0: String, p1: TextRange, p2: Boolean) {
        val viewModel = receiver as MediaPreviewViewModel
        if (viewModel.isSending.value) return
        val items = viewModel.mediaItems.value
        val selected = viewModel.selectedIndex.value
        // A null fileName is compared as empty text; selected must be a valid index into items.
        val fileName = items[selected].fileName ?: ""
        if (p0 == fileName) {
            viewModel.updateHighlights(p0)
        } else {
            val highlightEvents = viewModel.highlightEvents
            val newText: String
            if (p0.length < fileName.length) {
                val cursorPosition = viewModel.cursorPosition
                val cursor = cursorPosition.value
                // Deleting inside a mention removes the whole mention range.
                val removedRange = viewModel.mentionRanges.keys.firstOrNull { cursor > it.start && cursor <= it.end }
                if (removedRange != null) {
                    val start = removedRange.start
                    newText = try {
                        // Removes from start up to end − 1 (exclusive), clamped to the text
                        // length; for range 3..9 in a 12-character text, indices 3–7 go. Any
                        // exception, such as start lying past the text, keeps p0 unchanged.
                        p0.removeRange(start, min(p0.length, removedRange.end - 1))
                    } catch (e: Exception) {
                        p0
                    }
                    cursorPosition.update { it - 1 }
                    highlightEvents.trySend(SpannedTextState(viewModel.buildHighlightedText(newText), start))
                } else {
                    newText = p0
                }
            } else {
                newText = p0
            }
            // A highlight event is also sent when a mention starts one character before the new
            // selection start.
            if (viewModel.mentionRanges.keys.any { it.start == p1.start - 1 }) {
                highlightEvents.trySend(SpannedTextState(viewModel.buildHighlightedText(newText), p1.start))
            }
            val updatedItems = viewModel.mediaItems.value.toMutableList()
            updatedItems[viewModel.selectedIndex.value] =
                viewModel.mediaItems.value[viewModel.selectedIndex.value].copy(fileName = newText)
            // The whole list is replaced under "items", with only the selected entry carrying
            // newText.
            viewModel.savedStateHandle["items"] = updatedItems
            viewModel.updateHighlights(p0)
        }
    }
}
