package app.sync

import app.model2.Notification2
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference named parentId on Notification2 whose get casts the receiver and returns
 * replyToId; the companion holds one shared instance.
 */
class ParentIdProperty3 : PropertyReference1Impl(Notification2::class.java, "parentId", "getParentId()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as Notification2).replyToId

    public companion object {
        public val instance: ParentIdProperty3 = ParentIdProperty3()
    }
}
