/*
 * Property reference for RLKnownLooper.updatedAt, a primitive long per its "()J" descriptor.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLKnownLooper

internal object KnownLooperUpdatedAtProperty: MutablePropertyReference1Impl(RLKnownLooper::class.java, "updatedAt", "getUpdatedAt()J", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLKnownLooper).updatedAt
    /**
     * toLong lets any Number through, truncating fractions: 7.8 stores 7.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLKnownLooper).updatedAt = (value as Number).toLong()
    }
}
