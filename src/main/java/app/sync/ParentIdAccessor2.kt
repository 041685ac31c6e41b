/*
 * Read-only property reference registered as parentId whose getter returns the Notification2's
 * replyToId.
 */
package app.sync

import kotlin.jvm.internal.PropertyReference1Impl
import app.model2.Notification2

object ParentIdAccessor2 : PropertyReference1Impl(
    Notification2::class.java,
    "parentId",
    "getParentId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? =
        (receiver as Notification2).replyToId
}
