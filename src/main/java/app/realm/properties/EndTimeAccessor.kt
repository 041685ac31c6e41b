/*
 * Exposes RLCalendarEvent.endTime, a nullable Long, as a mutable property reference that reads and
 * writes the event.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLCalendarEvent

object EndTimeAccessor : MutablePropertyReference1Impl(RLCalendarEvent::class.java, "endTime", "getEndTime()Ljava/lang/Long;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RLCalendarEvent).endTime

    /**
     * Null clears the end time, and a boxed Int throws instead of widening to Long.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as RLCalendarEvent).endTime = value as Long? }
}
