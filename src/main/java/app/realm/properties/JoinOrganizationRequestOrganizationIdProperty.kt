/*
 * Exposes RLJoinOrganizationRequest.organizationId as a mutable property reference. Set has two
 * paths. When objectReference is null, it assigns the field. Otherwise it looks up the
 * "organizationId" property info, compares its key with the class's primary-key property and
 * throws on a match, then converts the value inside an arena and calls realmcJNI.realm_set_value
 * on the object's native pointer. Reading goes straight to the field. The file-wide suppression is
 * what lets it use internal interop members.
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

object JoinOrganizationRequestOrganizationIdProperty : MutablePropertyReference1Impl(
    RLJoinOrganizationRequest::class.java, "organizationId", "getOrganizationId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLJoinOrganizationRequest).organizationId
    }

    override fun set(receiver: Any?, value: Any?) {
        val obj = receiver as RLJoinOrganizationRequest
        val newValue = value as String?

        val ref = obj.objectReference
        // No objectReference means nothing native to update, so the field takes the value as is,
        // null included.
        if (ref == null) {
            obj.organizationId = newValue
        } else {
            ref.a()
            val propertyName = "organizationId"
            val propInfo = ref.c(propertyName)

            val classInfo = ref.f
            val primaryKeyProperty: p_2? =
                classInfo.f?.let { p_2(it.d) }
            val propertyKey = propInfo.d
            // Done before the arena is allocated: if p_2.a returns true, IllegalArgumentException
            // is thrown with ref.a and the primary key's name in the message, and nothing is
            // written.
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
            // Null maps through nullTransport; a non-null id such as "org1" maps through
            // stringTransport.
            val rlmValue: realm_value_t =
                if (newValue == null) {
                    RealmValueConverter.nullTransport(arena, ref, "obj", "transport")
                } else {
                    RealmValueConverter.stringTransport(
                        arena,
                        newValue,
                        ref,
                        "obj",
                        "transport"
                    )
                }
            K_2.a
            realmcJNI.realm_set_value((obj1 as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.b(rlmValue), rlmValue, false)

            } finally {
                // finally makes arena.f() run even when conversion or the native set throws.
                arena.f()
            }
        }
    }
}
