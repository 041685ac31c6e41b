package app.settings.account

import analytics2.AnalyticsEvent
import android.app.Activity
import android.os.Build
import app.channel.sync.FileCopier
import app.logs.createLogsArchive
import app.media2.getMimeType
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ws.loops.app.viewModel.settings.SettingsViewModel
import ws.loops.common.network.FileEndpoint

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
            // The archive is built first so the digest, size and name below all describe the
            // uploaded file.
            val logFile = createLogsArchive(viewModel.context, viewModel.fileUtilsProvider, false)
            viewModel.fileEndpoint.upload(
                callSid = UUID.randomUUID().toString(),
                file = logFile,
                metaData = FileEndpoint.MetaData.LogsMetadata(
                    userId = viewModel.workspaceName.profile.value?.id ?: "N/A",
                    apiVersion = Build.VERSION.CODENAME,
                    deviceModel = Build.MODEL,
                    description = description,
                    sha256 = FileCopier.digest(logFile),
                    fileSize = logFile.length(),
                    fileName = logFile.name.c0(logFile.name),
                    mimeType = logFile.getMimeType() ?: "application/zip"
                )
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
