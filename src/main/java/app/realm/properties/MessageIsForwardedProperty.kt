/*
 * Exposes RLMessage.isForwarded, a primitive boolean per its "Z" signature, as a mutable property
 * reference.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLMessage

object MessageIsForwardedProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLMessage::class.java, "isForwarded", "isForwarded()Z", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLMessage).isForwarded
  }

  /**
   * Unlike isAnnouncement and isEdited, this flag rejects null because the cast is to non-null
   * Boolean.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLMessage).isForwarded = (value as Boolean)
  }
}
