/*
 * Property reference that reads role from a PublicUserProfile; get casts its argument, so null or
 * other types throw.
 */
package app.chat.messages

import app.model2.PublicUserProfile
import kotlin.jvm.internal.PropertyReference1Impl

object RoleProperty : PropertyReference1Impl(
    PublicUserProfile::class.java,
    "role",
    "getRole()Ljava/lang/String;",
    0
) {
    override fun get(profile: Any?): Any? = (profile as PublicUserProfile).role
}
