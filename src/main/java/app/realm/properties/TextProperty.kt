package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageDraft

object TextProperty : MutablePropertyReference1Impl(
    RLMessageDraft::class.java,
    "text",
    "getText()Ljava/lang/String;",
    0
) {
    override fun get(obj: Any?): Any? = (obj as RLMessageDraft).text
    /**
     * The value cast rejects null; a non-String value throws ClassCastException before any write.
     */
    override fun set(obj: Any?, value: Any?) {
        (obj as RLMessageDraft).text = value as String
    }
}
