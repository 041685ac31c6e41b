package app.metrics

/** The app's metrics provider and events (metrics.MetricsProvider, analytics.AnalyticsEvent) under the package the channel list's view models import them from. */
typealias MetricsProvider = metrics.MetricsProvider

typealias AnalyticsEvent = analytics.AnalyticsEvent
