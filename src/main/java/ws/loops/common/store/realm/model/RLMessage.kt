/*
 * Maps a Message domain object to and from a stored Realm row. fromStorable runs inside a write
 * transaction and copies each field into the row. It links the sender, mentioned profiles, quoted
 * message and attachment by looking up rows that are already stored under those ids. Reactions, by
 * contrast, are built as new RLMessageReaction objects. toStorable rebuilds the Message and
 * derives Delivered or Read from the recipient, delivered and read id sets through the companion's
 * resolveStatus. The companion also maps domain member names to stored field names and creates new
 * rows from NamedItem values.
 */
package ws.loops.common.store.realm.model

import app.channel.sync.NamedItem
import app.model2.LastUpdateAction
import app.model2.MessageTypeParser
import app.model2.MessageUpdateActionParser
import app.model2.SystemMessageTypeParser
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import domain.MessageStatus2 as MessageStatus
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.ext.toRealmSet
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import org.joda.time.DateTime
import storage.findById
import storage.findByPrimaryKey
import ws.loops.common.model.Message

class RLMessage : ObjectRow<Message>, RealmObject {
    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()
    var text: String = ""
    var createdAt: Long = 0
    var updatedAt: Long = 0
    var scheduledAt: Long? = null
    /**
     * Status is kept as a plain string name and turned back into an enum only by resolveStatus.
     */
    var status: String = "Sending"
    var type: String = "Text"
    var adminType: String? = null
    var sender: RLPublicUserProfile? = null
    var isForwarded: Boolean = false
    /**
     * These two flags are nullable in storage, and toStorable reads a null as false.
     */
    var isEdited: Boolean? = false
    var isAnnouncement: Boolean? = false
    var attachments: RealmSet<RLAttachment> = realmSetOf()
    var quotedMessage: RLMessage? = null
    var channelId: String = ""
    var readIds: RealmSet<String> = realmSetOf()
    var deliveredIds: RealmSet<String> = realmSetOf()
    var recipientIds: RealmSet<String> = realmSetOf()
    var mentionedProfiles: RealmList<RLPublicUserProfile> = realmListOf()
    var messageReactions: RealmList<RLMessageReaction> = realmListOf()
    var lastUpdateAction: String? = null
    var subs: RealmSet<String> = realmSetOf()
    var ownerId: String? = null

    override fun fromStorable(
        realm: MutableRealm,
        item: Message,
        linkedItem: Message?
    ) {
        _id = item.id
        text = item.text
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
        scheduledAt = item.scheduledAt?.millis
        // Delivered and Read are stored as Sent; they are derived again from the id sets
        status = when (item.status) {
            MessageStatus.Delivered, MessageStatus.Read -> "Sent"
            else -> item.status.name
        }
        type = item.type.name
        adminType = item.adminType?.name
        // The profile is looked up, not created, so it must already be stored under that id.
        sender = item.sender?.let { RLPublicUserProfile().findById(realm, it.id) }
        isForwarded = item.isForwarded
        isEdited = item.isEdited
        isAnnouncement = item.isAnnouncement

        readIds = item.readIds.toRealmSet()
        deliveredIds = item.deliveredIds.toRealmSet()
        recipientIds = item.recipientIds.toRealmSet()
        // Profiles with no stored row are dropped by mapNotNull, so the list can be shorter than
        // item.mentionedProfiles.
        mentionedProfiles = item.mentionedProfiles.mapNotNull { RLPublicUserProfile().findById(realm, it.id) }.toRealmList()
        // Unlike the other links, each reaction is a new object filled from its domain item rather
        // than a lookup.
        messageReactions = item.messageReactions.map {
            RLMessageReaction().apply { fromStorable(realm, it) }
        }.toRealmList()
        // Stored as the enum name; toStorable parses it back and falls back to Created when it is
        // null.
        lastUpdateAction = item.lastUpdateAction.name
        // The quoted message is linked only if a row with that id already exists; otherwise the
        // field is set to the lookup's result.
        quotedMessage = item.quotedMessage?.let { RLMessage().findById(realm, it.id) }
        channelId = item.channelId
        // Only the first attachment is linked
        val firstAttachment = item.attachments?.firstOrNull()
        attachments = if (firstAttachment == null) {
            realmSetOf()
        } else {
            // listOfNotNull turns a failed lookup into an empty set rather than a set holding
            // null.
            listOfNotNull(RLAttachment().findById(realm, firstAttachment.id)).toRealmSet()
        }
        subs = item.subs.toRealmSet()

        // ownerId follows the resolved sender row, so it is null when there is no sender or the
        // sender's row was not found.
        ownerId = sender?._id
    }

