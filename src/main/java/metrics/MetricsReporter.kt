package metrics

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.sync.AnalyticsTracker

/**
 * Reports metrics to Google Analytics: each event under its name, its parameters under theirs;
 * an error's message goes as the Custom parameter.
 */
class MetricsReporter(private val analyticsTracker: AnalyticsTracker) : MetricsProvider {

    override fun reportMetric(event: AnalyticsEvent, params: Map<AnalyticsParam, String>?) {
        analyticsTracker.logEventWithParams(event.name, params.orEmpty().mapKeys { it.key.name })
    }

    override fun reportError(event: AnalyticsEvent, message: String) {
        reportMetric(event, mapOf(AnalyticsParam.Custom to message))
    }

    /** Drops the signed-out user's id and collected data, so the next user starts fresh. */
    override fun reset() {
        analyticsTracker.analytics.setUserId(null)
        analyticsTracker.analytics.resetAnalyticsData()
    }
}
