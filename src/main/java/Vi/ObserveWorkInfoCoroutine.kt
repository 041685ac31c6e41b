/*
 * Follows the WorkManager jobs carrying the given tag and mirrors the first job's state onto the
 * view model. collectLatest drops the handling of an older list when a newer one arrives. Running
 * work publishes upload progress. Success finishes the upload unless the state is already Idle.
 * Failure clears the uploading flag and reports any error text. Cancellation cancels and resets
 * the upload, while enqueued and blocked states are only logged.
 */
package Vi

import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.flow.collectLatest
import logging2.AppLogger

class ObserveWorkInfoCoroutine(
    private val viewModel: ChatImportViewModel,
    private val tag: String
) {
    suspend fun observe() {
        WorkManager.getInstance(viewModel.context).getWorkInfosByTagFlow(tag).collectLatest { workInfos ->
            workInfos.firstOrNull()?.also { workInfo ->
                val progress = workInfo.progress.getFloat("UPLOAD_WHATSAPP_ARCHIVE_PROGRESS", 0.0f)
                when (workInfo.state) {
                    WorkInfo.State.ENQUEUED -> {
                        AppLogger.info("Work enqueued")
                    }

                    WorkInfo.State.RUNNING -> {
                        viewModel.uploadProgress.value = progress
                        // Scaled by the stored progress ratio: a ratio of 0.5 times an upload
                        // progress of 0.6 gives 0.3.
                        viewModel.processingProgress.value = viewModel.progress.value * progress
                    }

                    WorkInfo.State.SUCCEEDED -> {
                        if (viewModel.uploadState.value != CacheStatus.Idle) {
                            viewModel.uploadProgress.value = 1.0f
                            viewModel.dataStore.setWhatsAppChatImportWorkerTag(tag = null)
                            viewModel.resetUploadState()
                        }
                    }

                    WorkInfo.State.FAILED -> {
                        viewModel.isUploading.value = false
                        workInfo.outputData.getString("UPLOAD_WHATSAPP_ARCHIVE_ERROR")?.also {
                            AppLogger.reportError(it, "UploadArchiveWorkerError, empty expected outputData")
                        }
                    }

                    WorkInfo.State.BLOCKED -> {
                        AppLogger.warn("Work blocked")
                    }

                    WorkInfo.State.CANCELLED -> {
                        AppLogger.info("Work cancelled")
                        viewModel.cancelUpload()
                        viewModel.resetUploadState()
                    }
                }
            }
        }
    }
}
