/*
 * Gives get and set access to RLAttachment.taskIsDueDateTimeSelected on a receiver cast to
 * RLAttachment.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

internal object AttachmentTaskIsDueDateTimeSelectedProperty: MutablePropertyReference1Impl(RLAttachment::class.java, "taskIsDueDateTimeSelected", "getTaskIsDueDateTimeSelected()Ljava/lang/Boolean;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLAttachment).taskIsDueDateTimeSelected
    /**
     * Null passes the nullable Boolean cast and is stored; any non-Boolean value throws
     * ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).taskIsDueDateTimeSelected = value as Boolean?
    }
}
