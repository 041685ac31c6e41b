/*
 * Reads and writes a channel's coverImageId String through a mutable property reference named
 * "coverImageId".
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalChannel

object ChannelCoverImageIdProperty : MutablePropertyReference1Impl(
    RLLocalChannel::class.java,
    "coverImageId",
    "getCoverImageId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalChannel).coverImageId

    /**
     * The write throws if the value is null or the receiver is not an RLLocalChannel, because the
     * cast fails.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalChannel).coverImageId = value as String
    }
}
