/*
 * Mutable property reference for RLMessage's non-null createdAt, and get returns the long boxed as
 * Any.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessage

/**
 * Mutable property reference to [RLMessage.createdAt].
 * */
public object MessageCreatedAtProperty : MutablePropertyReference1Impl(
    RLMessage::class.java, "createdAt", "getCreatedAt()J", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLMessage).createdAt
    }

    /**
     * Any Number is accepted and converted, so Int 7 becomes 7L and Double 7.9 truncates to 7,
     * while null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessage).createdAt = (value as Number).toLong()
    }
}
