/*
 * Reads and writes RLInvite._id through a property reference; set's non-null String cast means
 * null throws and the field keeps its old value.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLInvite

object InviteIdProperty : MutablePropertyReference1Impl(
    RLInvite::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLInvite)._id
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLInvite)._id = value as String
    }
}
