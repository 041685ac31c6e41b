package ws.loops.common.store.realm.model.local

import io.realm.kotlin.types.EmbeddedRealmObject
import java.util.UUID
import app.dispatch2.E_2
import mapping.RealmModelMapper
import ws.loops.common.model.local.EncodedQuotedMessage

class RLEncodedQuotedMessage : RealmModelMapper<EncodedQuotedMessage>, EmbeddedRealmObject {

    /**
     * Holds a random UUID until updateFromModel overwrites it; instantiateModel builds the model
     * from this id alone.
     */
    var _id: String = UUID.randomUUID().toString()

    override fun instantiateModel(): EncodedQuotedMessage =
        EncodedQuotedMessage(_id)

    override fun updateFromModel(
        realm: E_2,
        item: EncodedQuotedMessage,
        existing: EncodedQuotedMessage?,
    ) {
        this._id = item.id
    }

}
