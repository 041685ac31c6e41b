/*
 * Exposes RLInvite.inviterId, a nullable String, as a mutable property reference over any invite
 * receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLInvite

object InviterIdAccessor : MutablePropertyReference1Impl(RLInvite::class.java, "inviterId", "getInviterId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RLInvite).inviterId

    /**
     * Null is accepted and clears the inviter, while any non-String value throws
     * ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as RLInvite).inviterId = value as String? }
}
