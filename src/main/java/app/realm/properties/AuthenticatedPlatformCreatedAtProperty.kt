/*
 * Exposes RLOAuthAuthenticatedPlatform.createdAt, a primitive long per its "J" signature, as a
 * mutable property reference.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLOAuthAuthenticatedPlatform

object AuthenticatedPlatformCreatedAtProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLOAuthAuthenticatedPlatform::class.java, "createdAt", "getCreatedAt()J", 0
) {
  override fun get(receiver: Any?): Any {
    return (receiver as RLOAuthAuthenticatedPlatform).createdAt
  }

  /**
   * Any Number is accepted and converted, so Int 5 stores 5L and Double 2.9 stores 2.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLOAuthAuthenticatedPlatform).createdAt = ((value as Number).toLong())
  }
}
