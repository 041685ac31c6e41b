/*
 * Property reference for RLChannelSetting.profileId, letting callers read and write it through the
 * untyped get and set signatures; both cast the receiver to RLChannelSetting, so any other
 * receiver type throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannelSetting

internal object ChannelSettingProfileIdProperty: MutablePropertyReference1Impl(RLChannelSetting::class.java, "profileId", "getProfileId()Ljava/lang/String;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLChannelSetting).profileId
    /**
     * Null fails the String cast; other non-String values throw
     * ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLChannelSetting).profileId = value as String
    }
}
