/*
 * Mutable property reference to RLChannel.type, a non-null String.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannel

object ChannelTypeProperty : MutablePropertyReference1Impl(
    RLChannel::class.java,
    "type",
    "getType()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLChannel).type

    /**
     * Casting to non-null String makes a null value throw instead of being stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLChannel).type = value as String
    }
}
