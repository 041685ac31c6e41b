/*
 * Readable and writable property reference to CalendarEvent.startTime, used as the lower-bound
 * field in DualRingPainter's query.
 */
package app.sync

import kotlin.jvm.internal.MutablePropertyReference1Impl
import app.model2.CalendarEvent
import org.joda.time.DateTime

object StartTimeProperty : MutablePropertyReference1Impl(
    CalendarEvent::class.java,
    "startTime",
    "getStartTime()Lorg/joda/time/DateTime;",
    0,
) {
    override fun get(receiver: Any?): Any? =
        (receiver as CalendarEvent).startTime

    /**
     * A value that is not a DateTime makes the cast throw before anything is assigned.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CalendarEvent).startTime = value as DateTime
    }
}
