package analytics2

/** The analytics events (analytics.AnalyticsEvent) under the package the onboarding's workspace jobs import them from. */
typealias AnalyticsEvent = analytics.AnalyticsEvent
