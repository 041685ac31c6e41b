package ws.loops.common.store.realm.model

import dispatch.AvatarSource

import app.flow.StateResultContinuation

import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey

import java.util.UUID

import kotlin.reflect.KClass

import model.AttendeeStatus
import app.model2.CalendarEvent

import nav.OwnerHolder

import org.joda.time.DateTime

import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion

import app.channel.sync.NamedItem

import util.MessageUtils

public open class RLCalendarEvent : ObjectRow, RealmObject {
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

  override fun create(realm: AvatarSource, item: NamedItem, otherItem: NamedItem?) {
    // An item that is not a CalendarEvent fails here with ClassCastException, before the
    // unsupported-operation error.
    item as CalendarEvent

    throw UnsupportedOperationException("RLCalendarEvent.create not supported")
  }

  companion object : StorableCompanion {
    override fun mapStorableName(storableMemberName: String): String {
      // Only these three members have stored names; any other name throws
      // IllegalArgumentException.
      return when (storableMemberName) {
        RLCalendarEvent::startTime.name -> "startTime"
        RLCalendarEvent::endTime.name -> "endTime"
        RLCalendarEvent::isAllDay.name -> "isAllDay"
        else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
      }
    }
  }

  override fun fromRealmValue(realm: AvatarSource, value: Any, type: KClass<*>): Any {
    return MessageUtils.convertFromRealm(realm, value, type)
  }

  override fun toCalendarEvent(): NamedItem {
    val eventId = _id
    val eventSubject = subject
    // Joda treats a null instant as the current time, so a null startTime or endTime becomes now,
    // while the default 0L becomes the epoch.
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

    // A missing all-day flag reads as a timed event.
    val allDay = isAllDay ?: false
    val updated = DateTime(updatedAt)
    val created = DateTime(createdAt)

    return CalendarEvent(eventId, eventSubject, startDate, endDate, uri, status, allDay, created, updated)
  }

  override fun initialize(
        owner: OwnerHolder,
        map: Map<*, *>,
        secondMap: Map<*, *>,
        thirdMap: Map<*, *>,
        state: StateResultContinuation): Any {
    return MessageUtils.notSupported(this)
  }
}
