// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.w_2
import ws.loops.common.store.realm.model.RLPrivateOrganization

/**
 * Property reference for RLPrivateOrganization.admins whose setter either assigns the field or
 * edits the stored set through the object's reference.
 */
object PrivateOrganizationAdminsProperty : w_2(
  RLPrivateOrganization::class.java,
  "admins",
  "getAdmins()Lio/realm/kotlin/types/RealmSet;",
  0
) {
  override fun get(receiver: Any?): Any? =
      (receiver as RLPrivateOrganization).admins

  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    val obj = receiver as RLPrivateOrganization
    @Suppress("UNCHECKED_CAST")
    val newValue = value as RealmSet<String>
    val ref = obj.objectReference
    // Without an objectReference, newValue is assigned through the admins property; otherwise the
    // set held under the admins column is changed instead.
    if (ref == null) {
      obj.admins = newValue
    } else {
      val policy = hd.f_2.ALL
      val cache = LinkedHashMap<Any, Any>()
      val classOfElement = kotlin.String::class
      // For kotlin.String, propertyType is REALM_OBJECT only when Ua.g_2.Y returns non-null,
      // REALM_ANY only when the class is Ad.e_2, else PRIMITIVE.
      val propertyType = when {
        Ua.g_2.Y(classOfElement) != null -> jd.k_2.REALM_OBJECT
        classOfElement == Ad.e_2::class -> jd.k_2.REALM_ANY
        else -> jd.k_2.PRIMITIVE
      }
      val mutableSet = app.dispatch2.Q0_2.e(
        ref,
        ref.c("admins"),
        classOfElement,
        propertyType,
        false,
        false
      )
      // Assigning the set that is already stored here is a no-op
      if (newValue is app.dispatch2.X_2 &&
          realmcJNI.realm_equals(
            (mutableSet.b as LongPointerWrapper<*>).ptr,
            (newValue.b as LongPointerWrapper<*>).ptr
          )
      ) return
      // This must follow the realm_equals check: if newValue were the stored set itself, clearing
      // would empty the source too. After clearing, mutableSet.c.w gets newValue with policy ALL
      // and cache.
      mutableSet.clear()
      mutableSet.c.w(
        newValue,
        policy,
        cache
      )
    }
  }
}
