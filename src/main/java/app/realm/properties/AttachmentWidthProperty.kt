/*
 * Reflective mutable reference for RLAttachment's nullable width, casting both the receiver and
 * the value on each access.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

/**
 * Mutable property reference to [RLAttachment.width].
 * */
public object AttachmentWidthProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java, "width", "getWidth()Ljava/lang/Integer;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLAttachment).width
    }

    /**
     * Needs an Int or null, so a Long such as 640L fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).width = value as Int?
    }
}
