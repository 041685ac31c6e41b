/*
 * Maps RLAttachment.meetingTitle onto Kotlin's mutable property reference type, casting the
 * untyped receiver and value to the model's types on each call.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLAttachment

object AttachmentMeetingTitleProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLAttachment::class.java, "meetingTitle", "getMeetingTitle()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLAttachment).meetingTitle
  }

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLAttachment).meetingTitle = (value as String)
  }
}
