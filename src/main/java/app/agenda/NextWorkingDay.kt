/*
 * Picks the weekday for the user's next working session by walking the week forward from today. A
 * day that is in the workweek counts unless it is today and its start hour has already been
 * reached.
 */
package app.agenda

import app.auth.DateUtils
import app.model2.PrivateUserProfile
import app.model2.Weekday
import app.viewmodel.ViewModelScopes
import java.time.DayOfWeek

/**
 * Returns null only when the profile or its workweek is null. An empty workweek falls back to
 * today.
 */
fun nextWorkingDay(scheduleState: PrivateUserProfile?): DayOfWeek? {
    val days = scheduleState?.workweek ?: return null

    val currentDay = DateUtils.localDateTimeNow().dayOfWeek
    val arranged = ViewModelScopes.weekDays()
    val currentDayIndex = arranged.indexOf(currentDay)

    var nearestDay: DayOfWeek? = null
    for (i in 0..6) {
        // Modulo wraps the walk around the week, so starting at index 5 visits 5, 6, 0, 1 and so
        // on.
        val compareDay = arranged[(currentDayIndex + i) % 7]
        val compareScheduleDay = days.firstOrNull { it.day == Weekday.fromDayOfWeek(compareDay) }
        if (compareScheduleDay != null) {
            val currentHour = DateUtils.localDateTimeNow().hour.toLong()

            // Skip today once its working hours have already started
            val isToday = compareScheduleDay.day == Weekday.fromDayOfWeek(currentDay)
            val isWithinWorkingHour = compareScheduleDay.startHour <= currentHour
            val isLastMinute = (compareScheduleDay.startHour == currentHour
                    && compareScheduleDay.startMinute > DateUtils.localDateTimeNow().minute )

            // Example: on Monday at 10:15, a Monday start of 9:00 is skipped and Tuesday is
            // returned, while a Monday start of 10:30 returns Monday.
            if (!isToday || !isWithinWorkingHour || (isWithinWorkingHour && isLastMinute)) {
                nearestDay = compareDay
            }
        }
        if (nearestDay != null) {
            break
        }
    }
    return nearestDay ?: currentDay
}
