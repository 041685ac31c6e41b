/*
 * Adds one folder to the logged-in account, and on any failure reports, logs and shows a default
 * message.
 */
package app.categories

import app.model2.Workspace
import logging2.AppLogger
import metrics.AnalyticsEvent
import kotlin.coroutines.cancellation.CancellationException
import ws.loops.app.viewModel.categories.ExpandedCategoriesViewModel

internal suspend fun ExpandedCategoriesViewModel.addFolder(folder: Workspace) {
    try {
        loggedInAccount.addFolder(folder).getOrThrow()
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not reported as a folder error.
        throw e
    } catch (e: Throwable) {
        metricsProvider.reportError(AnalyticsEvent.FolderError, "failed to add folder")
        AppLogger.instance.error("failed to add folder", e)
        showMessageResource(R.string.error_default_message)
    }
}
