package Vi

import ws.loops.app.viewModel.fennoTo.FennoToViewModel

class ResetImportCoroutine(private val viewModel: FennoToViewModel) {
    suspend fun reset() {
        // Only the import state and invited ids reset; other saved import fields remain.
        viewModel.dataStore.setWhatsAppFennoToState(UploadState.Idle)
        viewModel.dataStore.setInvitedWhatsAppChatPupIds(emptySet())
    }
}
