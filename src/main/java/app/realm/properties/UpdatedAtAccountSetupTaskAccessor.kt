/*
 * Exposes RLAccountSetupTask.updatedAt as a mutable property reference whose signature names a
 * primitive long getter.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAccountSetupTask

object UpdatedAtAccountSetupTaskAccessor : MutablePropertyReference1Impl(RLAccountSetupTask::class.java, "updatedAt", "getUpdatedAt()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RLAccountSetupTask).updatedAt

    /**
     * Any Number is narrowed with toLong, so Int 5 stores 5L and 2.7 stores 2, and null fails the
     * cast.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as RLAccountSetupTask).updatedAt = (value as Number).toLong() }
}
