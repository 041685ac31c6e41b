/*
 * Reads and writes RLWorkingHours.startHour. Set converts any Number with toLong(), so Float 8.6f
 * becomes 8; values are not range-checked, so -1 is stored unchanged.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLWorkingHours

object WorkingHoursStartHourProperty : MutablePropertyReference1Impl(
    RLWorkingHours::class.java, "startHour", "getStartHour()J", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLWorkingHours).startHour
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLWorkingHours).startHour = (value as Number).toLong()
    }
}
