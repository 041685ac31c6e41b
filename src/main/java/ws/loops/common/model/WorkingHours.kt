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
) : Serializable
