/*
 * Property reference to MessageStatus's messageId getter, carrying its name and JVM signature.
 */
package app.messaging2

import kotlin.jvm.internal.PropertyReference1Impl
import ws.loops.common.model.MessageStatus

/** Typed property accessor for `get` from `MessageStatus` */
object MessageStatusIdProperty :
  PropertyReference1Impl(MessageStatus::class.java, "messageId", "getMessageId()Ljava/lang/String;", 0) {
  /**
   * Casts the receiver, so a non-MessageStatus argument throws ClassCastException.
   */
  override fun get(receiver: Any?): Any? = (receiver as MessageStatus).messageId
}
