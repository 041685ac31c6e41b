package ws.loops.common.store.realm.model

import app.model2.MessageReaction
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.types.EmbeddedRealmObject
import org.joda.time.DateTime
import storage.findById
import java.util.UUID

class RLMessageReaction : EmbeddedRealmObject {

    /**
     * Random id is overwritten by fromStorable.
     */
    var id: String = UUID.randomUUID().toString()
    var reaction: String = ""
    var sender: RLPublicUserProfile? = null
    var createdAt: Long = 0L
    var updatedAt: Long = 0L

    fun fromStorable(realm: MutableRealm, item: MessageReaction, existing: MessageReaction? = null) {
        id = item.id
        reaction = item.reaction
        // A null sender stays null; otherwise the stored profile with the sender's id is linked,
        // and its other fields are not mapped here.
        sender = item.sender?.let { RLPublicUserProfile().findById(realm, it.id) }
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
    }

    fun toStorable(): MessageReaction {
        return MessageReaction(
            id,
            reaction,
            sender?.toStorable(),
            DateTime(createdAt),
            DateTime(updatedAt)
        )
    }
}
