/*
 * Property reference for RLMessageStatus._id, read and written on a receiver cast to
 * RLMessageStatus.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageStatus

internal object MessageStatusIdProperty: MutablePropertyReference1Impl(RLMessageStatus::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLMessageStatus)._id
    /**
     * A null or non-String value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessageStatus)._id = value as String
    }
}
