/*
 * Property reference for Notification4.parentId with its JVM getter signature; get casts the
 * receiver, so other types throw.
 */
package app.sync

import app.model2.Notification4
import kotlin.jvm.internal.PropertyReference1Impl

object ParentIdProperty : PropertyReference1Impl(
    Notification4::class.java,
    "parentId",
    "getParentId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as Notification4).parentId
}
