/*
 * Exposes RLAttachment.taskStatus as a mutable property reference whose get and set cast their
 * untyped arguments, then use the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object AttachmentTaskStatusProperty : MutablePropertyReference1Impl(RLAttachment::class.java, "taskStatus", "getTaskStatus()Ljava/lang/String;", 0) {
    override fun get(receiver:Any?):Any? {
            receiver as RLAttachment
            return receiver.taskStatus
    }
    
    override fun set(receiver:Any?, value:Any?) {
            receiver as RLAttachment
            // A null or non-String value fails this cast.
            value as String
            receiver.taskStatus = value
    }
}
