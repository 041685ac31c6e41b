/*
 * Exposes RLPrivateUserProfile.categories as a mutable property reference: get returns the
 * profile's list and set replaces it, and either throws ClassCastException on any other receiver
 * type.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPrivateUserProfile

object CategoriesAccessor : MutablePropertyReference1Impl(
    RLPrivateUserProfile::class.java,
    "categories",
    "getCategories()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLPrivateUserProfile).categories

    override fun set(receiver: Any?, value: Any?) {
        // The cast checks only that the value is a RealmList, because the String element type is
        // erased at runtime.
        @Suppress("UNCHECKED_CAST")
        (receiver as RLPrivateUserProfile).categories = value as RealmList<String>
    }
}
