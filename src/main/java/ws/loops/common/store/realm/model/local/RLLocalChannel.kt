/*
 * Converts a LocalChannel to a local realm row and back. fromStorable copies each field, storing
 * the type by its raw value, the retention option as a seconds count and each member as a new
 * embedded profile. toStorable reverses these, parsing the type string and rebuilding the
 * retention option from the seconds. The companion builds a row from any NamedItem and maps query
 * member names to stored ones.
 */
package ws.loops.common.store.realm.model.local

import app.channel.sync.NamedItem
import app.model2.ActionState
import app.model2.ChannelType
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import io.realm.kotlin.MutableRealm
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
import ws.loops.common.model.local.EncodedPublicUserProfile
import ws.loops.common.model.local.LocalChannel

/**
 * A channel kept in the local realm; members are embedded profiles holding only their id. Times
 * are epoch milliseconds.
 */
class RLLocalChannel : ObjectRow<LocalChannel>, RealmObject {
    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()
    var name: String = ""
    var coverImageId: String? = null
    var coverImageText: String? = null
    /**
     * Holds a ChannelType raw value, written in fromStorable and parsed back by
     * ChannelType.fromString.
     */
    var type: String = ChannelType.LOOP.rawValue
    /**
     * Null is allowed here; the retention option's seconds are stored as they come and handed back
     * to ActionState.fromSeconds.
     */
    var messagesRetentionSeconds: Long? = null
    var admins: RealmSet<String> = realmSetOf()
    var properties: RealmSet<String> = realmSetOf()
    var members: RealmList<RLEncodedPublicUserProfile> = realmListOf()
    var subs: RealmSet<String> = realmSetOf()
    var updatedAt: Long = 0
    var createdAt: Long = 0

    override fun toStorable(): LocalChannel = LocalChannel(
        _id,
        name,
        coverImageId,
        coverImageText,
        ChannelType.fromString(type),
        ActionState.fromSeconds(messagesRetentionSeconds),
        admins.toList(),
        properties.toList(),
        members.map { EncodedPublicUserProfile(it._id) },
        subs.toList(),
        DateTime(updatedAt),
        DateTime(createdAt),
    )

    override fun fromStorable(realm: MutableRealm, item: LocalChannel, previous: LocalChannel?) {
        _id = item.id
        name = item.name
        coverImageId = item.coverImageId
        coverImageText = item.coverImageText
        type = item.type.rawValue
        messagesRetentionSeconds = item.messageRetentionOption.seconds
        admins = item.admins.toRealmSet()
        properties = item.properties.toRealmSet()
        // Each member becomes a fresh embedded object filled by populate, and the whole list is
        // replaced, so earlier embedded entries are not reused.
        members = item.members.map { RLEncodedPublicUserProfile().apply { populate(it) } }.toRealmList()
        subs = item.subs.toRealmSet()
        updatedAt = item.updatedAt.millis
        createdAt = item.createdAt.millis
    }

    companion object : StorableCompanion {
        /**
         * Only id is renamed; name, type, members and updatedAt pass through unchanged, and any
         * other name throws.
         */
        override fun resolveName(storableMemberName: String): String = when (storableMemberName) {
            "id" -> "_id"
            "name", "type", "members", "updatedAt" -> storableMemberName
            else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
        }

        /**
         * Casting throws ClassCastException unless item is a LocalChannel and previous is a
         * LocalChannel or null.
         */
        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?) =
            RLLocalChannel().apply { fromStorable(realm, item as LocalChannel, previous as LocalChannel?) }
    }
}
