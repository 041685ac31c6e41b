/*
 * Exposes RLAttachment's fileHash as a reflective mutable property reference that reads and writes
 * it through an untyped receiver and value.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

/**
 * Mutable property reference to [RLAttachment.fileHash].
 * */
public object AttachmentFileHashProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java, "fileHash", "getFileHash()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLAttachment).fileHash
    }

    /**
     * Null is accepted and stored, and a value that is not a String throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).fileHash = value as String?
    }
}
