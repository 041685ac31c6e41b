/*
 * Exposes RLAccountSetupTask.createdAt as a mutable property reference whose signature names a
 * primitive long getter.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAccountSetupTask

object CreatedAtAccountSetupTaskAccessor : MutablePropertyReference1Impl(RLAccountSetupTask::class.java, "createdAt", "getCreatedAt()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RLAccountSetupTask).createdAt

    /**
     * Any Number is accepted and narrowed with toLong, so 3.9 stores 3, and null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as RLAccountSetupTask).createdAt = (value as Number).toLong() }
}
