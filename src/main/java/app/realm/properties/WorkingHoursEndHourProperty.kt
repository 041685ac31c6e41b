/*
 * Reads and writes RLWorkingHours.endHour. Set converts any Number with toLong(), so Int 17
 * becomes 17L; there is no range check, so 25 is stored unchanged.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLWorkingHours

object WorkingHoursEndHourProperty : MutablePropertyReference1Impl(
    RLWorkingHours::class.java, "endHour", "getEndHour()J", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLWorkingHours).endHour
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLWorkingHours).endHour = (value as Number).toLong()
    }
}
