/*
 * Lets messageId on an RLMessageStatus be read straight from the field. Writes take one of two
 * paths, depending on whether objectReference is set. Without it, the field is assigned. With it,
 * the value goes to the object behind the accessor by the property key, inside an allocator scope
 * that is released even on failure. A change to the class's primary key is rejected before
 * anything is written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageStatus

object MessageStatusMessageIdProperty : MutablePropertyReference1Impl(RLMessageStatus::class.java, "messageId", "getMessageId()Ljava/lang/String;", 0) {
    override fun get(receiver:Any?):Any? {
            receiver as RLMessageStatus
            return receiver.messageId
    }
    
    override fun set(receiver:Any?, value:Any?) {
            receiver as RLMessageStatus
            value as String
    val accessor = receiver.objectReference
    // With an accessor, the field is not assigned; the value goes only through realm_set_value.
    if (accessor != null) {
accessor.a()
val property = accessor.c("messageId")
val classMetadata = accessor.f
val primaryKeyProperty = classMetadata.f
val primaryKey = if (primaryKeyProperty != null) {
    io.realm.kotlin.internal.interop.p_2(primaryKeyProperty.d)
} else {
    null
}
val key = property.d
// If messageId is the class's primary key, the write is refused with an IllegalArgumentException
// naming the class and the property.
if (primaryKey != null && io.realm.kotlin.internal.interop.p_2.a(key, primaryKey)) {
    val primaryKeyMetadata = classMetadata.a(primaryKey.a)!!
    throw IllegalArgumentException(h1.a_2.r(StringBuilder("Cannot update primary key property '")
            .append(accessor.a).append('.'), primaryKeyMetadata.b, '\''))
}
val updatePolicy = hd.f_2.ERROR
val allocator = h1.a_2.e()
// The finally block releases allocator even when the transport step or realm_set_value throws.
try {
val transport = Q4.e_2.d(allocator, value, accessor, "obj", "transport")
val objectPointer = accessor.e
realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, key, realm_value_t.getCPtr(transport), transport, false)
} finally {
allocator.f()
}

    } else {
        
        // Memory variant
        receiver.messageId = value
    }
    }
}
