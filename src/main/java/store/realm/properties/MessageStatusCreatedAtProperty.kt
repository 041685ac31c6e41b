/*
 * Property reference for the primitive long createdAt of an RLLocalMessageStatus.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalMessageStatus

object MessageStatusCreatedAtProperty : MutablePropertyReference1Impl(
    RLLocalMessageStatus::class.java,
    "createdAt",
    "getCreatedAt()J",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalMessageStatus).createdAt

    /**
     * The Long cast unboxes the value, so null throws and an Integer is rejected.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalMessageStatus).createdAt = value as Long
    }
}
