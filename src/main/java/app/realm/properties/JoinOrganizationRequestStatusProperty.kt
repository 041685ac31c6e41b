/*
 * Mutable property reference to the nullable String status of an RLJoinOrganizationRequest.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLJoinOrganizationRequest

object JoinOrganizationRequestStatusProperty : MutablePropertyReference1Impl(
    RLJoinOrganizationRequest::class.java,
    "status",
    "getStatus()Ljava/lang/String;",
    0
) {
    /**
     * Throws a cast exception if the receiver is not an RLJoinOrganizationRequest.
     */
    override fun get(receiver: Any?): Any? = (receiver as RLJoinOrganizationRequest).status

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLJoinOrganizationRequest).status = value as String?
    }
}
