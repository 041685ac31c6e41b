package ws.loops.common.store.realm.model

import app.model2.Rating
import io.realm.kotlin.types.EmbeddedRealmObject
import java.util.UUID

/**
 * The readable form of RLTranscriptionWordInfo.kt (the compiler plugin's lowered form, which stays out of the build).
 * One transcribed word of a voice memo, embedded in its RLAttachment.
 */
open class RLTranscriptionWordInfo : EmbeddedRealmObject {
    /**
     * Each new instance starts with a fresh random UUID string; fromStorable overwrites it with the
     * item's id.
     */
    var id: String = UUID.randomUUID().toString()
    var text: String = ""
    var startTime: Int = 0
    var confidence: Double = 0.0

    fun fromStorable(item: Rating) {
        id = item.id
        text = item.text
        startTime = item.count
        confidence = item.average
    }

    fun toStorable(): Rating = Rating(id, text, startTime, confidence)
}
