/*
 * Carries a due-date pick: an optional time, a time-selected flag and a calendar flag.
 */
package ui

import org.joda.time.DateTime
import java.io.Serializable

data class DueDateResult(
	val dateTime: DateTime? = null,
	val timeSelected: Boolean = false,
	val showInCalendar: Boolean = false,
)  : Serializable
