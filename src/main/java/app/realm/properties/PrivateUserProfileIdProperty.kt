/*
 * Mutable property reference for RLPrivateUserProfile._id, built from the field name and its JVM
 * getter signature. Get and set both cast the receiver, so any other receiver type throws
 * ClassCastException.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPrivateUserProfile

internal object PrivateUserProfileIdProperty : MutablePropertyReference1Impl(
  RLPrivateUserProfile::class.java,
  "_id",
  "get_id()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLPrivateUserProfile)._id

  /**
   * Null fails the cast; a non-String value throws ClassCastException.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLPrivateUserProfile)._id = value as String
  }
}
