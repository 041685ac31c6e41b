package ws.loops.common.store.realm.model

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.ext.toRealmSet
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import models.ChannelProperty
import app.model2.ChannelType
import models.MessageRetention
import org.joda.time.DateTime
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import storable.applyChanges
import ws.loops.common.model.Channel

class RLChannel : ObjectRow<Channel>, RealmObject {
    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()
    var name: String = ""
    var coverImageId: String? = null
    var coverImageText: String? = null
    var type: String = ChannelType.LOOP.rawValue
    var messagesRetentionSeconds: Long? = null
    var admins: RealmSet<String> = realmSetOf()
    var properties: RealmSet<String> = realmSetOf()
    var members: RealmSet<RLPublicUserProfile> = realmSetOf()
    /**
     * Times are epoch milliseconds; left at 0 they read back as 1970-01-01T00:00Z.
     */
    var updatedAt: Long = 0
    var createdAt: Long = 0
    var subs: RealmSet<String> = realmSetOf()

    /**
     * Sets collapse duplicates, so lists rebuilt here hold no repeats and follow set order.
     */
    override fun toModel(): Channel = Channel(
        _id,
        name,
        coverImageId,
        coverImageText,
        ChannelType.parseChannelType(type),
        MessageRetention.fromSeconds(messagesRetentionSeconds),
        admins.toList(),
        properties.map { ChannelProperty.parseCategory(it) },
        members.map { memberRecord -> memberRecord.toModel() },
        subs.toList(),
        DateTime(updatedAt),
        DateTime(createdAt)
    )

    override fun copyFrom(
        realm: MutableRealm,
        item: Channel,
        previous: Channel?
    ) {
        val channel = item
        _id = channel.id
        name = channel.name
        coverImageId = channel.coverImageId
        coverImageText = channel.coverImageText
        type = channel.type.rawValue
        messagesRetentionSeconds = channel.messagesRetention.seconds
        // Members are stored as links to profile rows looked up by uuid within this transaction.
        members = channel.members.map { m ->
            RLPublicUserProfile().findById(
                realm,
                m.uuid
            )
        }.toRealmSet()
        admins = channel.admins.toRealmSet()
        val km = channel.properties
        // Properties are stored by constant name; toModel reads them back with
        // ChannelProperty.parseCategory.
        properties = km.map { m -> m.name }.toRealmSet()
        updatedAt = channel.updatedAt.millis
        createdAt = channel.createdAt.millis
        subs = channel.subs.toRealmSet()
    }

    // Runs the change inside a write transaction; any failure is returned as a failed Result.
    override suspend fun update(
        realm: Realm,
        changes: Map<String, Any?>,
        additions: Map<String, Any?>,
        removals: Map<String, Any?>
    ): Result<Channel> = runCatching {
        // applyChanges gives a Result; getOrThrow unwraps it so its failure surfaces through
        // runCatching instead of as a value.
        realm.write { applyChanges(this@RLChannel, changes, additions, removals) }.getOrThrow()
    }

    /**
     * Names not listed throw IllegalArgumentException.
     */
    companion object : StorableCompanion {
        // Maps a member name of the storable model to the name of the stored realm property.
        override fun realmPropertyName(storableMemberName: String): String =
            when (storableMemberName) {
                "updatedAt" -> "updatedAt"
                "id" -> "_id"
                "name" -> "name"
                "type" -> "type"
                "members" -> "members"
                else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
            }
    }
}
