/*
 * An hour and minute of a working-hours boundary, formatted in the device's 12- or 24-hour style.
 */
package app.model2

import android.content.Context
import android.text.format.DateFormat
import java.io.Serializable
import java.time.LocalTime
import java.time.format.DateTimeFormatter

data class WorkingHoursTime(val hour: Int, val minute: Int) : Serializable {
    fun formatTime(context: Context): String {
        val format = when {
            DateFormat.is24HourFormat(context) -> "HH:mm"
            else -> "hh:mm a"
        }
        // LocalTime.of throws if hour is outside 0–23 or minute outside 0–59.
        return LocalTime.of(hour, minute).format(DateTimeFormatter.ofPattern(format))
    }
}
