/*
 * Exposes RLSubscription.updatedAt, a primitive long, as a mutable property reference whose get
 * returns a boxed value.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLSubscription

object SubscriptionUpdatedAtProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLSubscription::class.java, "updatedAt", "getUpdatedAt()J", 0
) {
  override fun get(receiver: Any?): Any {
    return (receiver as RLSubscription).updatedAt
  }

  /**
   * toLong truncates fractions, so 3.7 becomes 3.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLSubscription).updatedAt = ((value as Number).toLong())
  }
}
