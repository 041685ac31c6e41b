/*
 * Exposes RLCalendarEvent.activeProfileAttendeeStatus as a mutable property reference, where get
 * and set cast the receiver to RLCalendarEvent and then read or write the field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLCalendarEvent

object ActiveProfileAttendeeStatusProperty : MutablePropertyReference1Impl(
    RLCalendarEvent::class.java,
    "activeProfileAttendeeStatus",
    "getActiveProfileAttendeeStatus()Ljava/lang/String;",
    0
) {
    override fun get(obj: Any?): Any? = (obj as RLCalendarEvent).activeProfileAttendeeStatus
    /**
     * A null value passes the nullable String? cast and is stored.
     */
    override fun set(obj: Any?, value: Any?) {
        (obj as RLCalendarEvent).activeProfileAttendeeStatus = value as String?
    }
}
