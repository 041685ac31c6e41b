/*
 * Exposes RLMessage's nullable ownerId as a mutable property reference over an untyped receiver
 * and value.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessage

/**
 * Mutable property reference to [RLMessage.ownerId].
 * */
public object MessageOwnerIdProperty : MutablePropertyReference1Impl(
    RLMessage::class.java, "ownerId", "getOwnerId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLMessage).ownerId
    }

    /**
     * Null clears the owner, and a value that is not a String throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessage).ownerId = value as String?
    }
}
