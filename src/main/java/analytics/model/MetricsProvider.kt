package analytics.model

/** The app's metrics provider and events, under the package that the mute dialog's view model and others import them from. */
typealias MetricsProvider = metrics.MetricsProvider

typealias AnalyticsEvent = analytics.AnalyticsEvent
