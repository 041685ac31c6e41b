/*
 * Saves the image URL of each loaded link preview for a message through the content provider,
 * paired with the link URL.
 */
package app.chat.messages

import app.channel.MessageMetadata
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message

class LinkPreviewCoroutine(private val viewModel: ChatViewModel, private val message: Message) {

    suspend operator fun invoke() {
        val stateFlow = viewModel.getMessageUploadStates().get(this.message.id) ?: return
        val md: MessageMetadata = stateFlow.value ?: return
        val metaEntries = md.linkMetadata ?: return
        // Entries with no loaded value, image or URL are skipped. A missing flow or missing
        // metadata ends the call early.
        for (entry in metaEntries.entries) {
            val metadata1 = entry.value.value ?: continue
            val imageUrl = metadata1.image ?: continue
            val url = metadata1.url ?: continue
            this.viewModel.getContentProvider().saveTextContent(imageUrl, url)
        }
    }
}
