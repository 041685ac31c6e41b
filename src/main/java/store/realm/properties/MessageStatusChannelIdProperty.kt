/*
 * Reads and writes the channelId String of an RLLocalMessageStatus. MessageChannelIdProperty uses
 * the same name but works on RLEncodedMessage.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalMessageStatus

object MessageStatusChannelIdProperty : MutablePropertyReference1Impl(
    RLLocalMessageStatus::class.java,
    "channelId",
    "getChannelId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalMessageStatus).channelId

    /**
     * A null value throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalMessageStatus).channelId = value as String
    }
}
