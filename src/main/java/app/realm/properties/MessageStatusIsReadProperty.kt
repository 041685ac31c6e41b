/*
 * Exposes RLMessageStatus.isRead as a mutable property reference whose get and set cast the
 * untyped arguments before each access.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageStatus

/** Boolean flag to indicate whether or not user has read message **/
object MessageStatusIsReadProperty : MutablePropertyReference1Impl(RLMessageStatus::class.java, "isRead", "isRead()Z", 0) {
    override fun get(receiver:Any?):Any? {
            receiver as RLMessageStatus
            return receiver.isRead
    }
    
    override fun set(receiver:Any?, value:Any?) {
            receiver as RLMessageStatus
            // A null value fails this Boolean cast, so it cannot clear the flag.
            value as Boolean
            receiver.isRead = value
    }
}
