/*
 * Mutable property reference for RLWorkingHours.day, which the getter descriptor types as String.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLWorkingHours

public object WorkingHoursDayProperty : MutablePropertyReference1Impl(
    RLWorkingHours::class.java,
    "day",
    "getDay()Ljava/lang/String;",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLWorkingHours).day

    /**
     * A null or non-String value fails the cast and nothing is assigned.
     */
    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLWorkingHours).day = `value` as String
    }
}
