/*
 * Maps a chat message between its domain model EncodedMessage and a stored Realm row. fromStorable
 * copies a model into the fields, turning nested profiles, reactions and the quoted message into
 * new embedded Realm objects and null collections into empty ones. toStorable reads the row back,
 * parsing stored enum names and handing the stored status together with the three id sets to
 * RLMessage.resolveStatus. persist writes the row inside a write transaction and returns the model
 * read back from the managed copy. The companion maps model member names to field names and builds
 * rows from generic items.
 */
package ws.loops.common.store.realm.model.local

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import app.channel.sync.NamedItem
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.ext.toRealmSet
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import app.model2.MessageTypeParser
import app.model2.MessageUpdateActionParser
import app.model2.SystemMessageTypeParser
import domain.MessageStatus2 as MessageStatus
import org.joda.time.DateTime
import java.util.UUID
import ws.loops.common.model.local.EncodedMessage
import ws.loops.common.model.local.EncodedMessageReaction
import ws.loops.common.model.local.EncodedPublicUserProfile
import ws.loops.common.model.local.EncodedQuotedMessage
import ws.loops.common.store.realm.model.RLMessage

class RLEncodedMessage : RealmObject, ObjectRow<EncodedMessage> {

    /**
     * A random UUID until fromStorable sets it to the model id, so copyToRealm with
     * UpdatePolicy.ALL updates any existing row that has the same id.
     */
    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()
    var text: String = ""
    /**
     * Epoch milliseconds, taken from and turned back into DateTime.
     */
    var createdAt: Long = 0
    var updatedAt: Long = 0
    /**
     * Holds an enum name; fromStorable never writes Delivered or Read here.
     */
    var status: String = "Sending"
    var type: String = "Text"
    var adminType: String? = null
    var sender: RLEncodedPublicUserProfile? = null
    var isForwarded: Boolean = false
    /**
     * Nullable; toStorable turns a null into false, and isAnnouncement is handled the same way.
     */
    var isEdited: Boolean? = false
    var isAnnouncement: Boolean? = false
    var attachments: RealmSet<String> = realmSetOf()
    var quotedMessage: RLEncodedQuotedMessage? = null
    var channelId: String = ""
    var readIds: RealmSet<String> = realmSetOf()
    var deliveredIds: RealmSet<String> = realmSetOf()
    var recipientIds: RealmSet<String> = realmSetOf()
    var mentionedProfiles: RealmList<RLEncodedPublicUserProfile> = realmListOf()
    var messageReactions: RealmList<RLEncodedMessageReaction> = realmListOf()
    var lastUpdateAction: String? = null
    var subs: RealmSet<String> = realmSetOf()
    /**
     * Written only by fromStorable, from the sender's id.
     */
    var ownerId: String? = null

    suspend fun persist(
        realm: Realm,
        firstCache: Map<*, *>,
        secondCache: Map<*, *>,
        thirdCache: Map<*, *>
    ): Result<EncodedMessage> {
        // The outer runCatching catches a failure of realm.write itself, and getOrThrow rethrows
        // the inner result, so every failure ends up as a failed Result.
        return runCatching {
            realm.write {
                // toStorable runs on the managed copy inside the transaction, so it reads what was
                // just stored.
                runCatching { copyToRealm(this@RLEncodedMessage, UpdatePolicy.ALL).toStorable() }
            }.getOrThrow()
        }
    }

