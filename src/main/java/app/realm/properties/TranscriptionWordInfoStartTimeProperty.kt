package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTranscriptionWordInfo

/**
 * Property reference for the Int RLTranscriptionWordInfo.startTime. Set narrows any Number with
 * toInt, so a Long 5000000000 wraps to 705032704 and a Double 12.7 becomes 12.
 */
internal object TranscriptionWordInfoStartTimeProperty : MutablePropertyReference1Impl(
  RLTranscriptionWordInfo::class.java,
  "startTime",
  "getStartTime()I",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLTranscriptionWordInfo).startTime

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLTranscriptionWordInfo).startTime =
      (value as Number).toInt()
  }
}
