package app.agenda

import app.auth.DateUtils
import app.model2.PrivateUserProfile
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import weekday.Weekday
import ws.loops.common.model.WorkingHours

/** The agenda's next working day: the first day of the profile's workweek, today only before its start time. */
class NextWorkingDayTest {
    private val time = DateTime(1_700_000_000_000L)

    private fun profile(vararg days: WorkingHours?) = PrivateUserProfile("ann", "ann", emptyList(), emptyList(), emptyList(),
        emptyList(), emptyList(), emptyList(), emptyList(), days.filterNotNull(), time, time, time)

    private fun hours(day: java.time.DayOfWeek, startHour: Long, startMinute: Long = 0) =
        WorkingHours(day.name, Weekday.fromDayOfWeek(day), startHour, startMinute, 23, 59)

    @Test fun aDayLaterInTheWeekIsFoundAndWithoutAWorkweekTodayOrNothingIsAnswered() {
        val today = DateUtils.localDateTimeNow().dayOfWeek
        assertEquals(today.plus(2), nextWorkingDay(profile(hours(today.plus(2), 9), hours(today.plus(4), 9))))
        assertEquals(today, nextWorkingDay(profile()))
        assertNull(nextWorkingDay(null))
    }

    @Test fun todayCountsOnlyBeforeItsStartTime() {
        val now = DateUtils.localDateTimeNow()
        // today's hours have started (start at midnight): the next working day is the one after
        assertEquals(now.dayOfWeek.plus(1), nextWorkingDay(profile(hours(now.dayOfWeek, 0), hours(now.dayOfWeek.plus(1), 9))))
        // today's start is later this hour (not in the last minute of the hour): today still counts
        if (now.minute < 59) {
            assertEquals(now.dayOfWeek, nextWorkingDay(profile(hours(now.dayOfWeek, now.hour.toLong(), 59),
                hours(now.dayOfWeek.plus(1), 9))))
        }
    }
}
