/*
 * Maps RLChannel.name to a mutable property reference; get returns the field, and set's non-null
 * String cast makes a null value throw.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannel

object ChannelNameProperty : MutablePropertyReference1Impl(
    RLChannel::class.java, "name", "getName()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLChannel).name
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLChannel).name = value as String
    }
}
