/*
 * Exposes RLMessage._id as a mutable property reference; get and set cast the receiver and access
 * _id directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessage

object MessageIdProperty : MutablePropertyReference1Impl(
  RLMessage::class.java,
  "_id",
  "get_id()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLMessage)._id

  /**
   * The value must be a non-null String, or the cast fails.
   */
  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as RLMessage)._id = value as String
  }
}
