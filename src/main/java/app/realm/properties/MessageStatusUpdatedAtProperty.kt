/*
 * Property reference for RLMessageStatus.updatedAt, stored as a primitive long per the "()J"
 * descriptor.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageStatus

internal object MessageStatusUpdatedAtProperty: MutablePropertyReference1Impl(RLMessageStatus::class.java, "updatedAt", "getUpdatedAt()J", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLMessageStatus).updatedAt
    /**
     * Any Number is accepted and converted with toLong; null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessageStatus).updatedAt = (value as Number).toLong()
    }
}
