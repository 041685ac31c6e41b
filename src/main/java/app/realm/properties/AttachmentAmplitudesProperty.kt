package app.realm.properties

import io.realm.kotlin.types.RealmList
import ws.loops.common.store.realm.model.RLAttachment

object AttachmentAmplitudesProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLAttachment::class.java, "amplitudes", "getAmplitudes()Lio/realm/kotlin/types/RealmList;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLAttachment).amplitudes
  }

  /**
   * Elements are Doubles, but erasure means the cast only checks the RealmList type
   * itself.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLAttachment).amplitudes = (value as RealmList<Double>)
  }
}
