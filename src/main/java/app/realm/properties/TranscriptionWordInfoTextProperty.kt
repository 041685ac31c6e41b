/*
 * Reads and writes RLTranscriptionWordInfo.text through a mutable property reference built from
 * the field name and its getter signature. Get returns the String field unchanged, and set assigns
 * it directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTranscriptionWordInfo

internal object TranscriptionWordInfoTextProperty : MutablePropertyReference1Impl(
  RLTranscriptionWordInfo::class.java,
  "text",
  "getText()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLTranscriptionWordInfo).text

  /**
   * Null fails the cast; a non-String value throws ClassCastException.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLTranscriptionWordInfo).text = value as String
  }
}
