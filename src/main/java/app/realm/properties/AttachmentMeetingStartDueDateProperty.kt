/*
 * Exposes RLAttachment.meetingStartDueDate as a mutable property reference whose signature
 * declares a boxed Long, so the field can hold null.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLAttachment

object AttachmentMeetingStartDueDateProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLAttachment::class.java, "meetingStartDueDate", "getMeetingStartDueDate()Ljava/lang/Long;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLAttachment).meetingStartDueDate
  }

  /**
   * Null passes this nullable cast and is assigned as is, but a boxed Int such as 5 is not a Long
   * and throws.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLAttachment).meetingStartDueDate = (value as Long?)
  }
}
