package app.auth

import common.trueTime
import java.time.LocalDateTime

import org.joda.time.DateTime
import org.joda.time.LocalDate

object DateUtils {
    val timeSource = trueTime

    /** The true time, or the system date while no synced time is held. */
    fun now(): DateTime = DateTime(timeSource.nowSafely())

    fun today(): LocalDate = LocalDate(now())

    fun localDateToday(): java.time.LocalDate {
        val now = now()
        // Copies the fields one by one, so the calendar date follows the DateTime's own zone.
        return java.time.LocalDate.of(now.year, now.monthOfYear, now.dayOfMonth)
    }

    fun localDateTimeNow(): LocalDateTime {
        val now = now()
        // Seconds and smaller units are dropped, so 10:15:42 becomes 10:15.
        return LocalDateTime.of(now.year, now.monthOfYear, now.dayOfMonth, now.hourOfDay, now.minuteOfHour)
    }

    fun nowMillis(): Long = now().millis

    fun isToday(time: DateTime?): Boolean = time != null && LocalDate(time) == today()

    fun isTomorrow(time: DateTime?): Boolean = time != null && LocalDate(time) == today().plusDays(1)

    fun isYesterday(time: DateTime?): Boolean = time != null && LocalDate(time) == today().minusDays(1)

    /** Whether [time]'s date lies before today (the same day is not). */
    fun isBeforeToday(time: DateTime?): Boolean = time != null && LocalDate(time).isBefore(today())

    /** Whether [time]'s date lies after [day], today when [day] is null. */
    fun isAfterDay(time: DateTime?, day: LocalDate?): Boolean = time != null && LocalDate(time).isAfter(day ?: today())
}
