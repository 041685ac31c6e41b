package ws.loops.common.store.realm.model.local

import io.realm.kotlin.types.EmbeddedRealmObject
import java.util.UUID
import org.joda.time.DateTime
import ws.loops.common.model.local.EncodedMessageReaction
import ws.loops.common.model.local.EncodedPublicUserProfile

/**
 * The readable form of RLEncodedMessageReaction.kt (the compiler plugin's lowered form, which stays out of the build).
 * A reaction embedded in its RLEncodedMessage. Times are epoch milliseconds.
 */
class RLEncodedMessageReaction : EmbeddedRealmObject {
    var id: String = UUID.randomUUID().toString()
    var reaction: String = ""
    var sender: RLEncodedPublicUserProfile? = null
    var createdAt: Long = 0
    var updatedAt: Long = 0

    fun populate(item: EncodedMessageReaction) {
        id = item.id
        reaction = item.reaction
        sender = item.sender?.let { RLEncodedPublicUserProfile().apply { populate(it) } }
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
    }

    fun toModel(): EncodedMessageReaction =
        EncodedMessageReaction(id, reaction, sender?.let { EncodedPublicUserProfile(it._id) }, DateTime(createdAt), DateTime(updatedAt))
}
