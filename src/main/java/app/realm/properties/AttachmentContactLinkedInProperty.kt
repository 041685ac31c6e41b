/*
 * Exposes RLAttachment.contactLinkedIn as a mutable one-argument property reference, reading and
 * writing the field by casting the untyped receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object AttachmentContactLinkedInProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java,
    "contactLinkedIn",
    "getContactLinkedIn()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLAttachment).contactLinkedIn

    /**
     * A null value clears the field, because the cast target is nullable.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).contactLinkedIn = value as String?
    }
}
