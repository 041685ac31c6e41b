/*
 * Mutable property reference to RLCalendarEvent.subs, a RealmSet of Strings that is backed by the
 * subscriptions field when the event is unmanaged. For a managed event, get and set both pick an
 * operator type from the element class and obtain a set view of the "subs" property from
 * RealmCollectionFactory. The setter then replaces the stored contents: it clears that view and
 * assigns the new elements under UpdatePolicy.ALL. For unmanaged events the setter stores the set
 * object and the getter returns it as it is.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import app.dispatch2.ManagedRealmSet
import app.dispatch2.PropertyType
import app.dispatch2.RealmCollectionFactory
import app.dispatch2.RealmObjectReference
import app.nav.UpdatePolicy
import app.realm.platform.PlatformUtils
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLCalendarEvent

object CalendarEventSubs :
  MutablePropertyReference1Impl(RLCalendarEvent::class.java, "subs", "getSubs()Lio/realm/kotlin/types/RealmSet;", 0) {

  override fun get(receiver: Any?): Any? {
    val event = receiver as RLCalendarEvent
    val realmObjectReference = event.realmObjectReference

    if (realmObjectReference == null) {
      // Unmanaged
      return event.subscriptions
    } else {
      val elementClass = String::class
      // If PlatformUtils finds no companion for the class, the class is treated as RealmAny or as
      // a primitive. If it finds one, the class is treated as a Realm object.
      val operatorType = if (PlatformUtils.companionOrNull(elementClass) == null) {
        if (elementClass == RealmAny::class) PropertyType.REALM_ANY else PropertyType.PRIMITIVE
      } else {
        PropertyType.REALM_OBJECT
      }
      return RealmCollectionFactory.getSet(
        realmObjectReference,
        realmObjectReference.propertyInfo("subs"),
        elementClass,
        operatorType,
        false,
        false
      )
    }
  }

  override fun set(receiver: Any?, value: Any?) {
    val event = receiver as RLCalendarEvent
    // At runtime the cast checks only that the value is a RealmSet, so a null value or any other
    // collection type fails here.
    @Suppress("UNCHECKED_CAST")
    val subs = value as RealmSet<String>
    val realmObjectReference = event.realmObjectReference
    if (realmObjectReference == null) {
      // Unmanaged
      event.subscriptions = subs
    } else {
      val updatePolicy = UpdatePolicy.ALL
      val cache = mutableMapOf<RealmObjectReference<out BaseRealmObject>, BaseRealmObject>()
      val elementClass = String::class
      val operatorType = if (PlatformUtils.companionOrNull(elementClass) == null) {
        if (elementClass == RealmAny::class) PropertyType.REALM_ANY else PropertyType.PRIMITIVE
      } else {
        PropertyType.REALM_OBJECT
      }
      val collection = RealmCollectionFactory.getSet(
        realmObjectReference,
        realmObjectReference.propertyInfo("subs"),
        elementClass,
        operatorType,
        false,
        false
      )
      // Without this check, assigning the stored set to itself would clear the source along with
      // the target before assign reads it, and the set would end up empty.
      if (subs is ManagedRealmSet<*>) {
        val otherPointer = subs.nativePointer
        val pointer = collection.nativePointer
        // Assigning a set to itself leaves it unchanged
        if (realmcJNI.realm_equals(
            (pointer as LongPointerWrapper<*>).ptr,
            (otherPointer as LongPointerWrapper<*>).ptr
          )
        ) {
          return
        }
      }
      collection.clear()
      collection.mutator.assign(subs, updatePolicy, cache)
    }
  }
}
