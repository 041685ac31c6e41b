/*
 * A property reference for Notification2 that reports itself as parentId; get casts the receiver
 * and returns its replyToId.
 */
package app.sync

import app.model2.Notification2
import kotlin.jvm.internal.PropertyReference1Impl

object ParentIdAccessor : PropertyReference1Impl(
    Notification2::class.java,
    "parentId",
    "getParentId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Notification2).replyToId
    }
}
