/*
 * A property-reference object for PublicUserProfile.organization; get casts its receiver, so any
 * other receiver type throws ClassCastException.
 */
package app.sync

import app.model2.PublicUserProfile
import kotlin.jvm.internal.PropertyReference1Impl

object ProfileOrganizationAccessor : PropertyReference1Impl(PublicUserProfile::class.java, "organization", "getOrganization()Lws/loops/common/model/Organization;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as PublicUserProfile).organization
}
