package app.analytics2

/** The app's analytics events (`analytics.AnalyticsEvent`) under the package GoodbyeViewModel imports them from. */
typealias AnalyticsEvent = analytics.AnalyticsEvent

/** The app's metrics reporter (`metrics.MetricsProvider`) under the package GoodbyeViewModel imports it from. */
typealias MetricsProvider = metrics.MetricsProvider
