/*
 * Wraps RLAttachment's fileName as a mutable property reference whose get and set cast the untyped
 * receiver to RLAttachment.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

/**
 * Mutable property reference to [RLAttachment.fileName].
 * */
public object AttachmentFileNameProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java, "fileName", "getFileName()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLAttachment).fileName
    }

    /**
     * Null clears the name, and any value that is not a String fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).fileName = value as String?
    }
}
