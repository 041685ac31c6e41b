package app.messaging2

import app.model2.PublicUserProfile
import kotlin.jvm.internal.PropertyReference1Impl

/** Typed property accessor for `get` from `PublicUserProfile` */
object StoreIdProperty :
  PropertyReference1Impl(PublicUserProfile::class.java, "id", "getId()Ljava/lang/String;", 0) {
  /**
   * Throws if receiver is null or not a PublicUserProfile.
   */
  override fun get(receiver: Any?): Any? = (receiver as PublicUserProfile).id
}
