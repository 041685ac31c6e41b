/*
 * Stores one invitation as a Realm row, using plain strings and epoch-millisecond longs.
 * toStorable builds the app's Invitation model from those fields. The companion maps model member
 * names to Realm field names. Its fromStorable creates a fresh row and hands the item to the
 * instance fromStorable, which throws.
 */
package ws.loops.common.store.realm.model

import app.channel.sync.NamedItem
import app.model2.Invitation
import app.model2.InvitationStatus
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import io.realm.kotlin.MutableRealm
import java.util.UUID
import org.joda.time.DateTime
import app.realm.properties.StorableCompanion
import app.realm.properties.ObjectRow

class RLInvite : ObjectRow<Invitation>, RealmObject {
    /**
     * Defaults to a random UUID string, so a new row gets a distinct key unless one is assigned.
     */
    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()

    var inviterId: String? = null
    var inviteeId: String? = null
    /**
     * Matched case-sensitively in toStorable against exact enum names.
     */
    var status: String? = null
    /**
     * Epoch milliseconds, each turned into a DateTime in list order.
     */
    var remindersSent: RealmList<Long> = realmListOf()
    var isExternalToInviter: Boolean? = null
    /**
     * Epoch milliseconds; the default 0 converts to the epoch instant.
     */
    var createdAt: Long = 0
    var updatedAt: Long = 0

    var subs: RealmSet<String> = realmSetOf()

    override fun fromStorable(realm: MutableRealm, item: Invitation, previous: Invitation?) {
        throw UnsupportedOperationException("not supported")
    }

    /**
     * Null ids become "", and any status other than the three exact names, including null or
     * "pending", maps to Unknown. No stored field marks an invite expired.
     */
    override fun toStorable(): Invitation = Invitation(
        id = _id,
        inviterId = inviterId ?: "",
        inviteeId = inviteeId ?: "",
        status = when (status) {
            "Pending" -> InvitationStatus.Pending
            "Accepted" -> InvitationStatus.Accepted
            "Revoked" -> InvitationStatus.Revoked
            else -> InvitationStatus.Unknown
        },
        remindersSent = remindersSent.map { DateTime(it) }.toList(),
        isExpired = false,
        externalToInviter = isExternalToInviter ?: false,
        createdAt = DateTime(createdAt),
        updatedAt = DateTime(updatedAt),
    )

    /**
     * Only id, inviteeId, status and createdAt resolve; any other name, such as inviterId, throws
     * IllegalArgumentException.
     */
    companion object : StorableCompanion {
        // Maps a storable member name to the Realm field it is stored in.
        override fun resolveName(storableMemberName: String): String = when (storableMemberName) {
            "id" -> "_id"
            "inviteeId" -> "inviteeId"
            "status" -> "status"
            "createdAt" -> "createdAt"
            else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
        }

        // A non-Invitation item throws ClassCastException before the instance method is reached.
        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?): ObjectRow<*> =
            RLInvite().apply { fromStorable(realm, item as Invitation, previous as Invitation?) }
    }
}
