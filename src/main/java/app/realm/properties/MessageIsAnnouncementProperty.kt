/*
 * Exposes RLMessage.isAnnouncement, a nullable Boolean per its boxed signature, as a mutable
 * property reference.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLMessage

object MessageIsAnnouncementProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLMessage::class.java, "isAnnouncement", "isAnnouncement()Ljava/lang/Boolean;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLMessage).isAnnouncement
  }

  /**
   * Null passes the Boolean? cast, so the field can be true, false or null.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLMessage).isAnnouncement = (value as Boolean?)
  }
}
