/*
 * Mutable property reference to RLCalendarEvent._id. Both accessors cast the receiver first, and
 * the setter needs a non-null String or the cast throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLCalendarEvent

object CalendarEventId :
  MutablePropertyReference1Impl(RLCalendarEvent::class.java, "_id", "get_id()Ljava/lang/String;", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLCalendarEvent)._id
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLCalendarEvent)._id = value as String
  }
}
