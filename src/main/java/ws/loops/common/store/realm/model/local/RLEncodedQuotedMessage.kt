package ws.loops.common.store.realm.model.local

import io.realm.kotlin.types.EmbeddedRealmObject
import java.util.UUID
import ws.loops.common.model.local.EncodedQuotedMessage

class RLEncodedQuotedMessage : EmbeddedRealmObject {

    /**
     * Holds a random UUID until populate overwrites it; instantiateModel builds the model
     * from this id alone.
     */
    var _id: String = UUID.randomUUID().toString()

    fun instantiateModel(): EncodedQuotedMessage =
        EncodedQuotedMessage(_id)

    fun populate(item: EncodedQuotedMessage) {
        this._id = item.id
    }

}
