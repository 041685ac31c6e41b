/*
 * Realm row for a request to join an organization, read one way into the JoinOrganizationRequest
 * model. toStorable copies the fields, turns the status string into JoinRequestStatus and the
 * epoch-millisecond longs into joda DateTime values.
 */
package ws.loops.common.store.realm.model

import app.channel.sync.NamedItem
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import io.realm.kotlin.MutableRealm
import org.joda.time.DateTime
import app.model2.JoinOrganizationRequest
import app.model2.JoinRequestStatus

class RLJoinOrganizationRequest : ObjectRow<JoinOrganizationRequest>, RealmObject {
    @PrimaryKey
    var _id: String = "initial-rljoinorganizationrequest"
    var organizationId: String? = null
    var email: String? = null
    var name: String? = null
    var phoneNumber: String? = null
    /**
     * The default "Pending" converts cleanly; null or any other unlisted string makes toStorable
     * throw.
     */
    var status: String? = "Pending"
    /**
     * Zero here, like updatedAt's default, becomes the Unix epoch in toStorable.
     */
    var createdAt: Long = 0
    var updatedAt: Long = 0
    /**
     * toStorable does not carry subs into the model.
     */
    var subs: RealmSet<String> = realmSetOf()

    override fun fromStorable(realm: MutableRealm, item: JoinOrganizationRequest, previous: JoinOrganizationRequest?) {
        // Every call throws, so writing a model through this row fails.
        throw IllegalStateException("RLJoinOrganizationRequest should not be created from client")
    }

    override fun toStorable(): JoinOrganizationRequest = JoinOrganizationRequest(
        id = _id,
        organizationId = organizationId,
        email = email,
        name = name,
        phoneNumber = phoneNumber,
        status = when (status) {
            "Approved" -> JoinRequestStatus.Approved
            "Pending" -> JoinRequestStatus.Pending
            "Rejected" -> JoinRequestStatus.Rejected
            else -> throw IllegalArgumentException("no conversion found for '$status'")
        },
        updatedAt = DateTime(updatedAt),
        createdAt = DateTime(createdAt),
    )
}
