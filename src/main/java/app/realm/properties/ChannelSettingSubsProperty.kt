/*
 * Exposes RLChannelSetting.subs, a RealmSet of Strings, as a mutable property reference for
 * generic get and set calls.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import ws.loops.common.store.realm.model.RLChannelSetting
import ws.loops.common.store.realm.model.RLSubscription

object ChannelSettingSubsProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLChannelSetting::class.java, "subs", "getSubs()Lio/realm/kotlin/types/RealmSet;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLChannelSetting).subs
  }

  /**
   * Because of erasure, the cast checks only that the value is a RealmSet, not its element type.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLChannelSetting).subs = (value as RealmSet<String>)
  }
}
