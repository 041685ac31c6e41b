/*
 * Wraps RLAttachment.meetingAction as a mutable property reference: get reads the field and set
 * writes it, after casting the receiver and the value.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLAttachment

object AttachmentMeetingActionProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLAttachment::class.java, "meetingAction", "getMeetingAction()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLAttachment).meetingAction
  }

  /**
   * A null value fails the String cast and throws.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLAttachment).meetingAction = (value as String)
  }
}
