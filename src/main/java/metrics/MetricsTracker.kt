package metrics

/** The app's metrics provider under the name that the topics, admin-control and book-a-demo view models track through. */
typealias MetricsTracker = MetricsProvider
