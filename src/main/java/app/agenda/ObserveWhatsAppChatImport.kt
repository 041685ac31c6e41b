package app.agenda

import Vi.UploadState
import ws.loops.app.viewModel.home.HomeCardsViewModel

/**
 * Counts Processing and Done import states and sets forceHideImportWhatsApp once three have
 * been seen or the import is too large to process.
 */
suspend fun HomeCardsViewModel.observeWhatsAppChatImport() {
    // The count starts at zero on every call and is never saved.
    var imports = 0

    dataStore.whatsAppChatImport.collect {
        if (it == UploadState.Processing) {
            imports += 1
        } else if (it == UploadState.Done) {
            imports += 1
        }
        // TooMuchToProcess sets the flag straight away, whatever the count is.
        if (imports >= 3 || it == UploadState.TooMuchToProcess) {
            savedStateHandle["forceHideImportWhatsApp"] = true
        }
    }
}
