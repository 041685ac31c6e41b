/*
 * Reflective get and set for RLMessage's nullable scheduledAt, casting the receiver to RLMessage
 * on every call.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessage

/**
 * Mutable property reference to [RLMessage.scheduledAt].
 * */
public object MessageScheduledAtProperty : MutablePropertyReference1Impl(
    RLMessage::class.java, "scheduledAt", "getScheduledAt()Ljava/lang/Long;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLMessage).scheduledAt
    }

    /**
     * Unlike the createdAt setter, this one does no Number conversion, so an Int fails the cast
     * and the value must be a Long or null.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessage).scheduledAt = value as Long?
    }
}
