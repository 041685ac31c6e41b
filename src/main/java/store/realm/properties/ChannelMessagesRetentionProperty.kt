package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalChannel

/**
 * Retention is a nullable boxed Long counted in seconds; null is an accepted value here.
 */
object ChannelMessagesRetentionProperty : MutablePropertyReference1Impl(
    RLLocalChannel::class.java,
    "messagesRetentionSeconds",
    "getMessagesRetentionSeconds()Ljava/lang/Long;",
    0,
) {
    /**
     * May return null, since the getter signature declares a boxed Long rather than a primitive
     * long.
     */
    override fun get(receiver: Any?): Any? = (receiver as RLLocalChannel).messagesRetentionSeconds

    // The Realm-managed setter writes to the backing field when unmanaged, otherwise to the live object
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalChannel).messagesRetentionSeconds = value as Long?
    }
}
