package app.theme

import analytics.AnalyticsEvent
import app.channel.sync.delayTenSeconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging2.AppLogger

suspend fun CoroutineScope.downloadServerChanges(authManager: AuthManager) {
    // Failures other than cancellation are logged and reported here, never rethrown, so the caller carries on after an
    // error.
    runCatching {
        delayTenSeconds(authManager.storeFactory)
    }.onFailure { e ->
        if (e is CancellationException) throw e
        AppLogger.logger.error("failed to download all server changes", e)
        authManager.metricsProvider.reportError(
            AnalyticsEvent.DatabaseConnectionError,
            "failed to download all server changes",
        )
    }
}
