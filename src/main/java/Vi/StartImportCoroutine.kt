package Vi

import ws.loops.app.viewModel.fennoTo.FennoToViewModel

class StartImportCoroutine(
    private val viewModel: FennoToViewModel,
    private val archiveId: String
) {
    suspend fun start() {
        // Records archiveId as the import worker tag; a successful run clears it.
        viewModel.dataStore.setWhatsAppFennoToWorkerTag(value = archiveId)
    }
}
