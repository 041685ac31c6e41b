/*
 * Property reference for RLChannelSetting.createdAt, a primitive long per the "()J" descriptor.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannelSetting

internal object ChannelSettingCreatedAtProperty: MutablePropertyReference1Impl(RLChannelSetting::class.java, "createdAt", "getCreatedAt()J", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLChannelSetting).createdAt
    /**
     * Any Number is converted with toLong, so Int 5 stores 5L and Double 2.9 stores 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLChannelSetting).createdAt = (value as Number).toLong()
    }
}
