/*
 * Tells the view model's file transfer manager that the transfer with this id has completed.
 */
package app.chat.messages

import ws.loops.app.viewModel.chat.ChatViewModel

class ResumeFileTransferJob(
    private val transferId: String,
    private val viewModel: ChatViewModel
) {
    suspend fun run() {
        viewModel.fileTransferManager.onFileTransferCompleted(transferId)
    }
}
