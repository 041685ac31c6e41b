package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLInvite

object InviteIdAccessor : MutablePropertyReference1Impl(RLInvite::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RLInvite)._id

    /**
     * Null fails the cast; any non-String value throws ClassCastException before assignment.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as RLInvite)._id = value as String }
}
