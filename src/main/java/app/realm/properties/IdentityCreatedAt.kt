/*
 * Mutable property reference to RLIdentity.createdAt. The setter takes any Number and stores its
 * toLong(), so Int 5 becomes 5L and Double 2.9 becomes 2L.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLIdentity

object IdentityCreatedAt :
  MutablePropertyReference1Impl(RLIdentity::class.java, "createdAt", "getCreatedAt()J", 0) {

  override fun get(receiver: Any?): Any? {
    return (receiver as RLIdentity).createdAt
  }

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLIdentity).createdAt = (value as Number).toLong()
  }
}
