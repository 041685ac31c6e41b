/*
 * Property reference for RLChannelSetting.channelId, reading and writing the field on a receiver
 * cast to RLChannelSetting.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannelSetting

internal object ChannelSettingChannelIdProperty: MutablePropertyReference1Impl(RLChannelSetting::class.java, "channelId", "getChannelId()Ljava/lang/String;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLChannelSetting).channelId
    /**
     * Requires a non-null String; null throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLChannelSetting).channelId = value as String
    }
}
