// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.w_2
import ws.loops.common.store.realm.model.RLFeature
import ws.loops.common.store.realm.model.RLPrivateOrganization

/**
 * Property reference for RLPrivateOrganization.features whose setter assigns the field or replaces
 * the contents of the stored list through the object's reference.
 */
object PrivateOrganizationFeaturesProperty : w_2(
  RLPrivateOrganization::class.java,
  "features",
  "getFeatures()Lio/realm/kotlin/types/RealmList;",
  0
) {
  override fun get(receiver: Any?): Any? =
      (receiver as RLPrivateOrganization).features

  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    val obj = receiver as RLPrivateOrganization
    @Suppress("UNCHECKED_CAST")
    val newValue = value as RealmList<RLFeature>
    val ref = obj.objectReference
    // With no objectReference, newValue is assigned directly; otherwise the list under the
    // features column is edited.
    if (ref == null) {
      obj.features = newValue
    } else {
      val policy = hd.f_2.ALL
      val cache = LinkedHashMap<Any, Any>()
      val classOfElement = RLFeature::class
      val companion = Ua.g_2.Y(classOfElement)
      // For RLFeature: a non-null companion from Ua.g_2.Y gives EMBEDDED_OBJECT when companion.e()
      // is EMBEDDED, else REALM_OBJECT. REALM_ANY is chosen only for Ad.e_2; anything else is
      // PRIMITIVE.
      val propertyType = when {
        companion != null -> {
          if (companion.e() == zd.c_2.EMBEDDED)
            jd.k_2.EMBEDDED_OBJECT
          else
            jd.k_2.REALM_OBJECT
        }
        classOfElement == Ad.e_2::class -> jd.k_2.REALM_ANY
        else -> jd.k_2.PRIMITIVE
      }
      val mutableList = app.dispatch2.Q0_2.d(
        ref,
        ref.c("features"),
        classOfElement,
        propertyType,
        false,
        false
      )
      // Assigning the list that is already stored here is a no-op
      if (newValue is app.dispatch2.V_2 &&
          realmcJNI.realm_equals(
            (mutableList.b as LongPointerWrapper<*>).ptr,
            (newValue.b as LongPointerWrapper<*>).ptr
          )
      ) return
      // Clearing must come after the realm_equals check, because if newValue were the stored list
      // itself, clearing would empty it too. mutableList.Q() is read after the clear and passed to
      // c.o with newValue, policy ALL and cache.
      mutableList.clear()
      mutableList.c.o(
        mutableList.Q(),
        newValue,
        policy,
        cache
      )
    }
  }
}
