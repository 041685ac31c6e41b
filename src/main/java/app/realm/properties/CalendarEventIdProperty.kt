/*
 * Mutable property reference for the _id field of RLCalendarEvent, named as it stands in both the
 * name and the getter descriptor passed to the base class.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLCalendarEvent

public object CalendarEventIdProperty : MutablePropertyReference1Impl(
    RLCalendarEvent::class.java,
    "_id",
    "get_id()Ljava/lang/String;",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLCalendarEvent)._id

    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLCalendarEvent)._id = `value` as String
    }
}
