/*
 * Wraps RLAttachment.locationName as a mutable property reference. Set assigns directly, so null
 * is stored as null and a non-String value throws ClassCastException.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

internal object AttachmentLocationNameProperty : MutablePropertyReference1Impl(
  RLAttachment::class.java,
  "locationName",
  "getLocationName()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLAttachment).locationName

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLAttachment).locationName = value as String?
  }
}
