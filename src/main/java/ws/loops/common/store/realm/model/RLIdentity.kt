/*
 * Converts an Identity to and from a Realm row. fromStorable copies the id, stores both timestamps
 * as epoch milliseconds and links profiles already in the realm, and toStorable rebuilds an
 * Identity from those fields. The companion builds a new row from a generic NamedItem and
 * translates the item's member name "id" to the primary key "_id".
 */
package ws.loops.common.store.realm.model

import app.model2.Identity
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.ext.toRealmSet
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import app.channel.sync.NamedItem
import io.realm.kotlin.MutableRealm
import org.joda.time.DateTime
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import storage.findById

public open class RLIdentity : RealmObject, ObjectRow<Identity> {
    /**
     * The random UUID default is replaced by the item's id whenever fromStorable runs.
     */
    @PrimaryKey
    public var _id: String = UUID.randomUUID().toString()

    public var myPublicProfiles: RealmSet<RLPublicUserProfile> = realmSetOf<RLPublicUserProfile>()

    /**
     * Both timestamps hold epoch milliseconds and stay 0 until fromStorable sets them, so an
     * unfilled row reads back as the 1970 epoch.
     */
    public var updatedAt: Long = 0L

    public var createdAt: Long = 0L

    final override fun fromStorable(realm: MutableRealm, item: Identity, previous: Identity?) {
        _id = item.id
        // Only each profile's id is taken from the item and linked to the stored profile of that
        // id; a profile with no stored row is left out.
        myPublicProfiles = item.myPublicProfiles.mapNotNull { element -> RLPublicUserProfile().findById(realm, element.id) }
            .toRealmSet()
        updatedAt = item.updatedAt
            .millis
        createdAt = item.createdAt
            .millis
    }

    final override fun toStorable(): Identity {
        val primaryKey = _id
        // Each linked profile is converted through its own toStorable.
        val myPublicProfiles = this.myPublicProfiles.map { element ->
            element.toStorable()
        }
        // Joda's DateTime(long) places the milliseconds in the default time zone.
        val updatedAt = DateTime(this.updatedAt)
        val createdAt = DateTime(this.createdAt)

        return Identity(
            id = primaryKey,
            myPublicProfiles = myPublicProfiles,
            updatedAt = updatedAt,
            createdAt = createdAt,
        )
    }

    public companion object : StorableCompanion {
        // Maps the stored item's member names to the Realm property names.
        final override fun resolveName(storableMemberName: String): String =
            when (storableMemberName) {
                "id" -> "_id"
                else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
            }

        /**
         * The cast throws ClassCastException if the item is not an Identity.
         */
        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?) =
            RLIdentity().apply { fromStorable(realm, item as Identity, previous as Identity?) }
    }
}
