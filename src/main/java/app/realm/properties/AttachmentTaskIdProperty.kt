/*
 * Mutable property reference to RLAttachment.taskId, a nullable String as the getter signature
 * string passed to the base class states.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object AttachmentTaskIdProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java,
    "taskId",
    "getTaskId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLAttachment).taskId

    /**
     * Null is stored as given.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).taskId = value as String?
    }
}
