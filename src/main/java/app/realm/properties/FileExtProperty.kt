/*
 * Wraps RLAttachment.fileExt as a mutable property reference, where get and set cast the receiver
 * and then read or write the field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object FileExtProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java,
    "fileExt",
    "getFileExt()Ljava/lang/String;",
    0
) {
    override fun get(obj: Any?): Any? = (obj as RLAttachment).fileExt
    /**
     * The nullable cast allows null to be stored.
     */
    override fun set(obj: Any?, value: Any?) {
        (obj as RLAttachment).fileExt = value as String?
    }
}
