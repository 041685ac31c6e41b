package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPrivateOrganization

/**
 * Mutable property reference to [RLPrivateOrganization._id].
 * */
public object PrivateOrganizationIdProperty : MutablePropertyReference1Impl(
    RLPrivateOrganization::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPrivateOrganization)._id
    }

    /**
     * Writes the _id named in the signature string get_id(); null and other types
     * fail the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPrivateOrganization)._id = value as String
    }
}
