/*
 * Reads and writes RLAttachment.meetingUrl through a reflective property reference; set casts the
 * value to String first, so null or any other type throws.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLAttachment

object AttachmentMeetingUrlProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLAttachment::class.java, "meetingUrl", "getMeetingUrl()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLAttachment).meetingUrl
  }

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLAttachment).meetingUrl = (value as String)
  }
}
