/*
 * Holds one calendar event's times, subject, conference link and attendee status, named by its id.
 */
package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime

data class CalendarEvent(
    val id: String,
    val subject: String?,
    var startTime: DateTime,
    var endTime: DateTime,
    val conferenceUri: String?,
    val attendeeStatus: AttendeeStatus,
    var isAllDay: Boolean,
    val createdAt: DateTime,
    val updatedAt: DateTime,
) : Serializable, NamedItem {
    /**
     * The id is used rather than the subject, so the label is there even when subject is null.
     */
    override fun label(): String {
        return this.id
    }
}
