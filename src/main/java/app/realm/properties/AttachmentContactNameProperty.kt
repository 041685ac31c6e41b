/*
 * Mutable property reference for RLAttachment.contactName, with get and set overridden to touch
 * the field directly instead of through reflection.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

public object AttachmentContactNameProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java,
    "contactName",
    "getContactName()Ljava/lang/String;",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLAttachment).contactName

    /**
     * A null or non-String value fails the cast and nothing is assigned.
     */
    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLAttachment).contactName = `value` as String
    }
}
