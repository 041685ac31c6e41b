/*
 * Property reference for RLChannelSetting.mutedUntil, a nullable Long per its getter descriptor.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannelSetting

internal object ChannelSettingMutedUntilProperty: MutablePropertyReference1Impl(RLChannelSetting::class.java, "mutedUntil", "getMutedUntil()Ljava/lang/Long;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLChannelSetting).mutedUntil
    /**
     * Null is stored; an Int is not widened as in the createdAt setters and throws
     * ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLChannelSetting).mutedUntil = value as Long?
    }
}
