/*
 * Wraps RLAttachment.mimeType as a mutable property reference, where get and set cast the receiver
 * and then read or write the field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object MimeTypeProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java,
    "mimeType",
    "getMimeType()Ljava/lang/String;",
    0
) {
    override fun get(obj: Any?): Any? = (obj as RLAttachment).mimeType
    /**
     * A null value passes the nullable cast and is stored.
     */
    override fun set(obj: Any?, value: Any?) {
        (obj as RLAttachment).mimeType = value as String?
    }
}
