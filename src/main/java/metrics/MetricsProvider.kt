package metrics

import analytics.AnalyticsEvent
import analytics.AnalyticsParam

/**
 * Reports what the user does, and what fails, to the app's analytics.
 */
interface MetricsProvider {
    fun reportMetric(event: AnalyticsEvent, params: Map<AnalyticsParam, String>? = null)

    fun reportError(event: AnalyticsEvent, message: String)

    /** reportMetric under the name the view models call it by. */
    fun track(event: AnalyticsEvent, params: Map<AnalyticsParam, String>?) = reportMetric(event, params)

    /** reportMetric under the name the edit organization screen's actions call it by. */
    fun report(event: AnalyticsEvent, params: Map<AnalyticsParam, String>?) = reportMetric(event, params)

    /** reportMetric under the name the chat import's view model calls it by. */
    fun log(event: AnalyticsEvent, params: Map<AnalyticsParam, String>?) = reportMetric(event, params)

    /** reportMetric under the name the admin screens' handlers call it by. */
    fun reportEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, String>?) = reportMetric(event, params)

    /** reportError under the name the view models call it by. */
    fun trackError(event: AnalyticsEvent, message: String) = reportError(event, message)

    /** Forgets the signed-in user's analytics identity (at logout). */
    fun reset()

    companion object {
        /**
         * Hands on what [provider] holds back (called once AppsFlyer's conversion data is stored). The app's
         * provider, MetricsReporter, hands each metric to Firebase Analytics at once, and Firebase batches and
         * uploads by itself, so nothing waits here.
         */
        fun flushMetrics(provider: MetricsProvider) {}
    }
}
