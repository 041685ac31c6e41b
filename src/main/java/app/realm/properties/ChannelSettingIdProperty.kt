/*
 * Gives generic access to RLChannelSetting._id; get and set cast the receiver to RLChannelSetting.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannelSetting

internal object ChannelSettingIdProperty: MutablePropertyReference1Impl(RLChannelSetting::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLChannelSetting)._id
    /**
     * Only a non-null String passes the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLChannelSetting)._id = value as String
    }
}
