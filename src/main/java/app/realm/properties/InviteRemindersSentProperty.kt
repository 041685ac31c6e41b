/*
 * Backs reflective access to the RealmList<Long> RLInvite.remindersSent. An unmanaged invite
 * receives the list object itself. For a managed invite, set builds a managed view of the
 * remindersSent column and replaces its contents with the given elements. It skips that work when
 * the given list is the same native list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import app.dispatch2.ManagedRealmList
import app.dispatch2.PropertyType
import app.dispatch2.RealmCollectionFactory
import app.nav.UpdatePolicy
import app.realm.registry.RealmTypeRegistry
import app.realm.storage.ObjectStorage
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.KClass
import ws.loops.common.store.realm.model.RLInvite

internal object InviteRemindersSentProperty : MutablePropertyReference1Impl(
  RLInvite::class.java,
  "remindersSent",
  "getRemindersSent()Lio/realm/kotlin/types/RealmList;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLInvite).remindersSent

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLInvite).let {
      val objectReference = it.managedObject
      // The cast checks only that value is a RealmList, not that its elements are Long; null
      // throws.
      @Suppress("UNCHECKED_CAST")
      val realmList = value as RealmList<Long>

      when {
        objectReference == null -> {
          it.remindersSent = realmList
        }
        else -> {
          val managedRealmList = objectReference.propertyInfoOrThrow("remindersSent")
          val updatePolicy = UpdatePolicy.ALL
          val cache = mutableMapOf<Any, Any>()
          val elementType: KClass<*> = Long::class
          // A registered companion picks EMBEDDED_OBJECT or REALM_OBJECT by its storage; with no
          // companion, RealmAny maps to REALM_ANY and any other type to PRIMITIVE.
          val classifier = RealmTypeRegistry.companionOrNull(elementType)?.run {
            when {
              objectStorage() == ObjectStorage.EMBEDDED -> PropertyType.EMBEDDED_OBJECT
              else -> PropertyType.REALM_OBJECT
            }
          } ?: when (elementType) {
            RealmAny::class -> PropertyType.REALM_ANY
            else -> PropertyType.PRIMITIVE
          }
          val managedCollection = RealmCollectionFactory.createManagedList(objectReference, managedRealmList, elementType, classifier, false, false)
          // Assigning the same managed list leaves it unchanged
          if (realmList is ManagedRealmList<*> &&
            realmcJNI.realm_equals(
              (managedCollection.nativePointer as LongPointerWrapper).ptr,
              (realmList.nativePointer as LongPointerWrapper).ptr
            )
          ) {
            // Returning before clear() matters, because clearing the same native list would empty
            // the source that insertAll then copies from.
            return
          }
          managedCollection.clear()

          // Size is read after clear(), so it is 0 and the new elements are inserted from the
          // start: a stored list of three replaced by two ends with two.
          val count = managedCollection.size
          managedCollection.operator.insertAll(count, realmList, updatePolicy, cache)
        }
      }
    }
  }
}
