/*
 * Property reference for Notification4.status with its JVM getter signature; get casts the
 * receiver, so other types throw.
 */
package app.sync

import app.model2.Notification4
import kotlin.jvm.internal.PropertyReference1Impl

object StatusProperty : PropertyReference1Impl(
    Notification4::class.java,
    "status",
    "getStatus()Lws/loops/common/model/Task\$Status;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as Notification4).status
}