    override fun toStorable(): EncodedMessage {
        // Nested objects come back as id-only models (sender, quoted message, mentioned profiles),
        // and a null lastUpdateAction becomes Created.
        return EncodedMessage(
            _id,
            text,
            DateTime(createdAt),
            DateTime(updatedAt),
            RLMessage.resolveStatus(status, recipientIds, deliveredIds, readIds),
            MessageTypeParser.parseMessageType(type),
            adminType?.let { SystemMessageTypeParser.parseSystemMessageType(it) },
            sender?.let { EncodedPublicUserProfile(it._id) },
            isForwarded,
            isEdited ?: false,
            isAnnouncement ?: false,
            attachments.toSet(),
            quotedMessage?.let { EncodedQuotedMessage(it._id) },
            channelId,
            readIds.toSet(),
            deliveredIds.toSet(),
            recipientIds.toSet(),
            mentionedProfiles.map { EncodedPublicUserProfile(it._id) },
            messageReactions.map { it.toModel() },
            lastUpdateAction?.let { MessageUpdateActionParser.parseMessageUpdateAction(it) } ?: app.model2.LastUpdateAction.Created,
            subs.toList(),
        )
    }

    override fun fromStorable(realm: MutableRealm, item: EncodedMessage, previous: EncodedMessage?) {
        _id = item.id
        text = item.text
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
        // Delivered and Read are stored as Sent
        status = when (item.status) {
            // For example, a Read message is stored as "Sent", and on reading resolveStatus
            // receives "Sent" together with the recipient, delivered and read sets.
            MessageStatus.Delivered, MessageStatus.Read -> "Sent"
            else -> item.status.name
        }
        type = item.type.name
        adminType = item.adminType?.name
        sender = item.sender?.let {
            // Each nested model gets a new embedded object filled by populate; the mentioned
            // profiles, reactions and quoted message below follow the same pattern.
            RLEncodedPublicUserProfile().apply {
                populate(it)
            }
        }

        isForwarded = item.isForwarded
        isEdited = item.isEdited
        isAnnouncement = item.isAnnouncement
        // A null collection from the model is stored as an empty one, so toStorable never sees null
        // here.
        readIds = item.readIds?.toRealmSet() ?: realmSetOf()
        deliveredIds = item.deliveredIds?.toRealmSet() ?: realmSetOf()
        recipientIds = item.recipientIds?.toRealmSet() ?: realmSetOf()
        mentionedProfiles = item.mentionedProfiles?.map {
            RLEncodedPublicUserProfile().apply {
                populate(it)
            }
        }?.toRealmList() ?: realmListOf()

        messageReactions = item.messageReactions?.map {
            RLEncodedMessageReaction().apply {
                populate(it)
            }
        }?.toRealmList() ?: realmListOf()

        lastUpdateAction = item.lastUpdateAction?.name
        quotedMessage = item.quotedMessage?.let {
            RLEncodedQuotedMessage().apply {
                populate(it)
            }
        }
        channelId = item.channelId
        attachments = item.attachments?.toRealmSet() ?: realmSetOf()
        // Unlike the collections above, subs has no null fallback and is copied directly.
        subs = item.subs.toRealmSet()
        // A message without a sender gets a null ownerId.
        ownerId = item.sender?.id
    }

    /**
     * Reactions arrive as domain items and are stored as embedded reactions; every other change
     * is applied as given.
     */
    override fun update(realm: Realm, changes: Map<*, *>, additions: Map<*, *>, removals: Map<*, *>): Result<Any?> =
        super.update(
            realm,
            changes.mapValues { (name, value) ->
                if (name == "messageReactions") {
                    (value as List<*>?).orEmpty().map { RLEncodedMessageReaction().apply { populate(it as EncodedMessageReaction) } }
                } else {
                    value
                }
            },
            additions,
            removals,
        )

    companion object : StorableCompanion {
        // For example, "id" resolves to "_id" and "text" stays "text", while any other name such
        // as "type" throws IllegalArgumentException, so only these seven model names can be
        // resolved.
        override fun resolveName(storableMemberName: String): String = when (storableMemberName) {
            "id" -> "_id"
            "channelId", "status", "createdAt", "updatedAt", "ownerId", "text" -> storableMemberName
            else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
        }

        // Casts the generic item to EncodedMessage, so an item of any other type throws a
        // ClassCastException before a row is filled.
        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?) =
            RLEncodedMessage().apply { fromStorable(realm, item as EncodedMessage, previous as EncodedMessage?) }
    }
}
