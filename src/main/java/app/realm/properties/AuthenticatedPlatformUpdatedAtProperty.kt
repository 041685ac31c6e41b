/*
 * Exposes RLOAuthAuthenticatedPlatform.updatedAt, a primitive long, as a mutable property
 * reference; get returns it boxed as a non-null Any.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLOAuthAuthenticatedPlatform

object AuthenticatedPlatformUpdatedAtProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLOAuthAuthenticatedPlatform::class.java, "updatedAt", "getUpdatedAt()J", 0
) {
  override fun get(receiver: Any?): Any {
    return (receiver as RLOAuthAuthenticatedPlatform).updatedAt
  }

  /**
   * Any Number is narrowed with toLong, so Double 1.5 is stored as 1.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLOAuthAuthenticatedPlatform).updatedAt = ((value as Number).toLong())
  }
}
