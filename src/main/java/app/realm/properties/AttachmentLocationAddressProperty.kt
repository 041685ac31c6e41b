/*
 * Lets callers read and write RLAttachment.locationAddress through a Kotlin mutable property
 * reference. Both get and set cast the receiver, and set accepts null or a String, while any other
 * value throws ClassCastException.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

internal object AttachmentLocationAddressProperty : MutablePropertyReference1Impl(
  RLAttachment::class.java,
  "locationAddress",
  "getLocationAddress()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLAttachment).locationAddress

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLAttachment).locationAddress = value as String?
  }
}
