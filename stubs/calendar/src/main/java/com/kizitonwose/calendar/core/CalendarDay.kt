// Stand-in for the Calendar library's day model (com.kizitonwose.calendar, not served): a day of a month's
// page, with where it stands on that page. Called members only.
package com.kizitonwose.calendar.core

import java.io.Serializable
import java.time.LocalDate

/** Where a day stands on a month's page: before the month, in it, or after it. */
enum class DayPosition { InDate, MonthDate, OutDate }

/** One day of a page; two days are equal when their date and position are. */
data class CalendarDay(val date: LocalDate, val position: DayPosition) : Serializable
