/*
 * Gives property-reference access to RLChannel.coverImageId: get returns the current field, and
 * set needs a non-null String, throwing on null or on a receiver that is not an RLChannel.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannel

object ChannelCoverImageIdProperty : MutablePropertyReference1Impl(
    RLChannel::class.java, "coverImageId", "getCoverImageId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLChannel).coverImageId
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLChannel).coverImageId = value as String
    }
}
