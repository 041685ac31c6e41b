/*
 * Exposes RLMessage.quotedMessage, a reference from one message to another, as a mutable property
 * reference.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLMessage

object MessageQuotedMessageProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLMessage::class.java, "quotedMessage", "getQuotedMessage()Lws/loops/common/store/realm/model/RLMessage;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLMessage).quotedMessage
  }

  /**
   * Null passes the cast and is assigned as is; any value that is not an RLMessage throws.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLMessage).quotedMessage = (value as RLMessage?)
  }
}
