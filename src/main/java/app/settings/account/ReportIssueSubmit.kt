package app.settings.account

import analytics2.AnalyticsEvent
import android.app.Activity
import android.os.Build
import app.media2.MediaUtils.createLogsArchive
import files.getMimeType
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ws.loops.app.viewModel.settings.SettingsViewModel
import ws.loops.common.network.FileEndpoint
import ws.loops.common.network.ProgressCallback

/**
 * Submits issue report
 *
 * Uploads diagnostic logs and the description to the file endpoint
 *
 */
class ReportIssueSubmit(
    private val viewModel: SettingsViewModel,
    private val description: String,
    private val activity: Activity
) {
    suspend operator fun invoke() {
        try {
            // The archive is built first so the size and name below describe the uploaded file.
            val logFile = createLogsArchive(viewModel.context, viewModel.fileUtilsProvider, false)
            viewModel.fileEndpoint.upload(
                fileName = logFile.name,
                file = logFile,
                data = FileEndpoint.MetaData.LogsMetadata(
                    profileID = viewModel.workspaceName.value?.id ?: "N/A",
                    osVersion = Build.VERSION.RELEASE,
                    deviceModel = Build.MODEL,
                    comment = description,
                    ext = logFile.extension,
                    size = logFile.length(),
                    name = logFile.name,
                    mimeType = logFile.getMimeType() ?: "application/zip"
                ),
                callback = LogsUploadProgress
            ).getOrThrow()
        } catch (t: Throwable) {
            // Only failure is reported and shown; a successful upload gives no feedback here.
            viewModel.metricsProvider.reportError(AnalyticsEvent.ReportAnIssueError, "failed to report an issue: ${t.localizedMessage}")
            // The toast is shown on the main thread.
            withContext(Dispatchers.Main) {
                SettingsToast(activity, viewModel).invoke()
            }
        }
    }
}

/** The logs upload's progress, which no screen shows (the screen gives no feedback on success). */
private object LogsUploadProgress : ProgressCallback {
    override fun onProgress(progress: Float, status: String?) = Unit
    override fun onStatus(status: String?) = Unit
    override fun onComplete(file: java.io.File) = Unit
    override fun onError(error: Throwable?) = Unit
}