    /**
     * Arguments are positional, so their order must match the Message constructor. For example,
     * status "Sent" with recipients {a,b}, delivered {a,b} and read {a} comes back as Delivered.
     */
    override fun toStorable(): Message {
        return Message(
            _id,
            text,
            DateTime(createdAt),
            DateTime(updatedAt),
            scheduledAt?.let { DateTime(it) },
            resolveStatus(status, recipientIds, deliveredIds, readIds),
            MessageTypeParser.parseMessageType(type),
            adminType?.let { SystemMessageTypeParser.parseSystemMessageType(it) },
            sender?.toStorable(),
            isForwarded,
            isEdited ?: false,
            isAnnouncement ?: false,
            attachments.map { it.toStorable() }.toSet(),
            quotedMessage?.toStorable(),
            channelId,
            readIds.toSet(),
            deliveredIds.toSet(),
            recipientIds.toSet(),
            mentionedProfiles.map { it.toStorable() },
            messageReactions.map { it.toStorable() },
            lastUpdateAction?.let { MessageUpdateActionParser.parseMessageUpdateAction(it) } ?: LastUpdateAction.Created,
            subs.toList()
        )
    }

    /**
     * toStorable runs inside a write transaction. The inner runCatching keeps a failure from
     * escaping the write block, getOrThrow rethrows it, and the outer runCatching returns it as a
     * failed Result.
     */
    suspend fun resolveDomain(
        realm: Realm,
        cachedObjects: Map<String, Any>,
        linkedObjects: Map<String, Any>,
        nestedObjects: Map<String, Any>
    ): Result<Message> = runCatching {
        realm.write {
            runCatching { toStorable() }
        }.getOrThrow()
    }

    /**
     * The lookup uses the id argument as the primary key, not this row's own _id.
     */
    fun findById(realm: io.realm.kotlin.TypedRealm, id: String): RLMessage? {
        return findByPrimaryKey(realm, RLMessage::class, id)
    }

    companion object : StorableCompanion {
        /**
         * Strings that are not matched, including "Cancelled", become Placeholder. Stored "Read"
         * and "Delivered" strings still map directly, although fromStorable never writes them.
         */
        fun resolveStatus(
            status: String,
            recipientIds: RealmSet<String>,
            deliveredIds: RealmSet<String>,
            readIds: RealmSet<String>
        ): MessageStatus = when {
            // Pending and Error are checked first, so the id sets never override them.
            status == "Pending" -> MessageStatus.Pending
            status == "Error" -> MessageStatus.Error
            // Read is tested before Delivered, so a fully read message never shows as Delivered.
            // Every recipient id must be present in the set. With 3 recipients, all 3 delivered and
            // 2 of them read, the result is Delivered. With no recipients, a Sent message stays Sent.
            status == "Sent" && recipientIds.isNotEmpty() && readIds.containsAll(recipientIds) -> MessageStatus.Read
            status == "Sent" && recipientIds.isNotEmpty() && deliveredIds.containsAll(recipientIds) -> MessageStatus.Delivered
            else -> when (status) {
                "Cancelled" -> MessageStatus.Placeholder
                "Sending" -> MessageStatus.Sending
                "Read" -> MessageStatus.Read
                "Sent" -> MessageStatus.Sent
                "Error" -> MessageStatus.Error
                "Pending" -> MessageStatus.Pending
                "Delivered" -> MessageStatus.Delivered
                "Scheduled" -> MessageStatus.Scheduled
                else -> MessageStatus.Placeholder
            }
        }

        /**
         * Only "id" is renamed, to "_id"; every other listed name is kept as is. Names not listed,
         * such as "updatedAt" or "subs", throw IllegalArgumentException.
         */
        override fun resolveName(storableMemberName: String): String = when (storableMemberName) {
            "messageReactions" -> "messageReactions"
            "mentionedProfiles" -> "mentionedProfiles"
            "quotedMessage" -> "quotedMessage"
            "sender" -> "sender"
            "status" -> "status"
            "attachments" -> "attachments"
            "isAnnouncement" -> "isAnnouncement"
            "id" -> "_id"
            "text" -> "text"
            "type" -> "type"
            "createdAt" -> "createdAt"
            "deliveredIds" -> "deliveredIds"
            "readIds" -> "readIds"
            "recipientIds" -> "recipientIds"
            "channelId" -> "channelId"
            else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
        }

        /**
         * The item is cast to Message, so a NamedItem of any other type throws ClassCastException;
         * a null previous passes the nullable cast.
         */
        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?) =
            RLMessage().apply { fromStorable(realm, item as Message, previous as Message?) }
    }
}
