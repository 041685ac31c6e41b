/*
 * Exposes RLSubscription._id as a mutable property reference; both methods cast the untyped
 * receiver, and set requires a non-null String.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLSubscription

object SubscriptionIdProperty2 : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLSubscription::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLSubscription)._id
  }

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLSubscription)._id = (value as String)
  }
}
