/*
 * Backs reflective access to RLCalendarEvent.createdAt. The get method returns the field. The set
 * method narrows the value to Long and assigns the field on an unmanaged event. On a managed event
 * it validates the object, resolves the column and rejects a primary-key write, then calls
 * realmcJNI.realm_set_value on the native object pointer with a handle built from a fresh interop
 * map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import app.nav.UpdatePolicy
import app.realm.convert.RealmValueConverter
import app.realm.interop.MiscUtils
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.realm_value_t
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLCalendarEvent

internal object CalendarEventCreatedAtProperty : MutablePropertyReference1Impl(
  RLCalendarEvent::class.java,
  "createdAt",
  "getCreatedAt()J",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLCalendarEvent).createdAt

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLCalendarEvent).let {
      val objectReference = it.realmObjectReference
      // Any Number is narrowed with toLong, so an Int 1700 becomes 1700L and a Double 1.9 becomes
      // 1L; null throws here, before any Realm call.
      val newValue = (value as Number).toLong()
      when {
        // Without an object reference the event is unmanaged, so the plain field is assigned and
        // no native storage is touched.
        objectReference == null -> {
          it.createdAt = newValue
        }
        else -> {
          objectReference.checkValid()
          // Get the column info for the field being updated
          val property = objectReference.propertyInfoOrThrow("createdAt")
          val classInfo = objectReference.metadata
          val primaryKey = classInfo.primaryKeyProperty?.let { primaryKeyProperty -> PropertyKey(primaryKeyProperty.key) }
          // Compares PropertyKey wrappers of the two column keys; a match raises
          // IllegalArgumentException naming the class and key, and nothing is written.
          if (primaryKey != null && primaryKey == PropertyKey(property.key)) {
            val primaryKeyName = classInfo.getProperty(primaryKey)!!.name
            throw IllegalArgumentException("Cannot update primary key property '${objectReference.className}.$primaryKeyName'")
          }

          val updatePolicy = UpdatePolicy.ERROR
          val interopMap = MiscUtils.createInteropMap()
          val objectPointer = objectReference.objectPointer
          try {
          when (val p1: Any = newValue) {
            is String -> {
              val transportHandle =
                RealmValueConverter.stringTransport(interopMap, p1, objectReference, "obj", "transport")
              realmcJNI.realm_set_value(
                (objectPointer as LongPointerWrapper).ptr,
                property.key,
                realm_value_t.b(transportHandle),
                transportHandle,
                false
              )
            }
            is ByteArray -> {
              val transportHandle =
                RealmValueConverter.byteArrayTransport(interopMap, p1, objectReference, "obj", "transport")
              realmcJNI.realm_set_value(
                (objectPointer as LongPointerWrapper).ptr,
                property.key,
                realm_value_t.b(transportHandle),
                transportHandle,
                false
              )
            }
            else -> {
              // newValue comes from toLong, so control lands here and the cast to Long holds;
              // longTransport packs it, with the interop map and object reference, into the handle
              // that realm_set_value consumes.
              val transportHandle =
                RealmValueConverter.longTransport(interopMap, p1 as Long, objectReference, "obj", "transport")
              realmcJNI.realm_set_value(
                (objectPointer as LongPointerWrapper).ptr,
                property.key,
                realm_value_t.b(transportHandle),
                transportHandle,
                false
              )
            }
          }
          } finally {
            // Because it sits in finally, the call on the interop map runs whether realm_set_value
            // returns or throws.
            interopMap.f()
          }
        }
      }
    }
  }
}
