package app.messaging2

import kotlin.jvm.internal.PropertyReference1Impl
import ws.loops.common.model.Message

/** Typed property accessor for `get` from `Message` */
object ReadIdsProperty :
  PropertyReference1Impl(Message::class.java, "readIds", "getReadIds()Ljava/util/Set;", 0) {
  /**
   * Throws if receiver is null or not a Message.
   */
  override fun get(receiver: Any?): Any? = (receiver as Message).readIds
}
