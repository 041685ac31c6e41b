package ws.loops.common.store.realm.model

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import app.model2.PrivateOrganization
import realmaccess.RealmInstance
import realmcore.WritableRealm
import realmhelpers.convertRealmValue
import realmhelpers.unsupportedWrite
import snapshot.Snapshot
import storage.Storable
import app.realm.properties.StorableCompanion
import writing.WriteContext
import org.joda.time.DateTime
import kotlin.reflect.KClass

/**
 * Read-only mirror of PrivateOrganization: creating from the client throws and writing goes
 * through unsupportedWrite, so instances come only from data already in Realm.
 */
open class RLPrivateOrganization : RealmObject, Storable<PrivateOrganization> {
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

  override fun createFromClient(realm: RealmInstance, item: PrivateOrganization, extra: Snapshot?) {
    throw IllegalStateException("RLPrivateOrganization should not be created from client")
  }

  override fun writeToRealm(
    realm: WritableRealm?,
    contextUpdaters: Map<String, Any?>?,
    embeddedResolvers: Map<String, Any?>?,
    customSetters: Map<String, Any?>?,
    context: WriteContext?,
  ): Any = unsupportedWrite(this)

  /**
   * Features are converted one by one, keeping list order. Admins are copied into a plain Set that
   * is detached from Realm.
   */
  override fun toSnapshot(): PrivateOrganization {
    return PrivateOrganization(
      objectId = this@RLPrivateOrganization._id,
      admins = this@RLPrivateOrganization.admins.toSet(),
      features = this@RLPrivateOrganization.features.map { o -> o.toSnapshot() },
      createdAt = DateTime(this@RLPrivateOrganization.createdAt),
      updatedAt = DateTime(this@RLPrivateOrganization.updatedAt)
    )
  }

  override fun convertValue(realm: RealmInstance?, value: Any?, type: KClass<*>?): Any = convertRealmValue(realm, value, type)

  /**
   * Only "id" (stored as "_id") and "admins" are mapped. Any other member name, such as
   * "features", throws IllegalArgumentException.
   */
  companion object : StorableCompanion {
    // Maps storable member names to their Realm property names.
    override fun fNameToOName(storableMemberName: String): String =
      when (storableMemberName)  {
        "id" -> "_id"
        "admins"  -> "admins"
        else -> throw IllegalArgumentException("no conversion found for '${storableMemberName}'")
      }
  }
}
