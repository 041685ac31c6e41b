package ws.loops.common.store.realm.model

import app.channel.sync.NamedItem
import app.model2.ChannelSetting
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.ext.toRealmSet
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import org.joda.time.DateTime

/**
 * The readable form of RLChannelSetting.kt (the compiler plugin's lowered form, which stays out of the build).
 * One user's setting for one channel: until when it is muted (epoch milliseconds, null when not
 * muted). Times are stored as epoch milliseconds.
 */
class RLChannelSetting : ObjectRow<ChannelSetting>, RealmObject {
    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()
    var channelId: String = ""
    var profileId: String = ""
    var mutedUntil: Long? = null
    var createdAt: Long = 0
    var updatedAt: Long = 0
    var subs: RealmSet<String> = realmSetOf()

    override fun toStorable(): ChannelSetting =
        ChannelSetting(_id, channelId, profileId, mutedUntil, DateTime(createdAt), DateTime(updatedAt), subs.toList())

    override fun fromStorable(realm: MutableRealm, item: ChannelSetting, previous: ChannelSetting?) {
        _id = item.id
        channelId = item.channelId
        profileId = item.profileId
        mutedUntil = item.mutedUntil
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
        subs = item.subs.toRealmSet()
    }

    /** Only these member names are mapped; any other name throws IllegalArgumentException. */
    companion object : StorableCompanion {
        override fun resolveName(storableMemberName: String): String =
            when (storableMemberName) {
                "mutedUntil" -> "mutedUntil"
                "channelId" -> "channelId"
                "profileId" -> "profileId"
                else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
            }

        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?): ObjectRow<*> =
            RLChannelSetting().apply { fromStorable(realm, item as ChannelSetting, previous as ChannelSetting?) }
    }
}
