/*
 * Stores a Channel as a Realm row and converts it back. toStorable builds a Channel from the
 * stored fields, and fromStorable overwrites every field from a given Channel inside a write
 * transaction. Enum-like values are kept as strings, times as epoch milliseconds and retention as
 * seconds. The companion makes a fresh row from a NamedItem and maps model member names to stored
 * property names.
 */
package ws.loops.common.store.realm.model

import app.channel.sync.NamedItem
import app.model2.ActionState
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.ext.toRealmSet
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import domain.ChannelProperty
import app.model2.ChannelType
import org.joda.time.DateTime
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import storage.findById
import ws.loops.common.model.Channel

class RLChannel : ObjectRow<Channel>, RealmObject {
    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()
    var name: String = ""
    var coverImageId: String? = null
    var coverImageText: String? = null
    /**
     * Stored as the raw string; toStorable parses it back through ChannelType.parseChannelType.
     */
    var type: String = ChannelType.LOOP.rawValue
    /**
     * A null value is stored as is and passed straight to ActionState.fromSeconds on reading.
     */
    var messagesRetentionSeconds: Long? = null
    var admins: RealmSet<String> = realmSetOf()
    var properties: RealmSet<String> = realmSetOf()
    var members: RealmSet<RLPublicUserProfile> = realmSetOf()
    /**
     * Both times hold epoch milliseconds, written from DateTime.millis and read back with the
     * DateTime(Long) constructor.
     */
    var updatedAt: Long = 0
    var createdAt: Long = 0
    var subs: RealmSet<String> = realmSetOf()

    override fun toStorable(): Channel = Channel(
        _id,
        name,
        coverImageId,
        coverImageText,
        ChannelType.parseChannelType(type),
        ActionState.fromSeconds(messagesRetentionSeconds),
        admins.toList(),
        properties.map { ChannelProperty.parseCategory(it) },
        members.map { memberRecord -> memberRecord.toStorable() },
        subs.toList(),
        DateTime(updatedAt),
        DateTime(createdAt)
    )

    /**
     * The previous value is accepted but never read, so each call overwrites every field.
     */
    override fun fromStorable(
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
        messagesRetentionSeconds = channel.messagesRetentionOption.seconds
        // Members are stored as links to profile rows looked up by id within this transaction; a
        // member with no stored row is left out.
        members = channel.members.mapNotNull { m ->
            RLPublicUserProfile().findById(
                realm,
                m.id
            )
        }.toRealmSet()
        admins = channel.admins.toRealmSet()
        val km = channel.properties
        // Properties are stored by constant name; toStorable reads them back with
        // ChannelProperty.parseCategory.
        properties = km.map { m -> m.name }.toRealmSet()
        updatedAt = channel.updatedAt.millis
        createdAt = channel.createdAt.millis
        subs = channel.subs.toRealmSet()
    }

    companion object : StorableCompanion {
        // Maps a member name of the storable model to the name of the stored realm property.
        override fun resolveName(storableMemberName: String): String =
            when (storableMemberName) {
                "updatedAt" -> "updatedAt"
                "id" -> "_id"
                "name" -> "name"
                "type" -> "type"
                "members" -> "members"
                else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
            }

        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?) =
            RLChannel().apply { fromStorable(realm, item as Channel, previous as Channel?) }
    }
}
