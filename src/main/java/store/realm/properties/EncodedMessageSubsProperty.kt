/*
 * Exposes the subs RealmSet of strings on an RLEncodedMessage as a mutable property reference,
 * reading and writing it through casts.
 */
package store.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object EncodedMessageSubsProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "subs",
    "getSubs()Lio/realm/kotlin/types/RealmSet;",
    0,
) {
    override fun get(receiver: Any?): Any {
        return (receiver as RLEncodedMessage).subs
    }

    /**
     * The given set replaces the field whole, and only RealmSet itself is checked at runtime.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver.subs = value as RealmSet<String>
    }
}
