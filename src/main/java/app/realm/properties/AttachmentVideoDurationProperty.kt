/*
 * Reads and writes RLAttachment's nullable videoDuration through a property reference that takes
 * untyped arguments.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

/**
 * Mutable property reference to [RLAttachment.videoDuration].
 * */
public object AttachmentVideoDurationProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java, "videoDuration", "getVideoDuration()Ljava/lang/Double;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLAttachment).videoDuration
    }

    /**
     * Only a Double or null passes, so a Float such as 2.5f or an Int such as 3 throws instead of
     * being widened.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).videoDuration = value as Double?
    }
}
