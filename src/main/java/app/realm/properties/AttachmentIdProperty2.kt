/*
 * Reads and writes RLAttachment._id through a mutable property reference; set casts to non-null
 * String, so a null value throws instead of being stored.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object AttachmentIdProperty2 : MutablePropertyReference1Impl(
    RLAttachment::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLAttachment)._id
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment)._id = value as String
    }
}
