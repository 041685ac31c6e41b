package ws.loops.common.store.realm.model

import domain.DomainModel
import io.realm.kotlin.types.EmbeddedRealmObject
import app.dispatch2.E_2
import java.util.UUID
import mapper.RealmMapper
import weekday.Weekday
import ws.loops.common.model.WorkingHours

class RLWorkingHours : RealmMapper<WorkingHours>, EmbeddedRealmObject {

    var id: String = UUID.randomUUID().toString()

    /**
     * An unset day stays empty, which toModel reads back as Monday.
     */
    var day: String = ""

    var startHour: Long = 0

    var startMinute: Long = 0

    var endHour: Long = 0

    var endMinute: Long = 0

    override fun fromModel(realm: E_2, item: WorkingHours, parent: DomainModel?) {
        // Replaces the random default so the model's id survives a round trip; the generated UUID
        // only remains on objects never filled from a model.
        id = item.id
        day = item.day.shortFormat
        startHour = item.startHour
        startMinute = item.startMinute
        endHour = item.endHour
        endMinute = item.endMinute
    }

    override fun toModel(): WorkingHours {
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
