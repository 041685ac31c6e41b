package metrics

/** The app's analytics events (`analytics.AnalyticsEvent`) under the package that the metrics' callers import them from. */
typealias AnalyticsEvent = analytics.AnalyticsEvent
