/*
 * Mutable property reference to RLIdentity._id. The setter casts the value to String, so null and
 * non-String values throw.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLIdentity

object IdentityId :
  MutablePropertyReference1Impl(RLIdentity::class.java, "_id", "get_id()Ljava/lang/String;", 0) {

  override fun get(receiver: Any?): Any? {
    return (receiver as RLIdentity)._id
  }

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLIdentity)._id = value as String
  }
}
