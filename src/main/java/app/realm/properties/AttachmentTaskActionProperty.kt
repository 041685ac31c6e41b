/*
 * Wraps RLAttachment.taskAction as a property reference that reads and writes the field on a
 * receiver cast to RLAttachment.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

internal object AttachmentTaskActionProperty: MutablePropertyReference1Impl(RLAttachment::class.java, "taskAction", "getTaskAction()Ljava/lang/String;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLAttachment).taskAction
    /**
     * Accepts only a non-null String value.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).taskAction = value as String
    }
}
