/*
 * Passes a picked URI to the chat view model's sendFileFromUri.
 */
package app.chat.messages

import android.net.Uri
import ws.loops.app.viewModel.chat.ChatViewModel

class ProcessPickedUriJob(
    private val viewModel: ChatViewModel,
    private val uri: Uri
) {
    suspend fun run() {
        viewModel.sendFileFromUri(uri)
    }
}
