package ws.loops.common.model

import java.io.Serializable
import weekday.Weekday

/** The working hours of one day of a profile's workweek. */
data class WorkingHours(
    val id: String,
    val day: Weekday,
    val startHour: Long,
    val startMinute: Long,
    val endHour: Long,
    val endMinute: Long,
) : Serializable {
    /** Hours and minutes as the time pickers hold them (WorkingHoursTime). */
    constructor(id: String, day: Weekday, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) :
        this(id, day, startHour.toLong(), startMinute.toLong(), endHour.toLong(), endMinute.toLong())
}
