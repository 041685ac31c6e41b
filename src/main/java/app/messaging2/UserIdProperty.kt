package app.messaging2

import app.model2.PrivateUserProfile
import kotlin.jvm.internal.PropertyReference1Impl

/** Typed property accessor for `get` from `PrivateUserProfile` */
object UserIdProperty :
  PropertyReference1Impl(PrivateUserProfile::class.java, "id", "getId()Ljava/lang/String;", 0) {
  /**
   * Throws if receiver is null or not a PrivateUserProfile.
   */
  override fun get(receiver: Any?): Any? = (receiver as PrivateUserProfile).id
}
