/*
 * Exposes RLJoinOrganizationRequest.email as a mutable property reference. Get reads the field.
 * Set either assigns the field directly or, when the object has an objectReference, looks up the
 * property key by name, rejects a write to the primary key, converts the value to a realm_value_t
 * in an arena and passes it to realmcJNI.realm_set_value. The file-wide suppression lets it reach
 * internal interop members.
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

object JoinOrganizationRequestEmailProperty : MutablePropertyReference1Impl(
    RLJoinOrganizationRequest::class.java, "email", "getEmail()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLJoinOrganizationRequest).email
    }

    override fun set(receiver: Any?, value: Any?) {
        val obj = receiver as RLJoinOrganizationRequest
        val newValue = value as String?

        val ref = obj.objectReference
        // With no objectReference, this is a plain field assignment, and none of the key checks
        // run.
        if (ref == null) {
            obj.email = newValue
        } else {
            ref.a()
            val propertyName = "email"
            val propInfo = ref.c(propertyName)
            val propertyKey: Long

            val classInfo = ref.f
            val primaryKeyProperty: p_2? =
                classInfo.f?.let { p_2(it.d) }
            propertyKey = propInfo.d
            // The check runs before the arena is created, so a primary-key write throws
            // IllegalArgumentException with nothing to release. The message combines ref.a with
            // the primary key's name.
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
            if (newValue == null) {
                rlmValue = RealmValueConverter.nullTransport(arena, ref, "obj", "transport")
            } else {
                rlmValue = RealmValueConverter.stringTransport(arena, newValue, ref, "obj", "transport")
            }
            K_2.a
            realmcJNI.realm_set_value((obj1 as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.b(rlmValue), rlmValue, false)

            } finally {
                // Runs whether the conversion or realm_set_value succeeds or throws.
                arena.f()
            }
        }
    }
}
