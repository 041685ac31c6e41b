/*
 * Mutable property reference to RLMessage._id. The getter reads from the cast receiver, and the
 * setter accepts only a non-null String.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessage

object MessageId :
  MutablePropertyReference1Impl(RLMessage::class.java, "_id", "get_id()Ljava/lang/String;", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLMessage)._id
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLMessage)._id = value as String
  }
}
