/*
 * Stores a calendar event as a Realm row and converts it one way, from stored fields into a
 * CalendarEvent value. Times are kept as epoch millisecond longs and wrapped in Joda DateTime
 * values on read. Building a row from a CalendarEvent, directly or through the companion, throws
 * UnsupportedOperationException.
 */
package ws.loops.common.store.realm.model

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey

import java.util.UUID

import app.model2.AttendeeStatus
import app.model2.CalendarEvent

import org.joda.time.DateTime

import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion

import app.channel.sync.NamedItem

public open class RLCalendarEvent : ObjectRow<CalendarEvent>, RealmObject {
  @PrimaryKey
  public open var _id: String = UUID.randomUUID().toString()

  public open var subject: String? = null


  public open var startTime: Long? = 0L


  public open var endTime: Long? = 0L

  public open var conferenceUri: String? = null

  public open var activeProfileAttendeeStatus: String? = null

  public open var isAllDay: Boolean? = null


  public open var createdAt: Long = 0

  public open var updatedAt: Long = 0

  public open var subs: RealmSet<String> = realmSetOf()

  override fun fromStorable(realm: MutableRealm, item: CalendarEvent, previous: CalendarEvent?) {
    throw UnsupportedOperationException("RLCalendarEvent.create not supported")
  }

  companion object : StorableCompanion {
    override fun resolveName(storableMemberName: String): String {
      // Only these three property names resolve; any other name throws IllegalArgumentException.
      return when (storableMemberName) {
        RLCalendarEvent::startTime.name -> "startTime"
        RLCalendarEvent::endTime.name -> "endTime"
        RLCalendarEvent::isAllDay.name -> "isAllDay"
        else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
      }
    }

    override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?): ObjectRow<*> =
      RLCalendarEvent().apply { fromStorable(realm, item as CalendarEvent, previous as CalendarEvent?) }
  }

  override fun toStorable(): CalendarEvent {
    val eventId = _id
    val eventSubject = subject
    // A null time goes to Joda's Object constructor, which treats null as the current instant.
    val startDate = DateTime(startTime)
    val endDate = DateTime(endTime)
    val uri = conferenceUri

    // Stored attendee status string to its enum value
    val status = when (activeProfileAttendeeStatus) {
      "needsAction" -> AttendeeStatus.NeedsAction
      "accepted" -> AttendeeStatus.Accepted
      "declined" -> AttendeeStatus.Declined
      "tentative" -> AttendeeStatus.Tentative
      else -> AttendeeStatus.Unknown
    }

    // Null or unrecognized status strings above become Unknown, and a null flag here becomes
    // false.
    val allDay = isAllDay ?: false
    val updated = DateTime(updatedAt)
    val created = DateTime(createdAt)

    // Created is passed before updated, matching the constructor's parameter order.
    return CalendarEvent(eventId, eventSubject, startDate, endDate, uri, status, allDay, created, updated)
  }
}
