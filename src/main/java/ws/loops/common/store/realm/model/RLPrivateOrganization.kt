package ws.loops.common.store.realm.model

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import app.model2.PrivateOrganization
import app.channel.sync.NamedItem
import io.realm.kotlin.MutableRealm
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import org.joda.time.DateTime

/**
 * Read-only mirror of PrivateOrganization: creating from the client throws, so instances come only
 * from data already in Realm.
 */
open class RLPrivateOrganization : RealmObject, ObjectRow<PrivateOrganization> {
  @Suppress("VariableNaming")
  @PrimaryKey
  var _id: String = "initial-rlprivateorganization"
  var admins: RealmSet<String> = realmSetOf()
  var features: RealmList<RLFeature> = realmListOf()
  /**
   * Epoch milliseconds. toSnapshot wraps them in a Joda DateTime, so the default 0 becomes the
   * epoch instant.
   */
  var createdAt: Long = 0L
  var updatedAt: Long = 0L
  var subs: RealmSet<String> = realmSetOf()

  override fun fromStorable(realm: MutableRealm, item: PrivateOrganization, previous: PrivateOrganization?) {
    throw IllegalStateException("RLPrivateOrganization should not be created from client")
  }

  /**
   * Features are read by their names one by one, keeping list order. Admins are copied into a plain Set that
   * is detached from Realm.
   */
  override fun toStorable(): PrivateOrganization {
    return PrivateOrganization(
      id = this@RLPrivateOrganization._id,
      admins = this@RLPrivateOrganization.admins.toSet(),
      features = this@RLPrivateOrganization.features.map { o -> o.name },
      createdAt = DateTime(this@RLPrivateOrganization.createdAt),
      updatedAt = DateTime(this@RLPrivateOrganization.updatedAt)
    )
  }

  /**
   * Only "id" (stored as "_id") and "admins" are mapped. Any other member name, such as
   * "features", throws IllegalArgumentException.
   */
  companion object : StorableCompanion {
    // Maps storable member names to their Realm property names.
    override fun resolveName(storableMemberName: String): String =
      when (storableMemberName)  {
        "id" -> "_id"
        "admins"  -> "admins"
        else -> throw IllegalArgumentException("no conversion found for '${storableMemberName}'")
      }

    override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?) =
      RLPrivateOrganization().apply { fromStorable(realm, item as PrivateOrganization, previous as PrivateOrganization?) }
  }
}
