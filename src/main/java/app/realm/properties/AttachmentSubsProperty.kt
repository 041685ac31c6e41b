/*
 * Mutable property reference that reads and replaces the subs set on an RLAttachment.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object AttachmentSubsProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java,
    "subs",
    "getSubs()Lio/realm/kotlin/types/RealmSet;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLAttachment).subs

    /**
     * Only RealmSet itself is checked; the String element type is erased, so a set of other
     * elements passes this cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).subs = value as RealmSet<String>
    }
}
