package app.auth

import java.time.LocalDateTime
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

import org.joda.time.DateTime
import org.joda.time.LocalDate

object DateUtils {
    val timeSource = La.g_2(C5.e_2())

    fun now(): DateTime {
        val source = timeSource
        // Falls back to the system date while no cached time is held.
        val date: Date = if (source.a.g) {
            if ((source.d.c as AtomicReference<*>).get() != null) {
                source.b()
            } else {
                Date()
            }
        } else {
            source.b()
        }
        return DateTime(date)
    }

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
}
