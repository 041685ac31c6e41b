/*
 * Property reference object for the admins getter of PrivateOrganization; get casts its receiver
 * and returns that set.
 */
package app.sync

import app.model2.PrivateOrganization
import kotlin.jvm.internal.PropertyReference1Impl

object AdminsProperty : PropertyReference1Impl(PrivateOrganization::class.java, "admins", "getAdmins()Ljava/util/Set;", 0) {
        override fun get(receiver: Any?): Any? {
            return (receiver as PrivateOrganization).admins
        }
    }
