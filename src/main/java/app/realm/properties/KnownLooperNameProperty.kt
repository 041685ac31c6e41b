/*
 * Property reference for RLKnownLooper.name; get and set cast the receiver to RLKnownLooper.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLKnownLooper

internal object KnownLooperNameProperty: MutablePropertyReference1Impl(RLKnownLooper::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLKnownLooper).name
    /**
     * Only a non-null String is accepted; anything else throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLKnownLooper).name = value as String
    }
}
