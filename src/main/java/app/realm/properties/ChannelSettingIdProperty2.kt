/*
 * Exposes the _id field of RLChannelSetting as a mutable property reference, reading and writing
 * it through casts on the untyped receiver.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLChannelSetting

object ChannelSettingIdProperty2 : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLChannelSetting::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLChannelSetting)._id
  }

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLChannelSetting)._id = (value as String)
  }
}
