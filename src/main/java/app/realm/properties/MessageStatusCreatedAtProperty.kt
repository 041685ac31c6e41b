/*
 * Wraps RLMessageStatus.createdAt in a property reference; both accessors cast the receiver to
 * RLMessageStatus.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageStatus

internal object MessageStatusCreatedAtProperty: MutablePropertyReference1Impl(RLMessageStatus::class.java, "createdAt", "getCreatedAt()J", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLMessageStatus).createdAt
    /**
     * Any Number is converted with toLong, so an Int 42 stores 42L; null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessageStatus).createdAt = (value as Number).toLong()
    }
}
