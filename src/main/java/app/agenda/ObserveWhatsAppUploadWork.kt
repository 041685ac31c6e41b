/*
 * Watches WorkManager jobs with the given tag and mirrors the first job's progress data into the
 * view model's import fields. It also stores any nonzero progress in dataStore.
 */
package app.agenda

import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.ui.util2.collectWith
import app.util.collections.CollectionUtils4
import logging2.AppLogger
import ws.loops.app.viewModel.home.HomeCardsViewModel

suspend fun HomeCardsViewModel.observeWhatsAppUploadWork(workTagString: String) {
    WorkManager.getInstance(context).getWorkInfosByTagFlow(workTagString) collectWith {
        // An empty work list ends this emission without changing any state.
        val currentWork = CollectionUtils4.firstOrNull(it) ?: return@collectWith

        val progress = currentWork.progress.keyValueMap["UPLOAD_WHATSAPP_ARCHIVE_PROGRESS"] as? Float
            ?: 0f
        // Zero progress is never written, so the previously stored value is kept.
        if (progress != 0f) {
            dataStore.setWhatsAppChatUploadProgress(progress)
        }
        val chatName = currentWork.progress.getString("UPLOAD_WHATSAPP_ARCHIVE_CHAT_NAME") ?: ""
        val uploadFileSize = currentWork.progress.keyValueMap["UPLOAD_WHATSAPP_ARCHIVE_SIZE"] as? Double ?: 0.0

        when (currentWork.state) {
            WorkInfo.State.RUNNING -> {
                importPercent.value = progress
                uploadProgress.value = uploadFileSize
                // The uploaded amount is the size times the progress, so a size of 20.0 with
                // progress 0.5 gives 10.0.
                importProgress.value = uploadFileSize * progress
                importFileName.value = chatName
            }
            // A failed or cancelled job resets the progress with true. Only a failure logs its
            // error output, if one is present.
            WorkInfo.State.FAILED -> {
                resetImportProgress(true)
                currentWork.outputData.getString("UPLOAD_WHATSAPP_ARCHIVE_ERROR")?.let { AppLogger.d(it)}
            }
            WorkInfo.State.CANCELLED -> {
                resetImportProgress(true)
            }
            else -> {}
        }
    }
}
