package dates

import org.joda.time.LocalDate

/** Checks of calendar dates against the device's today. */
object DateChecks {
    fun isToday(date: LocalDate): Boolean = date == LocalDate.now()
}
