/*
 * Reads and writes the subs set of an RLJoinOrganizationRequest through a property-reference
 * object. Both get and set take one of two paths, depending on whether the receiver has an
 * objectReference. With one, both obtain the set from the accessor using the "subs" key, the
 * String element type and the same chosen operator type. Without one, they use the plain field. On
 * the first path, set replaces the contents of the set instead of the set object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLJoinOrganizationRequest

object JoinOrganizationRequestSubsProperty : MutablePropertyReference1Impl(RLJoinOrganizationRequest::class.java, "subs", "getSubs()Lio/realm/kotlin/types/RealmSet;", 0) {
    override fun get(receiver:Any?):Any? {
            receiver as RLJoinOrganizationRequest

    val accessor = receiver.objectReference
    // A null objectReference means the receiver has no accessor, so the plain field is the only
    // source.
    val obj =  if (accessor != null) {
val elementType = String::class
// Object, RealmAny and primitive elements are handled by different operators
val operatorType = if (Ua.g_2.Y(elementType) == null) {
    if (elementType == Ad.e_2::class) jd.k_2.REALM_ANY else jd.k_2.PRIMITIVE
} else {
    jd.k_2.REALM_OBJECT
}
// The arguments match the call in set, so reads and writes obtain the set the same way.
app.dispatch2.Q0_2.e(accessor, accessor.c("subs"), elementType, operatorType, false, false)

    } else {
        
        // Memory variant
        receiver.subs
    }
            return  obj
    }
    
    override fun set(receiver:Any?, value:Any?) {
            receiver as RLJoinOrganizationRequest
            value as RealmSet<String>
    val accessor = receiver.objectReference
    // Without an accessor, the branch below stores value itself in the field, so the caller's set
    // object is kept.
    if (accessor != null) {
// The ALL policy and a new, empty cache map are passed along with value when the elements are
// written.
val updatePolicy = hd.f_2.ALL
val cache = mutableMapOf<Any, Any>()
// Instance variant
val elementType = String::class
val operatorType = if (Ua.g_2.Y(elementType) == null) {
    if (elementType == Ad.e_2::class) jd.k_2.REALM_ANY else jd.k_2.PRIMITIVE
} else {
    jd.k_2.REALM_OBJECT
}
val unmanagedListInstance = app.dispatch2.Q0_2.e(accessor, accessor.c("subs"), elementType, operatorType, false, false)
// Assigning the managed set to itself leaves it untouched
if (value is app.dispatch2.X_2<*>) {
    val valuePointer = value.b
    val setPointer = unmanagedListInstance.b
    if (realmcJNI.realm_equals((setPointer as LongPointerWrapper<*>).ptr, (valuePointer as LongPointerWrapper<*>).ptr)) {
        return
    }
}
// clear() runs before value is passed on, so without the early return a set assigned to itself
// would be emptied first.
unmanagedListInstance.clear()
unmanagedListInstance.c.w(value, updatePolicy, cache)

    } else {
        
        // Memory variant
        receiver.subs = value
    }
    }
}
