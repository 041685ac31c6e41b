package metrics

/** The analytics events, as the chat import's view model names them. */
typealias MetricEvent = analytics.AnalyticsEvent

/** Why a metric reports an error: Custom, a failure that the metric's own message tells. */
enum class MetricErrorType { Custom }
