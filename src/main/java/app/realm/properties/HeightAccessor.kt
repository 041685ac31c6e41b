/*
 * Exposes RLAttachment.height, a nullable Int, as a mutable property reference that reads and
 * writes the attachment.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object HeightAccessor : MutablePropertyReference1Impl(RLAttachment::class.java, "height", "getHeight()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RLAttachment).height

    /**
     * Null clears the height, and a Long or Double value throws ClassCastException instead of
     * converting.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as RLAttachment).height = value as Int? }
}
