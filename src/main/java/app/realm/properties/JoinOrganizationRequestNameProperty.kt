/*
 * Exposes RLJoinOrganizationRequest.name as a mutable property reference. Get returns the field.
 * Set writes the field directly when objectReference is null; otherwise it resolves the "name" key
 * through ref.c, throws if that key matches the class's primary key, and builds a realm_value_t in
 * an arena for realmcJNI.realm_set_value. The arena is cleaned up in finally. The file-wide
 * suppression is needed for the internal interop calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import app.realm.interop.MiscUtils
import app.realm.values.RealmValueConverter
import app.nav.f_2
import io.realm.kotlin.internal.interop.K_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.p_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLJoinOrganizationRequest

object JoinOrganizationRequestNameProperty : MutablePropertyReference1Impl(
    RLJoinOrganizationRequest::class.java, "name", "getName()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLJoinOrganizationRequest).name
    }

    override fun set(receiver: Any?, value: Any?) {
        val obj = receiver as RLJoinOrganizationRequest
        val newValue = value as String?

        val ref = obj.objectReference
        // Null objectReference: the nullable value, null included, is assigned to the field and no
        // native call is made.
        if (ref == null) {
            obj.name = newValue
        } else {
            ref.a()
            val propertyName = "name"
            val propInfo = ref.c(propertyName)
            val propertyKey: Long

            val classInfo = ref.f
            val primaryKeyProperty: p_2? =
                classInfo.f?.let { p_2(it.d) }
            propertyKey = propInfo.d
            // A match throws IllegalArgumentException before any arena exists, so the value is not
            // written and nothing needs releasing.
            if (primaryKeyProperty != null && p_2.a(propertyKey, primaryKeyProperty)) {
                val classInfo1 = ref.f
                val info = classInfo1.a(primaryKeyProperty.a)!!
                val primaryKey: String = info.b
                throw IllegalArgumentException("Cannot update primary key property '${ref.a}.${primaryKey}'")
            }

            val policy: f_2 = f_2.ERROR
            val arena = MiscUtils.createInteropMap()
            try {
            val obj1: NativePointer<*> =
                ref.e
            val rlmValue: realm_value_t
            // Null takes nullTransport, and any non-null name such as "Ann" takes stringTransport;
            // both write into the same arena.
            if (newValue == null) {
                rlmValue = RealmValueConverter.nullTransport(arena, ref, "obj", "transport")
            } else {
                rlmValue = RealmValueConverter.stringTransport(arena, newValue, ref, "obj", "transport")
            }
            K_2.a
            realmcJNI.realm_set_value((obj1 as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.b(rlmValue), rlmValue, false)

            } finally {
                // In finally, so arena.f() also runs when realm_set_value throws.
                arena.f()
            }
        }
    }
}
