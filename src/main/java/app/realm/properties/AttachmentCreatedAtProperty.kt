/*
 * Exposes RLAttachment.createdAt as a mutable property reference; get and set cast the receiver
 * and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object AttachmentCreatedAtProperty : MutablePropertyReference1Impl(
  RLAttachment::class.java,
  "createdAt",
  "getCreatedAt()J",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLAttachment).createdAt

  /**
   * Any Number is accepted and converted with toLong, so an Int 5 is stored as 5L.
   */
  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as RLAttachment).createdAt = (value as Number).toLong()
  }
}
