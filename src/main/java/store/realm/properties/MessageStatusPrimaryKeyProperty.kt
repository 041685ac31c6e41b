package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalMessageStatus

/**
 * Binds the same _id field as MessageStatusIdProperty under the "_id" name, so a write
 * through either has the same effect.
 */
object MessageStatusPrimaryKeyProperty : MutablePropertyReference1Impl(
    RLLocalMessageStatus::class.java,
    "_id",
    "get_id()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalMessageStatus)._id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalMessageStatus)._id = value as String
    }
}
