/*
 * Reads and writes the primitive long updatedAt of an RLLocalMessageStatus through a property
 * reference named "updatedAt".
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalMessageStatus

object MessageStatusUpdatedAtProperty : MutablePropertyReference1Impl(
    RLLocalMessageStatus::class.java,
    "updatedAt",
    "getUpdatedAt()J",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalMessageStatus).updatedAt

    /**
     * A null value or a number that is not a Long throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalMessageStatus).updatedAt = value as Long
    }
}
