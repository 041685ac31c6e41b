package analytics

/** The app's analytics events under the name that the topics, admin-control and book-a-demo view models use. */
typealias MetricsEvent = AnalyticsEvent
