/*
 * Rebuilds the selected media item's caption while holding the view model's write mutex: the
 * caption goes through c_2.L0, the result is sent as a SpannedTextState on the dismiss channel,
 * and the returned index becomes the page index.
 */
package app.mediapreview

import app.chat.messages.SpannedTextState
import app.model2.Contact
import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel

class LoadMediaCaption(
    private val viewModel: MediaPreviewViewModel,
    private val contact: Contact,
) {

    suspend operator fun invoke() {
        viewModel.writeMutex.withLock {
            // selectedIndex must lie inside mediaItems, or the lookup throws; a null caption
            // becomes an empty string.
            val caption = viewModel.mediaItems.value[viewModel.selectedIndex.value].text.orEmpty()
            val (form, selectionIndex) = c_2.L0(
                viewModel.context,
                caption,
                viewModel.pageIndex.value,
                contact,
                viewModel.settingsFlow.locale.value,
            )
            viewModel.dismissChannel.send(
                SpannedTextState(viewModel.buildSpannedText(form), selectionIndex),
            )
            viewModel.pageIndex.update { selectionIndex }
        }
    }
}
