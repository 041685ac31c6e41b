/*
 * Property reference for RLKnownLooper._id, read and written on a receiver cast to RLKnownLooper.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLKnownLooper

internal object KnownLooperIdProperty: MutablePropertyReference1Impl(RLKnownLooper::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLKnownLooper)._id
    /**
     * A null or non-String value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLKnownLooper)._id = value as String
    }
}
