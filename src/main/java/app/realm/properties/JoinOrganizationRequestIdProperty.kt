/*
 * Reads and writes RLJoinOrganizationRequest._id through a property reference; set casts to
 * non-null String, so null throws and the field stays as it was.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLJoinOrganizationRequest

object JoinOrganizationRequestIdProperty : MutablePropertyReference1Impl(
    RLJoinOrganizationRequest::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLJoinOrganizationRequest)._id
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLJoinOrganizationRequest)._id = value as String
    }
}
