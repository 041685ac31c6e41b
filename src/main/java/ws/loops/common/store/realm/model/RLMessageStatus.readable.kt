package ws.loops.common.store.realm.model

import app.channel.sync.NamedItem
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import org.joda.time.DateTime
import ws.loops.common.model.MessageStatus

/**
 * The readable form of RLMessageStatus.kt (the compiler plugin's lowered form, which stays out of the build).
 * Whether one user has read one message. It comes from the server and is never created on the
 * client. Times are stored as epoch milliseconds.
 */
class RLMessageStatus : ObjectRow<MessageStatus>, RealmObject {
    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()
    var messageId: String = ""
    var channelId: String = ""
    var isRead: Boolean = false
    var createdAt: Long = 0
    var updatedAt: Long = 0
    var subs: RealmSet<String> = realmSetOf()

    override fun toStorable(): MessageStatus =
        MessageStatus(_id, messageId, channelId, isRead, DateTime(createdAt), DateTime(updatedAt), subs.toList())

    override fun fromStorable(realm: MutableRealm, item: MessageStatus, previous: MessageStatus?) {
        throw UnsupportedOperationException("not supported")
    }

    /**
     * Only these member names are mapped; "id" maps to the stored "_id", and any other name,
     * including "updatedAt" and "subs", throws IllegalArgumentException.
     */
    companion object : StorableCompanion {
        override fun resolveName(storableMemberName: String): String =
            when (storableMemberName) {
                "messageId" -> "messageId"
                "isRead" -> "isRead"
                "id" -> "_id"
                "createdAt" -> "createdAt"
                "channelId" -> "channelId"
                else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
            }

        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?): ObjectRow<*> =
            RLMessageStatus().apply { fromStorable(realm, item as MessageStatus, previous as MessageStatus?) }
    }
}
