/*
 * Maps between a Subscription and a Realm row: fromStorable overwrites every stored field of this
 * row from a given Subscription, and toStorable builds a new Subscription from those fields.
 * Timestamps are stored as epoch milliseconds and the id lists as sets.
 */
package ws.loops.common.store.realm.model

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.ext.toRealmSet
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import app.model2.Subscription
import org.joda.time.DateTime
import app.realm.properties.ObjectRow
import app.channel.sync.NamedItem
import java.util.UUID

class RLSubscription : ObjectRow<Subscription>, RealmObject {

    constructor()

    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()
    var messagingId: String = ""
    /**
     * A set holds each id once, so a list such as [a, a] is stored and read back as [a].
     */
    var familiarProfileIds: RealmSet<String> = realmSetOf()
    var myProfileIds: RealmSet<String> = realmSetOf()
    var organizationIds: RealmSet<String> = realmSetOf()
    /**
     * Epoch milliseconds; until fromStorable sets it, toStorable turns 0 into the epoch start.
     */
    var createdAt: Long = 0
    var updatedAt: Long = 0

    override fun toStorable() = Subscription(
            id = _id,
            messagingId = messagingId,
            familiarProfileIds = familiarProfileIds.toList(),
            myProfileIds = myProfileIds.toList(),
            organizationIds = organizationIds.toList(),
            updatedAt = DateTime(updatedAt),
            createdAt = DateTime(createdAt)
    )

    override fun fromStorable(realm: MutableRealm, item: Subscription, previous: Subscription?) {
        val subscription = item
        this._id = subscription.id
        this.messagingId = subscription.messagingId
        this.myProfileIds = subscription.myProfileIds.toRealmSet()
        this.familiarProfileIds = subscription.familiarProfileIds.toRealmSet()
        this.organizationIds = subscription.organizationIds.toRealmSet()
        this.updatedAt = subscription.updatedAt.millis
        this.createdAt = subscription.createdAt.millis
    }
}
