/*
 * Exposes RLAttachment.messageId as a mutable property reference whose get and set cast the
 * receiver and access the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object AttachmentMessageIdProperty : MutablePropertyReference1Impl(
  RLAttachment::class.java,
  "messageId",
  "getMessageId()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? =
      (receiver as RLAttachment).messageId

  /**
   * A null or non-String value fails the non-null cast before the field is touched.
   */
  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as RLAttachment).messageId = value as String
  }
}
