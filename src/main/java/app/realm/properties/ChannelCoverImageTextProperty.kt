/*
 * Gives property-reference access to RLChannel.coverImageText: get returns the field, and set
 * casts to non-null String, so null or a wrong receiver type throws before any assignment.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannel

object ChannelCoverImageTextProperty : MutablePropertyReference1Impl(
    RLChannel::class.java, "coverImageText", "getCoverImageText()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLChannel).coverImageText
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLChannel).coverImageText = value as String
    }
}
