/*
 * Starts a fresh upload when an archive is pending, clearing the stored invited ids first.
 * Otherwise it reads the saved progress ratio, upload scale and chat name from preferences and
 * republishes them on the view model.
 */
package Vi

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ImportProgressCollector(private val viewModel: ChatImportViewModel) {
    private var lastRatio: Double? = null
    private var lastScale: Float? = null
    suspend fun collect() {
        if (viewModel.archiveUri != null) {
            viewModel.dataStore.setInvitedWhatsAppChatPupIds(emptySet())
            viewModel.startUpload()
        } else {
            // No pending archive: restore the saved import progress
            viewModel.dataStore.preferences.data.apply {
                lastRatio = map { it[WHATSAPP_CHAT_PROGRESS] as Double? }.first()
                lastScale = map { it[WHATSAPP_CHAT_UPLOAD_PROGRESS] as Float? }.first()
                map { it[WHATSAPP_CHAT_NAME] as String? }.first()?.let {
                    viewModel.chatName.value = it
                }
            }
            viewModel.progress.value = lastRatio ?: 0.0.toDouble()
            viewModel.uploadProgress.value = lastScale ?: 0.0f
            // Processing progress is the product of the two values: ratio 0.5 and scale 0.4 give
            // 0.2. A missing value counts as zero.
            viewModel.processingProgress.value = (lastRatio ?: 0.0.toDouble()) * (lastScale ?: 0.0f)
        }
    }
}
