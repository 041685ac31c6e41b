/*
 * Stores one message as a Realm object keyed by a string id, with scalar fields, sets of ids and
 * an ordered list of text widgets, and converts it to a domain Message in a suspend call that
 * wraps any thrown error in a Result.
 */
package ws.loops.common.store.realm.model

import Sl.UpdateContext
import Tl.RealmModel
import Vl.ManagedRealmObject
import Vl.SchemaCompanion
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import te.c0_2
import te.r_2
import ws.loops.common.model.Message

class RLMessageV2 : ManagedRealmObject<Message>, RealmObject {
    /**
     * Each new instance gets a fresh random UUID string as its key unless the field is assigned.
     */
    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()
    var text: String = ""
    var structuredText: String? = null
    var createdAt: Long = 0L
    var updatedAt: Long = 0L
    var scheduledAt: Long? = null
    /**
     * Status and type are kept as plain strings, starting at "Sending" and "Text".
     */
    var status: String = "Sending"
    var type: String = "Text"
    var adminType: String? = null
    var senderId: String? = null
    /**
     * Sets drop duplicate ids, while the widget list keeps order and repeats.
     */
    var attachmentIds: RealmSet<String> = realmSetOf<String>()
    var textWidgets: RealmList<RLTextWidget> = realmListOf<RLTextWidget>()
    var properties: RealmSet<String> = realmSetOf<String>()
    var quotedMessageId: String? = null
    var channelId: String = ""
    var recipientIds: RealmSet<String> = realmSetOf<String>()
    var subs: RealmSet<String> = realmSetOf()
    var ownerId: String? = null

    override fun updateFrom(realm: r_2, item: Message, context: UpdateContext) {
        TODO("Not yet implemented")
    }

    // Builds the domain message through the given scope; any failure is returned as a failed Result.
    override suspend fun toDomain(
        scope: c0_2,
        lookup: Map<*, *>,
        related: Map<*, *>,
        extras: Map<*, *>
    ): Result<Message> = runCatching {
        // getOrThrow rethrows a failed inner result, and a non-Message value makes the cast throw;
        // runCatching turns either into a failed Result.
        scope.i { toMessage(this@RLMessageV2, lookup, related, extras) }.getOrThrow() as Message
    }

    override fun toDomainSync(): RealmModel = TODO("Not yet implemented")

    companion object : SchemaCompanion
}
