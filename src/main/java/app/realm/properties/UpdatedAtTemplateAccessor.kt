/*
 * Exposes RLTemplate.updatedAt, a primitive long, as a mutable property reference over template
 * receivers.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTemplate

object UpdatedAtTemplateAccessor : MutablePropertyReference1Impl(RLTemplate::class.java, "updatedAt", "getUpdatedAt()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RLTemplate).updatedAt

    /**
     * Accepts any Number and narrows it with toLong, so 7.9 stores 7, while null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as RLTemplate).updatedAt = (value as Number).toLong() }
}
