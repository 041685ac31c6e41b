/*
 * Property reference for RLAttachment.taskDueDate; both accessors cast the receiver to
 * RLAttachment.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

internal object AttachmentTaskDueDateProperty: MutablePropertyReference1Impl(RLAttachment::class.java, "taskDueDate", "getTaskDueDate()Ljava/lang/Long;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLAttachment).taskDueDate
    /**
     * Null is stored as is; a boxed Int is not widened to Long and throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).taskDueDate = value as Long?
    }
}
