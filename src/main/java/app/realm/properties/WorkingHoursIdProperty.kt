/*
 * Mutable property reference for RLWorkingHours.id, reading and writing the String field directly
 * instead of through reflection.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLWorkingHours

public object WorkingHoursIdProperty : MutablePropertyReference1Impl(
    RLWorkingHours::class.java,
    "id",
    "getId()Ljava/lang/String;",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLWorkingHours).id

    /**
     * Casting the receiver to RLWorkingHours throws for any other type, including null.
     */
    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLWorkingHours).id = `value` as String
    }
}
