package util

import analytics.AnalyticsParam

/** An analytics event's one parameter: [param] with [value]. */
fun customParam(param: AnalyticsParam, value: String): Map<AnalyticsParam, String> = mapOf(param to value)
