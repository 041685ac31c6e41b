/*
 * Mutable property reference for RLMessage's non-null updatedAt, read and written through untyped
 * arguments.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessage

/**
 * Mutable property reference to [RLMessage.updatedAt].
 * */
public object MessageUpdatedAtProperty : MutablePropertyReference1Impl(
    RLMessage::class.java, "updatedAt", "getUpdatedAt()J", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLMessage).updatedAt
    }

    /**
     * Converts any Number with toLong, so Int 3 stores 3L and 2.9 stores 2, while null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessage).updatedAt = (value as Number).toLong()
    }
}
