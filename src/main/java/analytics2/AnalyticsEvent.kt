package analytics2

/** The analytics events (analytics.AnalyticsEvent) under the package the onboarding's workspace jobs import them from. */
typealias AnalyticsEvent = analytics.AnalyticsEvent

/** The metrics reporter (metrics.MetricsProvider) under the package the invite sheet's view model imports it from. */
typealias MetricsProvider = metrics.MetricsProvider
