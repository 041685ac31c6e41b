/*
 * Mutable property reference to RLPrivateUserProfile._id. The setter casts the value to String, so
 * null or another type throws before anything is assigned.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPrivateUserProfile

object PrivateUserProfileId :
  MutablePropertyReference1Impl(RLPrivateUserProfile::class.java, "_id", "get_id()Ljava/lang/String;", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLPrivateUserProfile)._id
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLPrivateUserProfile)._id = value as String
  }
}
