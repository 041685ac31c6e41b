package ws.loops.common.store.realm.model

import app.channel.sync.NamedItem
import app.model2.Organization
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import org.joda.time.DateTime

/**
 * The readable form of RLOrganization.kt (the compiler plugin's lowered form, which stays out of the build).
 * An organization; the id is stored under "_id", times as epoch milliseconds.
 */
open class RLOrganization : ObjectRow<Organization>, RealmObject {
    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()
    var name: String = ""
    var logoId: String? = null
    var createdAt: Long = 0L
    var updatedAt: Long = 0L

    override fun fromStorable(realm: MutableRealm, item: Organization, previous: Organization?) {
        _id = item.id
        name = item.name
        logoId = item.logoId
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
    }

    /**
     * The name comes back trimmed, while the stored value keeps its spaces.
     */
    override fun toStorable(): Organization = Organization(_id, name.trim(), logoId, DateTime(createdAt), DateTime(updatedAt))

    companion object : StorableCompanion {
        /**
         * Only "id" has a stored name; every other member throws.
         */
        override fun resolveName(storableMemberName: String): String {
            if (storableMemberName != "id") {
                throw IllegalArgumentException("no conversion found for '$storableMemberName'")
            }
            return "_id"
        }

        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?) =
            RLOrganization().apply { fromStorable(realm, item as Organization, previous as Organization?) }
    }
}
