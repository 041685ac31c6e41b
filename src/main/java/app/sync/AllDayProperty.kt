/*
 * Exposes CalendarEvent.isAllDay as a readable and writable property reference. A receiver that is
 * not a CalendarEvent, or a value that is not a Boolean, makes the cast throw.
 */
package app.sync

import kotlin.jvm.internal.MutablePropertyReference1Impl
import app.model2.CalendarEvent

object AllDayProperty : MutablePropertyReference1Impl(
    CalendarEvent::class.java,
    "isAllDay",
    "isAllDay()Z",
    0,
) {
    override fun get(receiver: Any?): Any? =
        (receiver as CalendarEvent).isAllDay

    override fun set(receiver: Any?, value: Any?) {
        (receiver as CalendarEvent).isAllDay = value as Boolean
    }
}
