package app.messaging2

import kotlin.jvm.internal.PropertyReference1Impl
import ws.loops.common.model.Channel

/** Typed property accessor for `get` from `Channel` */
object ChannelTypeProperty :
  PropertyReference1Impl(Channel::class.java, "type", "getType()Lws/loops/common/model/Channel\$Type;", 0) {
  /**
   * Throws if receiver is null or not a Channel.
   */
  override fun get(receiver: Any?): Any? = (receiver as Channel).type
}
