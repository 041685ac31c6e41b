/*
 * A property-reference object for PublicUserProfile.status; get throws ClassCastException for any
 * other receiver type.
 */
package app.sync

import app.model2.PublicUserProfile
import kotlin.jvm.internal.PropertyReference1Impl

object ProfileStatusGetter : PropertyReference1Impl(PublicUserProfile::class.java, "status", "getStatus()Lws/loops/common/model/PublicUserProfile\$Status;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as PublicUserProfile).status
}
