package analytics

import metrics.MetricErrorType

/** The parameters of an error metric: its kind and message. */
fun errorMetadata(type: MetricErrorType, message: String): Map<AnalyticsParam, String> = mapOf(AnalyticsParam.Custom to "$type: $message")
