/*
 * Exposes RLPublicUserProfile.organization as a mutable property reference; get returns the linked
 * RLOrganization and set assigns it after a cast.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLOrganization
import ws.loops.common.store.realm.model.RLPublicUserProfile

object PublicUserProfileOrganizationProperty : MutablePropertyReference1Impl(RLPublicUserProfile::class.java, "organization", "getOrganization()Lws/loops/common/store/realm/model/RLOrganization;", 0) {
    override fun get(receiver:Any?):Any? {
            receiver as RLPublicUserProfile
            return receiver.organization
    }
    
    override fun set(receiver:Any?, value:Any?) {
            receiver as RLPublicUserProfile
            // Unlike the String properties, this nullable cast lets null through, so set can clear
            // the organization link.
            value as RLOrganization?
            receiver.organization = value
    }
}
