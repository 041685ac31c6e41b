package app.messaging2

import app.model2.Attachment
import kotlin.jvm.internal.PropertyReference1Impl

/** Typed property accessor for `get` from `Attachment` */
object ChannelIdProperty :
  PropertyReference1Impl(Attachment::class.java, "channelId", "getChannelId()Ljava/lang/String;", 0) {
  /**
   * Throws if receiver is null or not an Attachment.
   */
  override fun get(receiver: Any?): Any? = (receiver as Attachment).channelId
}
