/*
 * Mutable property reference to RLPrivateUserProfile.createdAt, whose setter writes either the
 * local field or the stored object. The value is first converted with Number.toLong(), so passing
 * Int 42 stores 42L. When objectReference is null the profile is unmanaged and createdAtValue
 * takes the value. Otherwise the setter validates the reference, rejects a write to the primary
 * key, wraps the boxed Long in a realm_value_t through anyTransport and passes it to
 * realm_set_value. The interop map is released in finally even if the conversion or the native
 * call throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import app.nav.UpdatePolicy
import app.realm.interop.MiscUtils
import app.realm.transport.RealmValueConverter
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPrivateUserProfile

object PrivateUserProfileCreatedAt :
  MutablePropertyReference1Impl(RLPrivateUserProfile::class.java, "createdAt", "getCreatedAt()J", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLPrivateUserProfile).createdAt

  override fun set(receiver: Any?, value: Any?) {
    val profile = receiver as RLPrivateUserProfile
    // The conversion happens before the managed check, so a null or non-Number value throws
    // without touching the profile.
    val createdAt = (value as Number).toLong()
    val realmObjectReference = profile.objectReference
    if (realmObjectReference == null) {
      // Unmanaged
      profile.createdAtValue = createdAt
    } else {
      realmObjectReference.checkValid()
      val descriptor = realmObjectReference.propertyInfo("createdAt")
      val classInfo = realmObjectReference.classInfo
      val primaryKey = classInfo.primaryKeyInfo?.let { PropertyKey(it.key) }
      if (primaryKey != null && PropertyKey(descriptor.key) == primaryKey) {
        val primaryKeyProperty = classInfo.propertyByKey(primaryKey.key)!!
        throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${primaryKeyProperty.name}'")
      }
      val policy = UpdatePolicy.ERROR
      val cache = MiscUtils.createInteropMap()
      try {
      val transport: realm_value_t = RealmValueConverter.anyTransport(cache, createdAt as Any?, realmObjectReference, "obj", "transport")
      realmcJNI.realm_set_value(
        (realmObjectReference.objectPointer as LongPointerWrapper<*>).ptr,
        descriptor.key,
        realm_value_t.getCPtr(transport),
        transport,
        false,
      )
      } finally {
        cache.f()
      }
    }
  }
}
