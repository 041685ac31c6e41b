/*
 * Wraps RLInvite.status as a mutable property reference, where get and set cast the receiver and
 * then read or write the field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLInvite

object StatusProperty : MutablePropertyReference1Impl(
    RLInvite::class.java,
    "status",
    "getStatus()Ljava/lang/String;",
    0
) {
    override fun get(obj: Any?): Any? = (obj as RLInvite).status
    /**
     * A null value passes the nullable cast.
     */
    override fun set(obj: Any?, value: Any?) {
        (obj as RLInvite).status = value as String?
    }
}
