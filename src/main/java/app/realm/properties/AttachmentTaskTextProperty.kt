/*
 * Exposes RLAttachment.taskText as a mutable property reference; get and set cast the untyped
 * receiver and value before touching the field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object AttachmentTaskTextProperty : MutablePropertyReference1Impl(RLAttachment::class.java, "taskText", "getTaskText()Ljava/lang/String;", 0) {
    override fun get(receiver:Any?):Any? {
            receiver as RLAttachment
            return receiver.taskText
    }
    
    override fun set(receiver:Any?, value:Any?) {
            receiver as RLAttachment
            // A null or non-String value fails here.
            value as String
            receiver.taskText = value
    }
}
