/*
 * Exposes RLMessage.lastUpdateAction as a mutable property reference; get and set cast the
 * receiver and access the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessage

object MessageLastUpdateActionProperty : MutablePropertyReference1Impl(
  RLMessage::class.java,
  "lastUpdateAction",
  "getLastUpdateAction()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? =
      (receiver as RLMessage).lastUpdateAction

  /**
   * Only a non-null String passes the cast; anything else fails before assignment.
   */
  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as RLMessage).lastUpdateAction = value as String
  }
}
