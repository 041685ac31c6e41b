/*
 * Mutable property reference to RLJoinOrganizationRequest.createdAt, a primitive long as the J in
 * its getter signature shows; get returns it boxed.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLJoinOrganizationRequest

object JoinOrganizationRequestCreatedAtProperty : MutablePropertyReference1Impl(
    RLJoinOrganizationRequest::class.java,
    "createdAt",
    "getCreatedAt()J",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLJoinOrganizationRequest).createdAt

    /**
     * Any Number is accepted and converted with toLong, so Int 7 stores 7L and Double 7.9 stores
     * 7; null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLJoinOrganizationRequest).createdAt = (value as Number).toLong()
    }
}
