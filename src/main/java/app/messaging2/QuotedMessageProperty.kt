/*
 * Property reference to Message's quotedMessage getter, carrying its name and JVM signature.
 */
package app.messaging2

import kotlin.jvm.internal.PropertyReference1Impl
import ws.loops.common.model.Message

/** Typed property accessor for `get` from `Message` */
object QuotedMessageProperty :
  PropertyReference1Impl(Message::class.java, "quotedMessage", "getQuotedMessage()Lws/loops/common/model/Message;", 0) {
  /**
   * Casts the receiver, so a non-Message argument throws ClassCastException.
   */
  override fun get(receiver: Any?): Any? = (receiver as Message).quotedMessage
}
