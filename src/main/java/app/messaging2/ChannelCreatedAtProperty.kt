package app.messaging2

import app.model2.Attachment
import kotlin.jvm.internal.PropertyReference1Impl

/** Typed property accessor for `get` from `Attachment` */
object ChannelCreatedAtProperty :
  PropertyReference1Impl(Attachment::class.java, "createdAt", "getCreatedAt()Lorg/joda/time/DateTime;", 0) {
  /**
   * Throws if receiver is null or not an Attachment.
   */
  override fun get(receiver: Any?): Any? = (receiver as Attachment).createdAt
}
