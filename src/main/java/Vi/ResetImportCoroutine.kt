/*
 * Returns the stored import state to Idle and empties the stored invited ids.
 */
package Vi

import ws.loops.app.viewModel.fennoTo.ChatImportViewModel

class ResetImportCoroutine(private val viewModel: ChatImportViewModel) {
    suspend fun reset() {
        viewModel.dataStore.setWhatsAppChatImportState(UploadState.Idle)
        viewModel.dataStore.setInvitedWhatsAppChatPupIds(emptySet())
    }
}
