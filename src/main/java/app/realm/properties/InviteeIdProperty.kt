/*
 * Wraps RLInvite.inviteeId as a mutable property reference, where get and set cast the receiver
 * and then read or write the field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLInvite

object InviteeIdProperty : MutablePropertyReference1Impl(
    RLInvite::class.java,
    "inviteeId",
    "getInviteeId()Ljava/lang/String;",
    0
) {
    override fun get(obj: Any?): Any? = (obj as RLInvite).inviteeId
    /**
     * A null value passes the nullable cast.
     */
    override fun set(obj: Any?, value: Any?) {
        (obj as RLInvite).inviteeId = value as String?
    }
}
