/*
 * Exposes RLSubscription.createdAt, a primitive long, as a mutable property reference.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLSubscription

object SubscriptionCreatedAtProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLSubscription::class.java, "createdAt", "getCreatedAt()J", 0
) {
  override fun get(receiver: Any?): Any {
    return (receiver as RLSubscription).createdAt
  }

  /**
   * Any Number works here: Int 7 becomes 7L before assignment.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLSubscription).createdAt = ((value as Number).toLong())
  }
}
