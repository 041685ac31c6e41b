/*
 * Mutable property reference to RLMessage.type. Both accessors cast the receiver, and the setter
 * fails on null or non-String values.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessage

object MessageType :
  MutablePropertyReference1Impl(RLMessage::class.java, "type", "getType()Ljava/lang/String;", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLMessage).type
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLMessage).type = value as String
  }
}
