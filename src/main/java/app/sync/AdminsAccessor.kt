/*
 * A property reference to PrivateOrganization's admins; get casts the receiver, so other receiver
 * types throw ClassCastException.
 */
package app.sync

import app.model2.PrivateOrganization
import kotlin.jvm.internal.PropertyReference1Impl

object AdminsAccessor : PropertyReference1Impl(
    PrivateOrganization::class.java,
    "admins",
    "getAdmins()Ljava/util/Set;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PrivateOrganization).admins
    }
}
