package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object AttachmentContactEmailsProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java, "contactEmails", "getContactEmails()Lio/realm/kotlin/types/RealmSet;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLAttachment).contactEmails
    }

    /**
     * Cast to a set, so null throws; the element type is unchecked, hence
     * the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).contactEmails = value as RealmSet<String>
    }
}
