package store.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

/**
 * Neither the attachments set nor its elements may be null.
 */
object MessageAttachmentsProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "attachments",
    "getAttachments()Lio/realm/kotlin/types/RealmSet;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLEncodedMessage).attachments

    /**
     * A null set throws; only RealmSet is type-checked at runtime.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLEncodedMessage).attachments = value as RealmSet<String>
    }
}
