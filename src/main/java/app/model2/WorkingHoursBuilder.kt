/*
 * Builds default working hours for five consecutive days, starting at the first day that
 * daysOfWeek() returns. Each entry gets a fresh random UUID, and all entries share the same start
 * and end time.
 */
package app.model2

import com.kizitonwose.calendar.core.daysOfWeek
import java.time.DayOfWeek
import java.util.UUID
import ws.loops.common.model.WorkingHours

object WorkingHoursBuilder {
    fun buildWeek(startTime: WorkingHoursTime, endTime: WorkingHoursTime): ArrayList<WorkingHours> {
        val firstWeekDay = daysOfWeek().first()
        val registeredDays = arrayListOf<WeekDay>()
        // Five consecutive days, starting at the first day of the week
        var dayValue = firstWeekDay.value
        for (i in 0 until 5) {
            registeredDays += WeekDay.fromDayOfWeek(DayOfWeek.of(dayValue))
            dayValue += 1
            // DayOfWeek values run from 1 (Monday) to 7 (Sunday), so wrapping past 7 keeps
            // DayOfWeek.of valid; starting on Saturday (6) gives 6, 7, 1, 2, 3.
            if (dayValue > 7) dayValue = 1
        }
        return registeredDays.mapTo(ArrayList(registeredDays.size)) {
            WorkingHours(
                UUID.randomUUID().toString(),
                it,
                startTime.hour,
                startTime.minute,
                endTime.hour,
                endTime.minute
            )
        }
    }
}
