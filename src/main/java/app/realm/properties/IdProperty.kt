/*
 * Wraps RLTranscriptionWordInfo.id as a mutable property reference, where get and set cast the
 * receiver and access the field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTranscriptionWordInfo

object IdProperty : MutablePropertyReference1Impl(
    RLTranscriptionWordInfo::class.java,
    "id",
    "getId()Ljava/lang/String;",
    0
) {
    override fun get(obj: Any?): Any? = (obj as RLTranscriptionWordInfo).id
    /**
     * A null value fails the non-null cast before any write.
     */
    override fun set(obj: Any?, value: Any?) {
        (obj as RLTranscriptionWordInfo).id = value as String
    }
}
