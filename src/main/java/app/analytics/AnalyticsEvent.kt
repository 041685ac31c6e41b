package app.analytics

/** The app's analytics events (`analytics.AnalyticsEvent`) under the package the goodbye logout command imports them from. */
typealias AnalyticsEvent = analytics.AnalyticsEvent

/** The analytics event parameters (`analytics.AnalyticsParam`) under the package the library's actions import them from. */
typealias AnalyticsParam = analytics.AnalyticsParam
