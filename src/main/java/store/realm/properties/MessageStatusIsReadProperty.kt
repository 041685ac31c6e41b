/*
 * Wraps the isRead flag of an RLLocalMessageStatus, a primitive boolean per the "Z" in its getter
 * signature.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalMessageStatus

object MessageStatusIsReadProperty : MutablePropertyReference1Impl(
    RLLocalMessageStatus::class.java,
    "isRead",
    "isRead()Z",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalMessageStatus).isRead

    /**
     * Unlike the nullable message flags, null cannot be stored here, because the Boolean cast
     * unboxes and throws on null.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalMessageStatus).isRead = value as Boolean
    }
}
