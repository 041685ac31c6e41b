package metrics

import analytics.AnalyticsEvent
import analytics.AnalyticsParam

/**
 * Reports what the user does, and what fails, to the app's analytics.
 */
interface MetricsProvider {
    fun reportMetric(event: AnalyticsEvent, params: Map<AnalyticsParam, String>? = null)

    fun reportError(event: AnalyticsEvent, message: String)

    /** Forgets the signed-in user's analytics identity (at logout). */
    fun reset()
}
