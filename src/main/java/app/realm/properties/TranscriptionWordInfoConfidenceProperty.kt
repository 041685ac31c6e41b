/*
 * Mutable property reference for RLTranscriptionWordInfo.confidence, a double field as the "D" in
 * the getter descriptor shows.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTranscriptionWordInfo

public object TranscriptionWordInfoConfidenceProperty : MutablePropertyReference1Impl(
    RLTranscriptionWordInfo::class.java,
    "confidence",
    "getConfidence()D",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLTranscriptionWordInfo).confidence

    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLTranscriptionWordInfo).confidence = (`value` as Number).toDouble()
    }
}
