package ws.loops.common.store.realm.model.local

import io.realm.kotlin.types.EmbeddedRealmObject
import java.util.UUID
import ws.loops.common.model.local.EncodedPublicUserProfile

class RLEncodedPublicUserProfile : EmbeddedRealmObject {

    /**
     * Holds a fresh random UUID until populate copies in the model's id; the id is the only
     * field stored.
     */
    var _id: String = UUID.randomUUID().toString()

    fun instantiateModel(): EncodedPublicUserProfile =
        EncodedPublicUserProfile(_id)

    fun populate(item: EncodedPublicUserProfile) {
        this._id = item.id
    }

}
