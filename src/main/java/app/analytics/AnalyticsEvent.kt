package app.analytics

/** The app's analytics events (`analytics.AnalyticsEvent`) under the package the goodbye logout command imports them from. */
typealias AnalyticsEvent = analytics.AnalyticsEvent
