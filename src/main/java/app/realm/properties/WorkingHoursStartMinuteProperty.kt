/*
 * Reads and writes RLWorkingHours.startMinute. Set stores any Number via toLong(), so Int 15
 * becomes 15L; nothing limits the range, so 90 is stored as is.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLWorkingHours

object WorkingHoursStartMinuteProperty : MutablePropertyReference1Impl(
    RLWorkingHours::class.java, "startMinute", "getStartMinute()J", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLWorkingHours).startMinute
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLWorkingHours).startMinute = (value as Number).toLong()
    }
}
