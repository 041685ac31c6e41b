// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import app.realm.conversion.RealmValueConverter
import app.realm.interop.MiscUtils
import kotlin.jvm.internal.w_2
import ws.loops.common.store.realm.model.RLPrivateOrganization

/**
 * Property reference for RLPrivateOrganization.createdAt; set assigns the field when there is no
 * objectReference, otherwise writes the column through realmcJNI.realm_set_value.
 */
object PrivateOrganizationCreatedAtProperty : w_2(
  RLPrivateOrganization::class.java,
  "createdAt",
  "getCreatedAt()J",
  0
) {
  override fun get(receiver: Any?): Any? =
      (receiver as RLPrivateOrganization).createdAt

  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    // The receiver must be an RLPrivateOrganization and value a Number; an Int 7 becomes 7L, and a
    // Double 7.9 becomes 7.
    val obj = receiver as RLPrivateOrganization
    // kotlin.Long
    val newValue = (value as Number).toLong()
    val ref = obj.objectReference
    if (ref == null) {
      obj.createdAt = newValue
    } else {
      // Boxing as Any lets the when below dispatch on runtime type; a Long matches neither String
      // nor ByteArray and is converted by fromValue.
      val boxedValue: Any = newValue
      ref.a()
      // transport.d is the column key, used both for the primary-key comparison and as the target
      // column in realm_set_value.
      val transport = ref.c("createdAt")
      val columnInfo = ref.f
      val primaryKeyColumn = columnInfo.f
      val primaryKey = if (primaryKeyColumn != null) PropertyKey(primaryKeyColumn.d) else null
      // Writing the primary key column is refused with IllegalArgumentException. This happens
      // before cache is created, so that path needs no finally cleanup.
      if (primaryKey != null && PropertyKey(transport.d) == primaryKey) {
        throw IllegalArgumentException(
            "Cannot update primary key property '${ref.a}.${columnInfo.a(primaryKey.key)!!.b}'"
        )
      }
      val policy = hd.f_2.ERROR
      val cache = MiscUtils.createInteropMap()
      // The try guarantees cache.f() runs even when conversion or realm_set_value throws.
      try {
      val objectPointer = ref.e
      when (boxedValue) {
        is kotlin.String -> RealmValueConverter.fromString(
            cache,
            boxedValue,
            ref,
            "obj",
            "transport"
        ).let {
          // Writes the converted value to column transport.d of the object reached through
          // objectPointer.
          realmcJNI.realm_set_value(
            (objectPointer as LongPointerWrapper<*>).ptr,
            transport.d,
            realm_value_t.b(it),
            it,
            false
          )
        }
        is kotlin.ByteArray -> RealmValueConverter.fromByteArray(
            cache,
            boxedValue,
            ref,
            "obj",
            "transport"
        ).let {
          realmcJNI.realm_set_value(
            (objectPointer as LongPointerWrapper<*>).ptr,
            transport.d,
            realm_value_t.b(it),
            it,
            false
          )
        }
        else -> RealmValueConverter.fromValue(
            cache,
            boxedValue,
            ref,
            "obj",
            "transport"
        ).let {
          realmcJNI.realm_set_value(
            (objectPointer as LongPointerWrapper<*>).ptr,
            transport.d,
            realm_value_t.b(it),
            it,
            false
          )
        }
      }
      } finally {
        cache.f()
      }
    }
  }
}
