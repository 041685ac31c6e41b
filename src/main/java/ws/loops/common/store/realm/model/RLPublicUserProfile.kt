/*
 * Stores PublicUserProfile values as Realm rows and rebuilds them on read. fromStorable copies
 * each field from the domain item. It links the organization to an already stored RLOrganization
 * row, saves status as the enum constant's name and saves timestamps as epoch milliseconds.
 * toStorable reverses these steps. The companion maps domain member names to persisted property
 * names for queries, looks rows up by primary key and builds new rows from a NamedItem.
 */
package ws.loops.common.store.realm.model

import app.channel.sync.NamedItem
import app.model2.PublicUserProfile
import app.model2.UserStatus
import app.realm.properties.ObjectRow
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey
import org.joda.time.DateTime
import app.realm.properties.StorableCompanion
import storage.findByPrimaryKey
import java.util.UUID

open class RLPublicUserProfile : RealmObject, ObjectRow<PublicUserProfile> {
    /**
     * The random UUID is only an initial value, because fromStorable replaces it with item.id.
     */
    @PrimaryKey var _id: String = UUID.randomUUID().toString()
    var name: String = ""
    @Index var phoneNumber: String = ""
    var email: String? = null
    var role: String? = null
    var location: String? = null
    var linkedIn: String? = null
    var profileImageId: String? = null
    var organization: RLOrganization? = null
    var status: String? = null
    var createdAt: Long = 0
    var updatedAt: Long = 0

    /**
     * resolveName lists only six members, so a name such as "role" or "createdAt" throws
     * IllegalArgumentException.
     */
    companion object : StorableCompanion {
        // Maps a member name of the stored item to the persisted property name
        override fun resolveName(storableMemberName: String): String = when (storableMemberName) {
            "phoneNumber" -> "phoneNumber"
            "status" -> "status"
            "id" -> "_id"
            "name" -> "name"
            "email" -> "email"
            "organization" -> "organization"
            else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
        }

        fun find(realm: TypedRealm, id: String): RLPublicUserProfile? =
            findByPrimaryKey(realm, RLPublicUserProfile::class, id)

        /**
         * The casts throw ClassCastException if item, or a non-null previous, is not a
         * PublicUserProfile.
         */
        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?) =
            RLPublicUserProfile().apply { fromStorable(realm, item as PublicUserProfile, previous as PublicUserProfile?) }
    }

    override fun fromStorable(realm: MutableRealm, item: PublicUserProfile, previous: PublicUserProfile?) {
        _id = item.id
        name = item.name
        phoneNumber = item.phoneNumber
        email = item.email
        role = item.role
        location = item.location
        linkedIn = item.linkedIn
        profileImageId = item.profileImageId
        val organizationInfo = item.organization
        // The organization is looked up by id in this realm rather than copied from the item, so
        // this code never creates an RLOrganization row.
        organization = if (organizationInfo != null) {
            findByPrimaryKey(realm, RLOrganization::class, organizationInfo.id)
        } else {
            null
        }
        // Stored as the enum constant's name. toStorable maps names back, and any name it doesn't
        // list, including "Placeholder", reads back as Placeholder.
        status = item.status.name
        // Stored as epoch milliseconds; toStorable rebuilds the DateTime from them.
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
    }

    override fun toStorable(): PublicUserProfile {
        // Unknown or missing status values fall back to Placeholder
        val userStatus = when (status) {
            "System" -> UserStatus.System
            "Archived" -> UserStatus.Archived
            "WhatsappImportedInviteCanceled" -> UserStatus.WhatsappImportedInviteCanceled
            "UnkownImportWhatsapp" -> UserStatus.UnkownImportWhatsapp
            "Abandoned" -> UserStatus.Abandoned
            "Pending" -> UserStatus.Pending
            "Active" -> UserStatus.Active
            else -> UserStatus.Placeholder
        }
        // Null optional strings come back as "", and the name comes back trimmed. For example, a
        // stored null email and name " Ann " round-trip to "" and "Ann".
        return PublicUserProfile(
            _id,
            name.trim(),
            phoneNumber,
            email ?: "",
            role ?: "",
            location ?: "",
            linkedIn ?: "",
            profileImageId ?: "",
            DateTime(updatedAt),
            DateTime(createdAt),
            organization?.toStorable(),
            userStatus
        )
    }
}
