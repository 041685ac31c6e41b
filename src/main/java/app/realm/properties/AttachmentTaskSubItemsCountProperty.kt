/*
 * Reads and writes RLAttachment.taskSubItemsCount through a property reference, with both
 * accessors casting the receiver to RLAttachment.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

internal object AttachmentTaskSubItemsCountProperty: MutablePropertyReference1Impl(RLAttachment::class.java, "taskSubItemsCount", "getTaskSubItemsCount()Ljava/lang/Long;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLAttachment).taskSubItemsCount
    /**
     * Value must be a Long or null; an Int such as 3 is not converted and throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).taskSubItemsCount = value as Long?
    }
}
