/*
 * Exposes RLAttachment.contactLocation through a mutable property reference: get returns the
 * field, and set casts to String?, so null is stored while a non-String value throws
 * ClassCastException.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object AttachmentContactLocationProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java, "contactLocation", "getContactLocation()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLAttachment).contactLocation
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).contactLocation = value as String?
    }
}
