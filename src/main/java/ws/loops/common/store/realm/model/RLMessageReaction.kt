package ws.loops.common.store.realm.model

import Ad.c_2
import app.model2.MessageReaction
import app.dispatch2.E_2
import mapping.RealmMappable
import org.joda.time.DateTime
import java.util.UUID

class RLMessageReaction : RealmMappable<MessageReaction>, c_2 {

    /**
     * Random id is overwritten by updateFrom.
     */
    var id: String = UUID.randomUUID().toString()
    var reaction: String = ""
    var sender: RLPublicUserProfile? = null
    var createdAt: Long = 0L
    var updatedAt: Long = 0L

    override fun updateFrom(realm: E_2, item: MessageReaction, existing: MessageReaction?) {
        id = item.id
        reaction = item.reaction
        // A null sender stays null; otherwise only the profile's id is passed to getOrCreate, and
        // its other fields are not mapped here.
        sender = item.sender?.let { RLPublicUserProfile().getOrCreate(realm, it.id) }
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
    }

    override fun toDomain(): MessageReaction {
        return MessageReaction(
            id,
            reaction,
            sender?.toDomain(),
            DateTime(createdAt),
            DateTime(updatedAt)
        )
    }
}
