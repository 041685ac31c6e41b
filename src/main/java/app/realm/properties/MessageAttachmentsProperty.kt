/*
 * Exposes RLMessage.attachments, a RealmSet of RLAttachment objects, as a mutable property
 * reference for untyped reads and writes.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import ws.loops.common.store.realm.model.RLAttachment
import ws.loops.common.store.realm.model.RLMessage

object MessageAttachmentsProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLMessage::class.java, "attachments", "getAttachments()Lio/realm/kotlin/types/RealmSet;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLMessage).attachments
  }

  /**
   * The cast confirms only a RealmSet; it does not check whether the elements are RLAttachment.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLMessage).attachments = (value as RealmSet<RLAttachment>)
  }
}
