package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLIdentity

/**
 * Mutable property reference to [RLIdentity._id].
 * */
public object IdentityIdProperty : MutablePropertyReference1Impl(
    RLIdentity::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLIdentity)._id
    }

    /**
     * Null fails the String cast; a non-RLIdentity receiver or non-String value throws
     * ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLIdentity)._id = value as String
    }
}
