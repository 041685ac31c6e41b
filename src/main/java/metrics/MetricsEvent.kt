package metrics

/** The app's analytics events under the name the loop info screen tracks them by. */
typealias MetricsEvent = analytics.AnalyticsEvent
