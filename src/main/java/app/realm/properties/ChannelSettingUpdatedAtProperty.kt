/*
 * Property reference for RLChannelSetting.updatedAt, stored as a primitive long per the "()J"
 * descriptor.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannelSetting

internal object ChannelSettingUpdatedAtProperty: MutablePropertyReference1Impl(RLChannelSetting::class.java, "updatedAt", "getUpdatedAt()J", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLChannelSetting).updatedAt
    /**
     * Accepts any Number; a Float 1.5f stores 1, and null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLChannelSetting).updatedAt = (value as Number).toLong()
    }
}
