package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessage

/**
 * Mutable property reference to [RLMessage.status].
 * */
public object MessageStatusProperty : MutablePropertyReference1Impl(
    RLMessage::class.java, "status", "getStatus()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLMessage).status
    }

    /**
     * Status is stored as the given String without validation; null and other types
     * throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessage).status = value as String
    }
}
