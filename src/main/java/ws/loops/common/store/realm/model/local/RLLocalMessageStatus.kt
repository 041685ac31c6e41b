package ws.loops.common.store.realm.model.local

import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.ext.toRealmSet
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import org.joda.time.DateTime
import app.channel.sync.NamedItem
import io.realm.kotlin.MutableRealm
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import ws.loops.common.model.local.LocalMessageStatus
import java.util.UUID

class RLLocalMessageStatus :
    ObjectRow<LocalMessageStatus>,
    RealmObject {

    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()

    var messageId: String = ""

    var channelId: String = ""

    var isRead: Boolean = false

    /**
     * Stored as epoch milliseconds. toStorable rebuilds a DateTime from this value, so
     * the default 0 comes back as the epoch instant.
     */
    var createdAt: Long = 0

    var updatedAt: Long = 0

    /**
     * fromStorable replaces this set wholesale instead of merging, so entries missing from the
     * model are dropped.
     */
    var subs: RealmSet<String> = realmSetOf()

    companion object : StorableCompanion {
        // Maps a storable member name to the persisted field name; only queried members are supported.
        override fun resolveName(storableMemberName: String): String =
            when (storableMemberName) {
                "channelId" -> "channelId"
                "isRead" -> "isRead"
                else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
            }

        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?) =
            RLLocalMessageStatus().apply { fromStorable(realm, item as LocalMessageStatus, previous as LocalMessageStatus?) }
    }

    override fun toStorable(): LocalMessageStatus {
        return LocalMessageStatus(
            _id,
            messageId,
            channelId,
            isRead,
            DateTime(createdAt),
            DateTime(updatedAt),
            subs.toSet(),
        )
    }

    override fun fromStorable(realm: MutableRealm, item: LocalMessageStatus, extra: LocalMessageStatus?) {
        val status = item

        _id = status.id
        messageId = status.messageId
        channelId = status.channelId
        isRead = status.isRead
        createdAt = status.createdAt.millis
        updatedAt = status.updatedAt.millis
        subs = status.subs.toRealmSet()
    }
}
