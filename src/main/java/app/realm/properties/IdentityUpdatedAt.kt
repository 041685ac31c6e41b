/*
 * Mutable property reference to RLIdentity.updatedAt. Any Number is widened or truncated by
 * toLong(), so Int 7 becomes 7L, while null fails the cast.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLIdentity

object IdentityUpdatedAt :
  MutablePropertyReference1Impl(RLIdentity::class.java, "updatedAt", "getUpdatedAt()J", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLIdentity).updatedAt
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLIdentity).updatedAt = (value as Number).toLong()
  }
}
