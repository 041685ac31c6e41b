/*
 * Records the given archive id as the stored WhatsApp import worker tag.
 */
package Vi

import ws.loops.app.viewModel.fennoTo.ChatImportViewModel

class StartImportCoroutine(
    private val viewModel: ChatImportViewModel,
    private val archiveId: String
) {
    suspend fun start() {
        viewModel.dataStore.setWhatsAppChatImportWorkerTag(value = archiveId)
    }
}
