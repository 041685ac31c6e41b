/*
 * Maps a MessageDraft to a stored row and back. fromStorable copies the plain fields and resolves
 * the quoted message, quoted task and attachments by id against the open write realm. toStorable
 * rebuilds the item by converting each linked row through its own toStorable. The companion lets a
 * generic caller build a row from any NamedItem and translate member names for queries.
 */
package ws.loops.common.store.realm.model

import app.channel.sync.NamedItem
import app.model2.MessageDraft
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.ext.toRealmSet
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PersistedName
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import org.joda.time.DateTime
import storage.findById

/**
 * The readable form of RLMessageDraft.kt (the compiler plugin's lowered form, which stays out of the build): a channel's
 * draft. The quoted message, quoted task and attachments are links to the stored objects with their ids.
 */
class RLMessageDraft : ObjectRow<MessageDraft>, RealmObject {
    /**
     * Stored as "_id"; the random UUID default only holds until fromStorable copies the item's id.
     */
    @PrimaryKey
    @PersistedName("_id")
    var id: String = UUID.randomUUID().toString()
    var text: String = ""
    var channelId: String = ""
    var quotedMessage: RLMessage? = null
    var quotedTask: RLTask? = null
    var attachments: RealmSet<RLAttachment> = realmSetOf()
    var subs: RealmSet<String> = realmSetOf()
    var createdAt: Long = 0
    var updatedAt: Long = 0

    override fun fromStorable(realm: MutableRealm, item: MessageDraft, previous: MessageDraft?) {
        id = item.id
        text = item.text
        channelId = item.channelId
        // Linking needs the open MutableRealm: the quoted message is looked up by its id, so the
        // draft points at the stored row.
        quotedMessage = item.quotedMessage?.let { RLMessage().findById(realm, it.id) }
        quotedTask = item.quotedTask?.let { RLTask().findById(realm, it.id) }
        // Attachments whose lookup gives null are dropped, so an id missing from the realm shrinks
        // the set without any error.
        attachments = item.attachments.mapNotNull { RLAttachment().findById(realm, it.id) }.toRealmSet()
        // Kept as epoch milliseconds; toStorable turns this number back into a DateTime.
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
    }

    override fun toStorable(): MessageDraft = MessageDraft(
        id, text, channelId, quotedMessage?.toStorable(), quotedTask?.toStorable(),
        attachments.map { it.toStorable() }.toSet(), DateTime(createdAt), DateTime(updatedAt),
    )

    /** Only channelId has a stored name; any other member name throws. */
    companion object : StorableCompanion {
        override fun resolveName(storableMemberName: String): String = when (storableMemberName) {
            "channelId" -> "channelId"
            else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
        }

        // Casting throws ClassCastException unless item is a MessageDraft and previous is a
        // MessageDraft or null.
        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?): ObjectRow<*> =
            RLMessageDraft().apply { fromStorable(realm, item as MessageDraft, previous as MessageDraft?) }
    }
}
