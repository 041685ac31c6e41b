/*
 * Property reference to PrivateUserProfile's unreadChannelIds list getter, carrying its name and
 * JVM signature.
 */
package app.messaging2

import app.model2.PrivateUserProfile
import kotlin.jvm.internal.PropertyReference1Impl

/** Typed property accessor for `get` from `PrivateUserProfile` */
object UnreadChannelIdsProperty :
  PropertyReference1Impl(PrivateUserProfile::class.java, "unreadChannelIds", "getUnreadChannelIds()Ljava/util/List;", 0) {
  /**
   * Casts the receiver, so a non-PrivateUserProfile argument throws ClassCastException.
   */
  override fun get(receiver: Any?): Any? = (receiver as PrivateUserProfile).unreadChannelIds
}
