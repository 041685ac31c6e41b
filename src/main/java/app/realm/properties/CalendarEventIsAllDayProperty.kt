/*
 * Backs reflective access to the nullable Boolean RLCalendarEvent.isAllDay. When the event has no
 * realmObjectReference, set stores the value in the field. For a managed event it validates the
 * object, looks up the isAllDay column and stops if that column is the primary key. It then picks
 * a RealmValueConverter transport by the value's runtime type and writes the handle with
 * realmcJNI.realm_set_value. The interop map created for each call is handed to f() in a finally
 * block.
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

internal object CalendarEventIsAllDayProperty : MutablePropertyReference1Impl(
  RLCalendarEvent::class.java,
  "isAllDay",
  "isAllDay()Ljava/lang/Boolean;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLCalendarEvent).isAllDay

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLCalendarEvent).let {
      val objectReference = it.realmObjectReference
      // Null passes this cast, while any non-Boolean value, such as the String "true", throws
      // ClassCastException.
      val newValue = value as Boolean?
      when {
        // Unmanaged events take this branch: the field is assigned and no native call happens.
        objectReference == null -> {
          it.isAllDay = newValue
        }
        else -> {
          // Validation comes before the column lookup and the write, so nothing is read from
          // metadata until checkValid returns.
          objectReference.checkValid()
          // Get the column info for the field being updated
          val property = objectReference.propertyInfoOrThrow("isAllDay")
          val classInfo = objectReference.metadata
          val primaryKey = classInfo.primaryKeyProperty?.let { primaryKeyProperty -> PropertyKey(primaryKeyProperty.key) }
          // Reached only if isAllDay is the class's primary key; the throw names the class and key
          // and leaves the stored value unchanged.
          if (primaryKey != null && primaryKey == PropertyKey(property.key)) {
            val primaryKeyName = classInfo.getProperty(primaryKey)!!.name
            throw IllegalArgumentException("Cannot update primary key property '${objectReference.className}.$primaryKeyName'")
          }

          val updatePolicy = UpdatePolicy.ERROR
          val interopMap = MiscUtils.createInteropMap()
          val objectPointer = objectReference.objectPointer
          try {
          // Dispatch follows the runtime type. Null goes to nullTransport, while a Boolean such as
          // true matches none of the String, ByteArray or Long checks and falls to valueTransport
          // in the else branch.
          when (val transportValue: Any? = newValue) {
            null -> {
              val transportHandle =
                RealmValueConverter.nullTransport(interopMap, objectReference, "obj", "transport")
              realmcJNI.realm_set_value(
                (objectPointer as LongPointerWrapper).ptr,
                property.key,
                realm_value_t.b(transportHandle),
                transportHandle,
                false
              )
            }
            is String -> {
              val transportHandle =
                RealmValueConverter.stringTransport(interopMap, transportValue, objectReference, "obj", "transport")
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
                RealmValueConverter.byteArrayTransport(interopMap, transportValue, objectReference, "obj", "transport")
              realmcJNI.realm_set_value(
                (objectPointer as LongPointerWrapper).ptr,
                property.key,
                realm_value_t.b(transportHandle),
                transportHandle,
                false
              )
            }
            is Long -> {
              val transportHandle =
                RealmValueConverter.longTransport(interopMap, transportValue, objectReference, "obj", "transport")
              realmcJNI.realm_set_value(
                (objectPointer as LongPointerWrapper).ptr,
                property.key,
                realm_value_t.b(transportHandle),
                transportHandle,
                false
              )
            }
            else -> {
              // A true or false value ends up here; valueTransport wraps it, with the map and
              // object reference, into the handle that realm_set_value reads.
              val transportHandle =
                RealmValueConverter.valueTransport(interopMap, transportValue, objectReference, "obj", "transport")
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
            // In finally, so the map is passed to f() even when a transport call or
            // realm_set_value throws.
            interopMap.f()
          }
        }
      }
    }
  }
}
