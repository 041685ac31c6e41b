/*
 * Mutable property reference for RLJoinOrganizationRequest.phoneNumber, letting generic code read
 * or assign the field through an untyped receiver and value.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLJoinOrganizationRequest

object JoinOrganizationRequestPhoneNumberProperty : MutablePropertyReference1Impl(
    RLJoinOrganizationRequest::class.java,
    "phoneNumber",
    "getPhoneNumber()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLJoinOrganizationRequest).phoneNumber

    /**
     * A null value is stored as is; a non-String value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLJoinOrganizationRequest).phoneNumber = value as String?
    }
}
