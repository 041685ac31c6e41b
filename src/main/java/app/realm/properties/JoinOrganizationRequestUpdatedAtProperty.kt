/*
 * Mutable property reference to RLJoinOrganizationRequest.updatedAt, stored as a primitive long.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLJoinOrganizationRequest

object JoinOrganizationRequestUpdatedAtProperty : MutablePropertyReference1Impl(
    RLJoinOrganizationRequest::class.java,
    "updatedAt",
    "getUpdatedAt()J",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLJoinOrganizationRequest).updatedAt

    /**
     * Going through Number lets Int, Long or Double inputs work, so Int 1000 becomes 1000L; a null
     * value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLJoinOrganizationRequest).updatedAt = (value as Number).toLong()
    }
}
