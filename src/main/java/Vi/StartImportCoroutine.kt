package Vi

class StartImportCoroutine(
    private val viewModel: FennoToViewModel,
    private val archiveId: String
) {
    suspend fun start() {
        // Records archiveId as the import worker tag; a successful run clears it.
        viewModel.dataStore.setWhatsAppFennoToWorkerTag(tag = archiveId)
    }
}
