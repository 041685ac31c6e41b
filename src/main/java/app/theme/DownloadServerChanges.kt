package app.theme

import analytics.AnalyticsEvent
import analytics2.AnalyticsTracker
import app.channel.sync.RequestTimeouts
import kotlinx.coroutines.CoroutineScope
import logging2.AppLogger

suspend fun CoroutineScope.downloadServerChanges(authManager: AuthManager) {
    // Failures are logged and reported here, never rethrown, so the caller carries on after an
    // error.
    runCatching {
        RequestTimeouts.delayTenSeconds(authManager.storeFactory)
    }.onFailure { e ->
        AppLogger.logger.error("failed to download all server changes", e)
        (authManager.metricsProvider as AnalyticsTracker).reportError(
            AnalyticsEvent.DatabaseConnectionError,
            "failed to download all server changes",
        )
    }
}
