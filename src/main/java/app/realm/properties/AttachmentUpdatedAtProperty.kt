/*
 * Exposes RLAttachment.updatedAt as a mutable property reference; get and set cast the receiver
 * and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object AttachmentUpdatedAtProperty : MutablePropertyReference1Impl(
  RLAttachment::class.java,
  "updatedAt",
  "getUpdatedAt()J",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLAttachment).updatedAt

  /**
   * toLong truncates fractional input, so a Double 2.9 is stored as 2.
   */
  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as RLAttachment).updatedAt = (value as Number).toLong()
  }
}
