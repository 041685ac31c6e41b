package ws.loops.common.store.realm.model.local

import io.realm.kotlin.types.EmbeddedRealmObject
import java.util.UUID
import app.dispatch2.E_2
import mapping.RealmModelMapper
import ws.loops.common.model.local.EncodedPublicUserProfile

class RLEncodedPublicUserProfile : RealmModelMapper<EncodedPublicUserProfile>, EmbeddedRealmObject {

    /**
     * Holds a fresh random UUID until updateFromModel copies in the model's id; the id is the only
     * field stored.
     */
    var _id: String = UUID.randomUUID().toString()

    override fun instantiateModel(): EncodedPublicUserProfile =
        EncodedPublicUserProfile(_id)

    override fun updateFromModel(
        realm: E_2,
        item: EncodedPublicUserProfile,
        existing: EncodedPublicUserProfile?,
    ) {
        this._id = item.id
    }

}
