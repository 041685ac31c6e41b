package ws.loops.common.store.realm.model

import app.model2.PushToken
import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Embedded object holding a push token and its client.
 */
open class RLPushToken : EmbeddedRealmObject {
    var token: String = ""
    var client: String = ""

    /** Only the token and client are kept; the item's id is not stored. */
    fun fromStorable(item: PushToken) {
        token = item.token
        client = item.client
    }

    fun toStorable(): PushToken = PushToken(token = token, client = client)
}
