package ws.loops.common.store.realm.model

import app.model2.PushToken
import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * The readable form of RLPushToken.kt (the compiler plugin's lowered form, which stays out of the build).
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
