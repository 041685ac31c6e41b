package ws.loops.common.store.realm.model

import app.channel.sync.NamedItem
import app.model2.KnownLooper
import app.model2.PrivateUserProfile
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import org.joda.time.DateTime

/**
 * The readable form of RLKnownLooper.kt (the compiler plugin's lowered form, which stays out of the build): a contact of the
 * user who is on the app, with the public profile it stands for. Stored for a private profile, it has that profile's id as
 * its one subscriber.
 */
class RLKnownLooper : ObjectRow<KnownLooper>, RealmObject {
    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()
    var name: String = ""
    var publicUserProfileId: String = ""
    var subs: RealmSet<String> = realmSetOf()
    var createdAt: Long = 0
    var updatedAt: Long = 0

    override fun fromStorable(realm: MutableRealm, item: KnownLooper, previous: KnownLooper?) {
        _id = item.id
        name = item.name
        publicUserProfileId = item.publicUserProfileId
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
    }

    override fun toStorable(): KnownLooper = KnownLooper(_id, name, publicUserProfileId, DateTime(createdAt), DateTime(updatedAt))

    /** Only publicUserProfileId has a stored name; any other member name throws. */
    companion object : StorableCompanion {
        override fun resolveName(storableMemberName: String): String = when (storableMemberName) {
            "publicUserProfileId" -> "publicUserProfileId"
            else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
        }

        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?): ObjectRow<*> =
            RLKnownLooper().apply {
                fromStorable(realm, item as KnownLooper, null)
                (previous as? PrivateUserProfile)?.let { subs = realmSetOf(it.id) }
            }
    }
}
