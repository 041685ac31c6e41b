/*
 * Exposes RLAttachment.taskTitle as a mutable property reference whose get and set cast their
 * arguments and then access the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object AttachmentTaskTitleProperty : MutablePropertyReference1Impl(RLAttachment::class.java, "taskTitle", "getTaskTitle()Ljava/lang/String;", 0) {
    override fun get(receiver:Any?):Any? {
            receiver as RLAttachment
            return receiver.taskTitle
    }
    
    override fun set(receiver:Any?, value:Any?) {
            receiver as RLAttachment
            // A null or non-String value fails this cast.
            value as String
            receiver.taskTitle = value
    }
}
