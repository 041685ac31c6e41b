/*
 * Mutable property reference to RLPrivateUserProfile.messagingId, whose setter writes either the
 * local field or the stored object. An unmanaged profile, whose objectReference is null, takes the
 * value in messagingIdValue. A managed profile is first validated, and the setter checks that
 * messagingId is not its primary key. It then turns the String into a realm_value_t with
 * stringTransport and calls realm_set_value on the object pointer. The interop map made for the
 * conversion is freed in finally, whether or not the native write succeeds.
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

object PrivateUserProfileMessagingId :
  MutablePropertyReference1Impl(RLPrivateUserProfile::class.java, "messagingId", "getMessagingId()Ljava/lang/String;", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLPrivateUserProfile).messagingId

  override fun set(receiver: Any?, value: Any?) {
    val profile = receiver as RLPrivateUserProfile
    // Unlike the calendar subject setter, this one does not accept null: the non-null cast throws
    // before either branch runs.
    val messagingId = value as String
    val realmObjectReference = profile.objectReference
    if (realmObjectReference == null) {
      // Unmanaged
      profile.messagingIdValue = messagingId
    } else {
      // Managed
      realmObjectReference.checkValid()
      val descriptor = realmObjectReference.propertyInfo("messagingId")
      val classInfo = realmObjectReference.classInfo
      val primaryKey = classInfo.primaryKeyInfo?.let { PropertyKey(it.key) }
      if (primaryKey != null && PropertyKey(descriptor.key) == primaryKey) {
        val primaryKeyProperty = classInfo.propertyByKey(primaryKey.key)!!
        throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${primaryKeyProperty.name}'")
      }
      val policy = UpdatePolicy.ERROR
      val cache = MiscUtils.createInteropMap()
      try {
      val transport: realm_value_t = RealmValueConverter.stringTransport(cache, messagingId, realmObjectReference, "obj", "transport")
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
