/*
 * Exposes the _id field of RLJoinOrganizationRequest as a mutable property reference, with get and
 * set casting their untyped arguments first.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLJoinOrganizationRequest

object JoinOrganizationRequestIdProperty2 : MutablePropertyReference1Impl(RLJoinOrganizationRequest::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(receiver:Any?):Any? {
            receiver as RLJoinOrganizationRequest
            return receiver.`_id`
    }
    
    override fun set(receiver:Any?, value:Any?) {
            receiver as RLJoinOrganizationRequest
            // A null value fails this String cast.
            value as String
            receiver.`_id` = value
    }
}
