package ws.loops.common.store.realm.model

import io.realm.kotlin.types.EmbeddedRealmObject
import java.util.UUID
import weekday.Weekday
import ws.loops.common.model.WorkingHours

class RLWorkingHours : EmbeddedRealmObject {

    var id: String = UUID.randomUUID().toString()

    /**
     * An unset day stays empty, which toStorable reads back as Monday.
     */
    var day: String = ""

    var startHour: Long = 0

    var startMinute: Long = 0

    var endHour: Long = 0

    var endMinute: Long = 0

    fun fromStorable(item: WorkingHours) {
        // Replaces the random default so the model's id survives a round trip; the generated UUID
        // only remains on objects never filled from a model.
        id = item.id
        day = item.day.shortFormat
        startHour = item.startHour
        startMinute = item.startMinute
        endHour = item.endHour
        endMinute = item.endMinute
    }

    fun toStorable(): WorkingHours {
        // The day is stored in its short form; unknown values fall back to Monday
        val weekday = when (day) {
            "Sun" -> Weekday.Sunday
            "Mon" -> Weekday.Monday
            "Tue" -> Weekday.Tuesday
            "Wed" -> Weekday.Wednesday
            "Thu" -> Weekday.Thursday
            "Fri" -> Weekday.Friday
            "Sat" -> Weekday.Saturday
            else -> Weekday.Monday
        }
        return WorkingHours(id, weekday, startHour, startMinute, endHour, endMinute)
    }
}
