/*
 * Mutable property reference for RLCalendarEvent.updatedAt, a long field as the "J" in the getter
 * descriptor shows.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLCalendarEvent

public object CalendarEventUpdatedAtProperty : MutablePropertyReference1Impl(
    RLCalendarEvent::class.java,
    "updatedAt",
    "getUpdatedAt()J",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLCalendarEvent).updatedAt

    /**
     * Any Number is accepted and converted with toLong, so Int 5 becomes 5L and Double 2.9 becomes
     * 2.
     */
    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLCalendarEvent).updatedAt = (`value` as Number).toLong()
    }
}
