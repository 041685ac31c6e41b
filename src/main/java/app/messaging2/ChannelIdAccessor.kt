package app.messaging2

import kotlin.jvm.internal.PropertyReference1Impl
import ws.loops.common.model.Channel

/** Typed property accessor for `get` from `Channel` */
object ChannelIdAccessor :
  PropertyReference1Impl(Channel::class.java, "id", "getId()Ljava/lang/String;", 0) {
  /**
   * Throws if receiver is null or not a Channel.
   */
  override fun get(receiver: Any?): Any? = (receiver as Channel).id
}
