/*
 * Gives reflective get and set access to RLAttachment's nullable fileSize through an untyped
 * receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

/**
 * Mutable property reference to [RLAttachment.fileSize].
 * */
public object AttachmentFileSizeProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java, "fileSize", "getFileSize()Ljava/lang/Long;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLAttachment).fileSize
    }

    /**
     * The value must already be a Long or null, so an Int such as 1024 fails the cast while 1024L
     * is stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).fileSize = value as Long?
    }
}
