/*
 * Finds the month's index in the model and loads it at scroll offset zero; a month with no index
 * is skipped.
 */
package ui

import calendar.compose.YearMonthModel
import java.time.YearMonth

class MonthPrefetchJob(
	private val model: YearMonthModel,
	private val month: YearMonth,
) {
	suspend fun run()
	{
		model.findMonthIndex(month)?.let {
			model.loader.load(it, preloadScrollY = 0)
		}
	}
}
