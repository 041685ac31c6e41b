/*
 * Property reference for RLAttachment.type; the getter descriptor names a String return, and both
 * accessors cast the receiver to RLAttachment.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

internal object AttachmentTypeProperty: MutablePropertyReference1Impl(RLAttachment::class.java, "type", "getType()Ljava/lang/String;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLAttachment).type
    /**
     * Null or non-String values throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).type = value as String
    }
}
