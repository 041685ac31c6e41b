/*
 * Property reference to ChannelSetting's channelId getter, carrying its name and JVM signature.
 */
package app.messaging2

import app.model2.ChannelSetting
import kotlin.jvm.internal.PropertyReference1Impl

/** Typed property accessor for `get` from `ChannelSetting` */
object AttachmentChannelIdProperty :
  PropertyReference1Impl(ChannelSetting::class.java, "channelId", "getChannelId()Ljava/lang/String;", 0) {
  /**
   * Casts the receiver, so a non-ChannelSetting argument throws ClassCastException.
   */
  override fun get(receiver: Any?): Any? = (receiver as ChannelSetting).channelId
}
