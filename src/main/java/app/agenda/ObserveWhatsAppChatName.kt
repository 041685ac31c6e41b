/*
 * Seeds importFileName with the first stored chat name, then reacts to each import status change
 * by resetting or finishing the progress display.
 */
package app.agenda

import app.ui.util2.collectWith
import app.ui.util2.first
import Vi.UploadState
import kotlinx.coroutines.flow.update
import ws.loops.app.viewModel.home.HomeCardsViewModel

/**
 * Observe the name of the WhatsApp chat from the dataStore.
 */
suspend fun HomeCardsViewModel.observeWhatsAppChatName() {
    // Only the first emitted name is read, so later name changes are not tracked here.
    val whatsappChatName: String? = dataStore.whatsAppChatName.first()
    if (whatsappChatName != null) {
        importFileName.update { _ -> whatsappChatName }
    }
    importStatus collectWith {
        when (it) {
            UploadState.Processing -> {
                resetImportProgress(false)
            }
            UploadState.Done -> {
                // Done only hides the import card once some progress was recorded. A zero percent
                // leaves it visible.
                if (importPercent.value.toFloat() != 0f) {
                    savedStateHandle["forceHideImportWhatsApp"] = true
                    resetImportProgress(true)
                }
            }
            else -> {}
        }
    }
}
