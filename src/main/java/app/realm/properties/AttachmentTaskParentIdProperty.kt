/*
 * Property reference for RLAttachment.taskParentId; get and set cast the receiver to RLAttachment
 * before touching the field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

internal object AttachmentTaskParentIdProperty: MutablePropertyReference1Impl(RLAttachment::class.java, "taskParentId", "getTaskParentId()Ljava/lang/String;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLAttachment).taskParentId
    /**
     * Null is accepted here; other non-String values throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).taskParentId = value as String?
    }
}
