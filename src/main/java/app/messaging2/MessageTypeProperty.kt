package app.messaging2

import kotlin.jvm.internal.PropertyReference1Impl
import ws.loops.common.model.Message

/** Typed property accessor for `get` from `Message` */
object MessageTypeProperty :
  PropertyReference1Impl(Message::class.java, "type", "getType()Lws/loops/common/model/Message\$Type;", 0) {
  /**
   * Throws if receiver is null or not a Message.
   */
  override fun get(receiver: Any?): Any? = (receiver as Message).type
}
