/*
 * Reads and writes RLWorkingHours.endMinute. Set stores any Number via toLong(), so 30.9 becomes
 * 30; with no range check, 75 is stored as is, and null throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLWorkingHours

object WorkingHoursEndMinuteProperty : MutablePropertyReference1Impl(
    RLWorkingHours::class.java, "endMinute", "getEndMinute()J", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLWorkingHours).endMinute
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLWorkingHours).endMinute = (value as Number).toLong()
    }
}
