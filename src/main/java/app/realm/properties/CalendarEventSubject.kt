/*
 * Mutable property reference to RLCalendarEvent.subject, whose setter writes either a plain field
 * or the stored object. An event without a realmObjectReference is unmanaged, so the value goes to
 * subjectValue. Otherwise the setter validates the reference and refuses to change a primary key.
 * It then turns the String or null into a realm_value_t transport and hands it to realm_set_value.
 * The interop map made for the conversion is released in a finally block, so cache.f() still runs
 * if the native call throws.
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
import ws.loops.common.store.realm.model.RLCalendarEvent

object CalendarEventSubject :
  MutablePropertyReference1Impl(RLCalendarEvent::class.java, "subject", "getSubject()Ljava/lang/String;", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLCalendarEvent).subject

  override fun set(receiver: Any?, value: Any?) {
    val event = receiver as RLCalendarEvent
    val subject = value as String?
    val realmObjectReference = event.realmObjectReference
    if (realmObjectReference == null) {
      // Unmanaged
      event.subjectValue = subject
    } else {
      // Runs before the descriptor lookup and the native write, so an invalid reference fails here
      // and nothing is written.
      realmObjectReference.checkValid()
      val descriptor = realmObjectReference.propertyInfo("subject")
      val classInfo = realmObjectReference.classInfo
      val primaryKey = classInfo.primaryKeyInfo?.let { PropertyKey(it.key) }
      // Compares property keys. If subject were the class's primary key, the write would stop with
      // an IllegalArgumentException naming the class and property, such as 'Cannot update primary
      // key property ...'.
      if (primaryKey != null && PropertyKey(descriptor.key) == primaryKey) {
        val primaryKeyProperty = classInfo.propertyByKey(primaryKey.key)!!
        throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${primaryKeyProperty.name}'")
      }
      val policy = UpdatePolicy.ERROR
      val cache = MiscUtils.createInteropMap()
      try {
      val objectPointer = realmObjectReference.objectPointer
      // A null subject and a non-null subject need different transports. After that, both branches
      // make the same native call.
      if (subject == null) {
          val transport: realm_value_t = RealmValueConverter.nullTransport(cache, realmObjectReference, "obj", "transport")
          realmcJNI.realm_set_value(
            (objectPointer as LongPointerWrapper<*>).ptr,
            descriptor.key,
            realm_value_t.getCPtr(transport),
            transport,
            false,
          )
      } else {
          val transport: realm_value_t = RealmValueConverter.stringTransport(cache, subject, realmObjectReference, "obj", "transport")
          realmcJNI.realm_set_value(
            (objectPointer as LongPointerWrapper<*>).ptr,
            descriptor.key,
            realm_value_t.getCPtr(transport),
            transport,
            false,
          )
      }
      } finally {
        cache.f()
      }
    }
  }
}
