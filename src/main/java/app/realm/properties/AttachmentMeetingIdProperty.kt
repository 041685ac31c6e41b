/*
 * Gives reflective read and write access to RLAttachment.meetingId; in either method, a receiver
 * that is not an RLAttachment throws ClassCastException.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLAttachment

object AttachmentMeetingIdProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLAttachment::class.java, "meetingId", "getMeetingId()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLAttachment).meetingId
  }

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLAttachment).meetingId = (value as String)
  }
}
