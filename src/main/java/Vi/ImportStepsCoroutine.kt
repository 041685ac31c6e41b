/*
 * Resets the stored WhatsApp import state, invited ids, processing id, chat name, archive size,
 * upload progress and worker tag to idle or empty values.
 */
package Vi

class ImportStepsCoroutine(private val viewModel: ChatImportViewModel) {
    suspend fun importSteps() {
        viewModel.dataStore.apply {
            setWhatsAppChatImportState(CacheStatus.Idle)
            setInvitedWhatsAppChatPupIds(emptySet())
            setWhatsAppChatProcessingId("")
            setWhatsAppChatName(null)
            setWhatsAppChatArchiveSize(0.0)
            setWhatsAppChatUploadProgress(0.0f)
            setWhatsAppChatImportWorkerTag(tag = null)
        }
    }
}
