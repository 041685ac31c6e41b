/*
 * Mutable property reference for the attachments set of RLMessageDraft, whose elements are
 * RLAttachment objects rather than strings.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment
import ws.loops.common.store.realm.model.RLMessageDraft

/**
 * Get returns the attachments value as Any?, and set replaces the whole set, so callers supply a
 * complete RealmSet rather than single attachments.
 */
public object MessageDraftAttachmentsProperty : MutablePropertyReference1Impl(
    RLMessageDraft::class.java,
    "attachments",
    "getAttachments()Lio/realm/kotlin/types/RealmSet;",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLMessageDraft).attachments

    /**
     * Erasure means only RealmSet itself is checked here; non-RLAttachment elements fail later, when
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLMessageDraft).attachments = `value` as RealmSet<RLAttachment>
    }
}
