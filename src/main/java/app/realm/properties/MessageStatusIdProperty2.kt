/*
 * Mutable property reference to the _id field of an RLMessageStatus, registered under the name _id
 * with the getter get_id.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageStatus

object MessageStatusIdProperty2 : MutablePropertyReference1Impl(
    RLMessageStatus::class.java,
    "_id",
    "get_id()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLMessageStatus)._id

    /**
     * The value must be a non-null String; null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessageStatus)._id = value as String
    }
}
