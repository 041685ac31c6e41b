/*
 * Exposes RLAttachment.contactRole through a mutable property reference: get returns the field,
 * and set casts to String?, so null is accepted but a non-String value throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object AttachmentContactRoleProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java, "contactRole", "getContactRole()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLAttachment).contactRole
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).contactRole = value as String?
    }
}
