/*
 * Property reference to PublicUserProfile.id, the same target as MessageIdProperty; get casts the
 * receiver and returns id, with one companion instance.
 */
package app.sync

import app.model2.PublicUserProfile
import kotlin.jvm.internal.PropertyReference1Impl

class UserIdProperty : PropertyReference1Impl(PublicUserProfile::class.java, "id", "getId()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as PublicUserProfile).id

    public companion object {
        public val instance: UserIdProperty = UserIdProperty()
    }
}
