/*
 * Exposes the channelId String of an RLEncodedMessage as a mutable property reference. get and set
 * both cast the receiver first.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object MessageChannelIdProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "channelId",
    "getChannelId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLEncodedMessage).channelId

    /**
     * The non-null String cast rejects null.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLEncodedMessage).channelId = value as String
    }
}
