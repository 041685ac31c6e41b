/*
 * Reads and writes the type String of an RLLocalChannel through a property reference registered
 * under the name "type".
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalChannel

object ChannelTypeProperty : MutablePropertyReference1Impl(
    RLLocalChannel::class.java,
    "type",
    "getType()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalChannel).type

    /**
     * The value must be a non-null String, and anything else fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalChannel).type = value as String
    }
}
