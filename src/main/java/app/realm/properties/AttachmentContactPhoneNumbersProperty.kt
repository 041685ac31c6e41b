package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object AttachmentContactPhoneNumbersProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java, "contactPhoneNumbers", "getContactPhoneNumbers()Lio/realm/kotlin/types/RealmSet;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLAttachment).contactPhoneNumbers
    }

    /**
     * Null fails the cast; the String element type is not checked at runtime,
     * hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).contactPhoneNumbers = value as RealmSet<String>
    }
}
