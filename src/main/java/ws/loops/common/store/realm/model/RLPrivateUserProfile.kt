// LongPointerWrapper.ptr is internal to the interop module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ws.loops.common.store.realm.model

import collections.ListFactory

import com.bumptech.glide.d_2

import conversion.ValueConverter

import app.model2.PrivateUserProfile
import app.model2.PushToken

import app.channel.sync.NamedItem

import identity.ObjectIdentity

import interophelpers.InteropHelpers

import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.J_2
import io.realm.kotlin.internal.interop.K_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import app.dispatch2.PropertyType
import io.realm.kotlin.internal.interop.k_2
import io.realm.kotlin.internal.interop.p_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI

import lifecycle.ObjectLifecycle

import metadata.ClassSchema

import org.joda.time.DateTime

import properties.PropertyInfoFactory

import realmapi.RealmScope
import app.nav.UpdatePolicy

import realminternal.ClassInfoProvider
import realminternal.ElementKind
import realminternal.ManagedList
import realminternal.ManagedObject
import app.dispatch2.RealmCollectionFactory
import realminternal.RealmContext
import app.dispatch2.RealmObjectReference
import realminternal.RealmWriter
import realminternal.WriteBlock

import realmschema.ClassKind

import realmtypes.BaseObject
import realmtypes.MixedValue
import realmtypes.RealmList
import realmtypes.RealmObject
import realmtypes.RealmSet

import registry.RealmTypeRegistry

import storage.Storable
import app.realm.properties.StorableCompanion

import transport.ValueTransports

import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1

class RLPrivateUserProfile : Storable<PrivateUserProfile>, RealmObject, ManagedObject {

    /**
     * Primary key property. An unmanaged instance starts with the id produced by
     * InteropHelpers.newId and keeps whatever is assigned; a managed instance reads the stored
     * string on every access and refuses to change it.
     */
    var _id: String = InteropHelpers.newId("toString(...)")
        get() {
            val reference = objectReference
            val id: String
            if (reference == null) {
                id = field
            } else {
                val allocator = k_2.c
                val property = reference.propertyInfo("_id")
                val pointer = reference.objectPointer
                // The transport struct is allocated against the object's pointer and is the buffer
                // that realm_get_value fills in the next steps.
                val transport = InteropHelpers.newValue(pointer, "obj")
                val objectPtr = (pointer as LongPointerWrapper).ptr
                val constants = K_2.a
                val transportPtr = realm_value_t.b(transport)
                // The native call writes the property's current value into the transport, and the
                // following line asks for the type code stored in it.
                realmcJNI.realm_get_value(objectPtr, property.key, transportPtr, transport)
                val valueType = realmcJNI.realm_value_t_type_get(transport.a, transport)
                val nullType = J_2.b
                // A type code of 0 is treated as "no value", so the when below yields null; any
                // other code keeps the transport for reading.
                val isNull = if (valueType == 0) 1 else 0
                val value: realm_value_t? = when (isNull) {
                    1 -> null
                    0 -> transport
                    else -> throw NoWhenBranchMatchedException()
                }
                // The string is pulled out of the transport only when a value exists; if the store
                // reports no value, the cast of null to the non-null String throws instead of
                // returning.
                id = (if (value != null) realmcJNI.realm_value_t_string_get(value.a, value) else null) as String
            }
            return id
        }
        set(value) {
            // In the unmanaged case the assignment only replaces the backing field and touches no
            // native code, so ids can be changed freely before the object is attached.
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // The validity check runs before any property lookup or native write, so an
                // invalid object fails here rather than during realm_set_value.
                reference.checkValid()
                val property = reference.propertyInfo("_id")
                val classDetails = reference.metadata
                val primaryKeyProperty = classDetails.primaryKeyProperty
                val primaryKey: p_2? = if (primaryKeyProperty != null) p_2(primaryKeyProperty.key) else null
                val key = property.key
                // The key of the property being written is compared with the key of the class's
                // primary-key property taken from the stored metadata. The companion names _id as
                // the primary key, so when the metadata agrees, any assignment to _id on a managed
                // object throws with the class and property names, for example "Cannot update
                // primary key property 'RLPrivateUserProfile._id'".
                if (primaryKey != null && p_2.a(key, primaryKey)) {
                    val primaryKeyInfo = classDetails.propertyFor(primaryKey.a)!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'"
                    )
                }
                val policy = UpdatePolicy.ERROR
                // The arena owns the memory for the string transport built next and is released at
                // the end of the setter, once realm_set_value has copied the value.
                val arena = InteropHelpers.newArena()
                val transport = ValueTransports.ofString(arena, value, reference, "obj", "transport")
                val pointer = reference.objectPointer
                val objectPtr = (pointer as LongPointerWrapper).ptr
                val constants = K_2.a
                realmcJNI.realm_set_value(objectPtr, key, realm_value_t.b(transport), transport, false)
                arena.f()
            }
        }

    /**
     * Read-only in Kotlin, so an unmanaged instance always reports the initial value; only the
     * store can give a managed instance another messagingId.
     */
    val messagingId: String = ""
        get() {
            val reference = objectReference
            val messaging: String
            if (reference == null) {
                messaging = field
            } else {
                val allocator = k_2.c
                val property = reference.propertyInfo("messagingId")
                val pointer = reference.objectPointer
                val transport = InteropHelpers.newValue(pointer, "obj")
                val objectPtr = (pointer as LongPointerWrapper).ptr
                val constants = K_2.a
                val transportPtr = realm_value_t.b(transport)
                realmcJNI.realm_get_value(objectPtr, property.key, transportPtr, transport)
                val valueType = realmcJNI.realm_value_t_type_get(transport.a, transport)
                val nullType = J_2.b
                val isNull = if (valueType == 0) 1 else 0
                val value: realm_value_t? = when (isNull) {
                    1 -> null
                    0 -> transport
                    else -> throw NoWhenBranchMatchedException()
                }
                // As with _id, a stored value is read as a string, and a missing one makes the
                // cast to String throw.
                messaging = (if (value != null) realmcJNI.realm_value_t_string_get(value.a, value) else null) as String
            }
            return messaging
        }

    /**
     * Each managed read builds a new managed list wrapper over the stored list, so changes made
     * through it go straight to the object rather than to the backing field.
     */
    var pushTokens: RealmList<RLPushToken> = ListFactory.newList<RLPushToken>()
        get() {
            val reference = objectReference
            val tokens: RealmList<RLPushToken>
            if (reference == null) {
                tokens = field
            } else {
                val elementType: KClass<*> = RLPushToken::class
                val companion = RealmTypeRegistry.companionOf(elementType)
                // The element kind comes from the type registry: no companion means a primitive,
                // unless the type is MixedValue; a companion of kind EMBEDDED means embedded
                // objects; any other companion means ordinary linked objects. RLPushToken is
                // expected to resolve through its companion to one of the two object kinds.
                val kind = if (companion == null) {
                    if (elementType == MixedValue::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
                } else if (companion.classKind() == ClassKind.EMBEDDED) {
                    ElementKind.EMBEDDED_OBJECT
                } else {
                    ElementKind.REALM_OBJECT
                }
                tokens = RealmCollectionFactory.managedList(
                    reference, reference.propertyInfo("pushTokens"), elementType, kind, false, false
                )
            }
            return tokens
        }
        set(value) {
            // Assigning a list to a managed object replaces the stored contents instead of
            // rebinding the property, so callers keep working with the managed list afterwards.
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // The ALL policy and a fresh cache per assignment are handed through to insertAll,
                // so nothing cached from an earlier assignment is reused.
                val policy = UpdatePolicy.ALL
                val cache = LinkedHashMap<Any?, Any?>()
                val elementType: KClass<*> = RLPushToken::class
                val companion = RealmTypeRegistry.companionOf(elementType)
                val kind = if (companion == null) {
                    if (elementType == MixedValue::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
                } else if (companion.classKind() == ClassKind.EMBEDDED) {
                    ElementKind.EMBEDDED_OBJECT
                } else {
                    ElementKind.REALM_OBJECT
                }
                val managed = RealmCollectionFactory.managedList(
                    reference, reference.propertyInfo("pushTokens"), elementType, kind, false, false
                )
                // The self-assignment check is needed because clear() runs before the copy: a
                // source list sharing native storage with the target would otherwise be emptied
                // before any of its elements were read.
                if (value is ManagedList<*>) {
                    val sourcePointer = value.nativePointer
                    val targetPointer = managed.nativePointer
                    val targetPtr = (targetPointer as LongPointerWrapper).ptr
                    val sourcePtr = (sourcePointer as LongPointerWrapper).ptr
                    val constants = K_2.a
                    // Assigning the managed list to itself leaves it unchanged.
                    if (realmcJNI.realm_equals(targetPtr, sourcePtr)) {
                        return
                    }
                }
                // Clearing first gives replace semantics. Assigning a three-element list to a
                // stored five-element list leaves exactly those three elements, not eight.
                managed.clear()
                // The count is read after clearing, so insertAll starts at whatever end the
                // cleared list now has instead of at an index from before the clear.
                val index = managed.elementCount()
                managed.operator.insertAll(index, value, policy, cache)
            }
        }

    /**
     * Declared val, so the list can't be reassigned; unmanaged callers can only mutate the list
     * created at construction, and managed reads always return a live list over the stored
     * property.
     */
    val oAuthAuthenticatedPlatforms: RealmList<RLOAuthAuthenticatedPlatform> =
        ListFactory.newList<RLOAuthAuthenticatedPlatform>()
        get() {
            val reference = objectReference
            val platforms: RealmList<RLOAuthAuthenticatedPlatform>
            if (reference == null) {
                platforms = field
            } else {
                val elementType: KClass<*> = RLOAuthAuthenticatedPlatform::class
                val companion = RealmTypeRegistry.companionOf(elementType)
                val kind = if (companion == null) {
                    if (elementType == MixedValue::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
                } else if (companion.classKind() == ClassKind.EMBEDDED) {
                    ElementKind.EMBEDDED_OBJECT
                } else {
                    ElementKind.REALM_OBJECT
                }
                platforms = RealmCollectionFactory.managedList(
                    reference, reference.propertyInfo("oAuthAuthenticatedPlatforms"), elementType, kind, false, false
                )
            }
            return platforms
        }

    /**
     * A list of plain strings; reads and assignments follow the same managed and unmanaged rules
     * as pushTokens.
     */
    var categories: RealmList<String> = ListFactory.newList<String>()
        get() {
            val reference = objectReference
            val values: RealmList<String>
            if (reference == null) {
                values = field
            } else {
                val elementType: KClass<*> = String::class
                val companion = RealmTypeRegistry.companionOf(elementType)
                // For String elements, if the registry holds no companion for String::class, the
                // first branch runs and the kind is PRIMITIVE, because String is not MixedValue.
                val kind = if (companion == null) {
                    if (elementType == MixedValue::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
                } else if (companion.classKind() == ClassKind.EMBEDDED) {
                    ElementKind.EMBEDDED_OBJECT
                } else {
                    ElementKind.REALM_OBJECT
                }
                values = RealmCollectionFactory.managedList(
                    reference, reference.propertyInfo("categories"), elementType, kind, false, false
                )
            }
            return values
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                val policy = UpdatePolicy.ALL
                val cache = LinkedHashMap<Any?, Any?>()
                val elementType: KClass<*> = String::class
                val companion = RealmTypeRegistry.companionOf(elementType)
                val kind = if (companion == null) {
                    if (elementType == MixedValue::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
                } else if (companion.classKind() == ClassKind.EMBEDDED) {
                    ElementKind.EMBEDDED_OBJECT
                } else {
                    ElementKind.REALM_OBJECT
                }
                val managed = RealmCollectionFactory.managedList(
                    reference, reference.propertyInfo("categories"), elementType, kind, false, false
                )
                if (value is ManagedList<*>) {
                    val sourcePointer = value.nativePointer
                    val targetPointer = managed.nativePointer
                    val targetPtr = (targetPointer as LongPointerWrapper).ptr
                    val sourcePtr = (sourcePointer as LongPointerWrapper).ptr
                    val constants = K_2.a
                    if (realmcJNI.realm_equals(targetPtr, sourcePtr)) {
                        return
                    }
                }
                managed.clear()
                val index = managed.elementCount()
                managed.operator.insertAll(index, value, policy, cache)
            }
        }

    /**
     * A set of channel ids. Unmanaged instances keep the initially created set, and managed reads
     * return a managed set over the stored property.
     */
    val unreadChannelIds: RealmSet<String> = d_2.J0<String>()
        get() {
            val reference = objectReference
            val ids: RealmSet<String>
            if (reference == null) {
                ids = field
            } else {
                val elementType: KClass<*> = String::class
                // Sets have no embedded branch here: any type with a registered companion maps to
                // REALM_OBJECT, and only unregistered types fall through to the MixedValue or
                // PRIMITIVE choice.
                val kind = if (RealmTypeRegistry.companionOf(elementType) == null) {
                    if (elementType == MixedValue::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
                } else {
                    ElementKind.REALM_OBJECT
                }
                ids = RealmCollectionFactory.managedSet(
                    reference, reference.propertyInfo("unreadChannelIds"), elementType, kind, false, false
                )
            }
            return ids
        }

    /**
     * Same read pattern as unreadChannelIds, bound to the starredChannelIds property.
     */
    val starredChannelIds: RealmSet<String> = d_2.J0<String>()
        get() {
            val reference = objectReference
            val ids: RealmSet<String>
            if (reference == null) {
                ids = field
            } else {
                val elementType: KClass<*> = String::class
                val kind = if (RealmTypeRegistry.companionOf(elementType) == null) {
                    if (elementType == MixedValue::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
                } else {
                    ElementKind.REALM_OBJECT
                }
                ids = RealmCollectionFactory.managedSet(
                    reference, reference.propertyInfo("starredChannelIds"), elementType, kind, false, false
                )
            }
            return ids
        }

    /**
     * Same read pattern as unreadChannelIds, bound to the pinnedChannelIds property.
     */
    val pinnedChannelIds: RealmSet<String> = d_2.J0<String>()
        get() {
            val reference = objectReference
            val ids: RealmSet<String>
            if (reference == null) {
                ids = field
            } else {
                val elementType: KClass<*> = String::class
                val kind = if (RealmTypeRegistry.companionOf(elementType) == null) {
                    if (elementType == MixedValue::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
                } else {
                    ElementKind.REALM_OBJECT
                }
                ids = RealmCollectionFactory.managedSet(
                    reference, reference.propertyInfo("pinnedChannelIds"), elementType, kind, false, false
                )
            }
            return ids
        }

    /**
     * Setup tasks as linked or embedded objects, depending on the companion of RLAccountSetupTask.
     * Assignment on a managed object replaces the stored list's contents after the same
     * self-assignment check.
     */
    var accountSetupTasks: RealmList<RLAccountSetupTask> = ListFactory.newList<RLAccountSetupTask>()
        get() {
            val reference = objectReference
            val tasks: RealmList<RLAccountSetupTask>
            if (reference == null) {
                tasks = field
            } else {
                val elementType: KClass<*> = RLAccountSetupTask::class
                val companion = RealmTypeRegistry.companionOf(elementType)
                val kind = if (companion == null) {
                    if (elementType == MixedValue::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
                } else if (companion.classKind() == ClassKind.EMBEDDED) {
                    ElementKind.EMBEDDED_OBJECT
                } else {
                    ElementKind.REALM_OBJECT
                }
                tasks = RealmCollectionFactory.managedList(
                    reference, reference.propertyInfo("accountSetupTasks"), elementType, kind, false, false
                )
            }
            return tasks
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                val policy = UpdatePolicy.ALL
                val cache = LinkedHashMap<Any?, Any?>()
                val elementType: KClass<*> = RLAccountSetupTask::class
                val companion = RealmTypeRegistry.companionOf(elementType)
                val kind = if (companion == null) {
                    if (elementType == MixedValue::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
                } else if (companion.classKind() == ClassKind.EMBEDDED) {
                    ElementKind.EMBEDDED_OBJECT
                } else {
                    ElementKind.REALM_OBJECT
                }
                val managed = RealmCollectionFactory.managedList(
                    reference, reference.propertyInfo("accountSetupTasks"), elementType, kind, false, false
                )
                if (value is ManagedList<*>) {
                    val sourcePointer = value.nativePointer
                    val targetPointer = managed.nativePointer
                    val targetPtr = (targetPointer as LongPointerWrapper).ptr
                    val sourcePtr = (sourcePointer as LongPointerWrapper).ptr
                    val constants = K_2.a
                    if (realmcJNI.realm_equals(targetPtr, sourcePtr)) {
                        return
                    }
                }
                managed.clear()
                val index = managed.elementCount()
                managed.operator.insertAll(index, value, policy, cache)
            }
        }

    /**
     * Working-hours entries, handled like accountSetupTasks: live managed reads, and
     * content-replacing assignment with a self-assignment check.
     */
    var workweek: RealmList<RLWorkingHours> = ListFactory.newList<RLWorkingHours>()
        get() {
            val reference = objectReference
            val hours: RealmList<RLWorkingHours>
            if (reference == null) {
                hours = field
            } else {
                val elementType: KClass<*> = RLWorkingHours::class
                val companion = RealmTypeRegistry.companionOf(elementType)
                val kind = if (companion == null) {
                    if (elementType == MixedValue::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
                } else if (companion.classKind() == ClassKind.EMBEDDED) {
                    ElementKind.EMBEDDED_OBJECT
                } else {
                    ElementKind.REALM_OBJECT
                }
                hours = RealmCollectionFactory.managedList(
                    reference, reference.propertyInfo("workweek"), elementType, kind, false, false
                )
            }
            return hours
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                val policy = UpdatePolicy.ALL
                val cache = LinkedHashMap<Any?, Any?>()
                val elementType: KClass<*> = RLWorkingHours::class
                val companion = RealmTypeRegistry.companionOf(elementType)
                val kind = if (companion == null) {
                    if (elementType == MixedValue::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
                } else if (companion.classKind() == ClassKind.EMBEDDED) {
                    ElementKind.EMBEDDED_OBJECT
                } else {
                    ElementKind.REALM_OBJECT
                }
                val managed = RealmCollectionFactory.managedList(
                    reference, reference.propertyInfo("workweek"), elementType, kind, false, false
                )
                if (value is ManagedList<*>) {
                    val sourcePointer = value.nativePointer
                    val targetPointer = managed.nativePointer
                    val targetPtr = (targetPointer as LongPointerWrapper).ptr
                    val sourcePtr = (sourcePointer as LongPointerWrapper).ptr
                    val constants = K_2.a
                    if (realmcJNI.realm_equals(targetPtr, sourcePtr)) {
                        return
                    }
                }
                managed.clear()
                val index = managed.elementCount()
                managed.operator.insertAll(index, value, policy, cache)
            }
        }

    /**
     * The one nullable scalar. Unmanaged instances always report the initial 0L, and managed
     * instances report null when the store holds no value.
     */
    val accountSetupStartedAt: Long? = 0L
        get() {
            val reference = objectReference
            val startedAt: Long?
            if (reference == null) {
                startedAt = field
            } else {
                val allocator = k_2.c
                val property = reference.propertyInfo("accountSetupStartedAt")
                val pointer = reference.objectPointer
                val transport = InteropHelpers.newValue(pointer, "obj")
                val objectPtr = (pointer as LongPointerWrapper).ptr
                val constants = K_2.a
                val transportPtr = realm_value_t.b(transport)
                realmcJNI.realm_get_value(objectPtr, property.key, transportPtr, transport)
                val valueType = realmcJNI.realm_value_t_type_get(transport.a, transport)
                val nullType = J_2.b
                val isNull = if (valueType == 0) 1 else 0
                val value: realm_value_t? = when (isNull) {
                    1 -> null
                    0 -> transport
                    else -> throw NoWhenBranchMatchedException()
                }
                // Unlike the non-null properties, an absent value is passed on as null instead of
                // causing a failure.
                startedAt = if (value != null) realmcJNI.realm_value_t_integer_get(value.a, value) else null
            }
            return startedAt
        }

    var updatedAt: Long = 0L
        get() {
            val reference = objectReference
            val updated: Long
            if (reference == null) {
                updated = field
            } else {
                val allocator = k_2.c
                val property = reference.propertyInfo("updatedAt")
                val pointer = reference.objectPointer
                val transport = InteropHelpers.newValue(pointer, "obj")
                val objectPtr = (pointer as LongPointerWrapper).ptr
                val constants = K_2.a
                val transportPtr = realm_value_t.b(transport)
                realmcJNI.realm_get_value(objectPtr, property.key, transportPtr, transport)
                val valueType = realmcJNI.realm_value_t_type_get(transport.a, transport)
                val nullType = J_2.b
                val isNull = if (valueType == 0) 1 else 0
                val value: realm_value_t? = when (isNull) {
                    1 -> null
                    0 -> transport
                    else -> throw NoWhenBranchMatchedException()
                }
                // The non-null assertion turns a missing stored value into a NullPointerException,
                // since the Kotlin property can't be null.
                updated = (if (value != null) realmcJNI.realm_value_t_integer_get(value.a, value) else null)!!
            }
            return updated
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // The Long is boxed so that the type checks below can choose a transport. A Long
                // is neither String nor ByteArray, so only the final ofValue branch runs for this
                // property.
                val boxed: Any = value
                reference.checkValid()
                val property = reference.propertyInfo("updatedAt")
                val classDetails = reference.metadata
                val primaryKeyProperty = classDetails.primaryKeyProperty
                val primaryKey: p_2? = if (primaryKeyProperty != null) p_2(primaryKeyProperty.key) else null
                val key = property.key
                if (primaryKey != null && p_2.a(key, primaryKey)) {
                    val primaryKeyInfo = classDetails.propertyFor(primaryKey.a)!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'"
                    )
                }
                val policy = UpdatePolicy.ERROR
                val arena = InteropHelpers.newArena()
                val isString = boxed is String
                val pointer = reference.objectPointer
                if (isString) {
                    val transport = ValueTransports.ofString(arena, boxed as String, reference, "obj", "transport")
                    val objectPtr = (pointer as LongPointerWrapper).ptr
                    val constants = K_2.a
                    realmcJNI.realm_set_value(objectPtr, key, realm_value_t.b(transport), transport, false)
                } else if (boxed is ByteArray) {
                    val transport = ValueTransports.ofBytes(arena, boxed, reference, "obj", "transport")
                    val objectPtr = (pointer as LongPointerWrapper).ptr
                    val constants = K_2.a
                    realmcJNI.realm_set_value(objectPtr, key, realm_value_t.b(transport), transport, false)
                } else {
                    val transport = ValueTransports.ofValue(arena, boxed, reference, "obj", "transport")
                    val objectPtr = (pointer as LongPointerWrapper).ptr
                    val constants = K_2.a
                    realmcJNI.realm_set_value(objectPtr, key, realm_value_t.b(transport), transport, false)
                }
                // The arena is released only after the branch's native write has completed,
                // because the transport built in that branch lives in the arena.
                arena.f()
            }
        }

    /**
     * Read-only creation timestamp: unmanaged instances always report 0L, and managed ones read
     * the stored integer, failing on a missing value as updatedAt does.
     */
    val createdAt: Long = 0L
        get() {
            val reference = objectReference
            val created: Long
            if (reference == null) {
                created = field
            } else {
                val allocator = k_2.c
                val property = reference.propertyInfo("createdAt")
                val pointer = reference.objectPointer
                val transport = InteropHelpers.newValue(pointer, "obj")
                val objectPtr = (pointer as LongPointerWrapper).ptr
                val constants = K_2.a
                val transportPtr = realm_value_t.b(transport)
                realmcJNI.realm_get_value(objectPtr, property.key, transportPtr, transport)
                val valueType = realmcJNI.realm_value_t_type_get(transport.a, transport)
                val nullType = J_2.b
                val isNull = if (valueType == 0) 1 else 0
                val value: realm_value_t? = when (isNull) {
                    1 -> null
                    0 -> transport
                    else -> throw NoWhenBranchMatchedException()
                }
                created = (if (value != null) realmcJNI.realm_value_t_integer_get(value.a, value) else null)!!
            }
            return created
        }

    /**
     * Null means unmanaged. Every accessor above checks it first, and attaching a reference moves
     * all reads and writes from the backing fields to the native object.
     */
    override var objectReference: RealmObjectReference? = null

    /**
     * Builds the domain object by reading each property through its accessor, so a managed
     * instance queries the store once per property while an unmanaged one returns its fields.
     */
    override fun toDomain(): PrivateUserProfile {
        val id = this._id
        val messagingId = this.messagingId

        // Each stored token becomes a domain PushToken made from its token and platform plus the
        // fixed third argument; no other field of RLPushToken is carried over.
        val pushTokens = this.pushTokens.map { PushToken(it.token, it.platform, 1) }

        val oAuthPlatforms = this.oAuthAuthenticatedPlatforms.map { it.toDomain() }
        // toList copies the elements into a plain list, so the domain object no longer depends on
        // the managed collection staying valid.
        val categories = this.categories.toList()
        val unreadChannelIds = this.unreadChannelIds.toList()
        val starredChannelIds = this.starredChannelIds.toList()
        val pinnedChannelIds = this.pinnedChannelIds.toList()
        val accountSetupTasks = this.accountSetupTasks.map { it.toDomain() }
        val workweek = this.workweek.map { it.toDomain() }
        // The nullable Long is boxed and goes to Joda's Object constructor. A stored value is read
        // as epoch milliseconds, while null yields the current instant rather than an error.
        val accountSetupStartedAt = DateTime(this.accountSetupStartedAt)
        // The non-null Long is read as epoch milliseconds in the default time zone; for example,
        // 0L becomes the epoch instant itself.
        val updatedAt = DateTime(this.updatedAt)
        val createdAt = DateTime(this.createdAt)

        return PrivateUserProfile(
            id,
            messagingId,
            pushTokens,
            oAuthPlatforms,
            categories,
            unreadChannelIds,
            starredChannelIds,
            pinnedChannelIds,
            accountSetupTasks,
            workweek,
            accountSetupStartedAt,
            updatedAt,
            createdAt
        )
    }

    /**
     * Creation from a domain object is refused outright, so profiles of this type reach the store
     * only through other paths, such as save.
     */
    override fun create(
        realm: RealmContext,
        item: PrivateUserProfile,
        existing: PrivateUserProfile?
    ) {
        throw IllegalStateException("RLPrivateUserProfile is not creatable on client")
    }

    /**
     * Value conversion is handed unchanged to ValueConverter with the same realm, value and target
     * type.
     */
    override fun convertValue(realm: RealmContext, value: Any?, toType: KClass<*>): Any? {
        return ValueConverter.convert(realm, value, toType)
    }

    /**
     * Any exception inside the block, including a failed cast of realm to RealmWriter, comes back
     * as a failed Result rather than being thrown to the caller.
     */
    override suspend fun save(
        realm: RealmScope,
        map1: Map<String, NamedItem>,
        map2: Map<String, NamedItem?>,
        map3: Map<String, List<NamedItem>>
    ): Result<PrivateUserProfile> = runCatching {
        // The write's return value is cast to Result and unwrapped with getOrThrow, so a failed
        // write is rethrown inside runCatching and surfaces as this method's failure; on success
        // the payload is cast to PrivateUserProfile.
        val written = (realm as RealmWriter).write(WriteBlock(this, this, map1, map2, map3, 20))
        (written as Result<*>).getOrThrow() as PrivateUserProfile
    }

    /**
     * Class-level metadata for the model: name, class, field table, kind, schema and primary key,
     * plus the mapping from storable member names to persisted names.
     */
    companion object : StorableCompanion, ClassInfoProvider {

        private val modelClass: KClass<RLPrivateUserProfile> = RLPrivateUserProfile::class
        private val modelName: String = "RLPrivateUserProfile"
        /**
         * Keyed by persisted property name. Each entry pairs the element class (for lists and
         * sets, the element type rather than the collection type) with the Kotlin property used to
         * read it.
         */
        private val modelFields: Map<String, Pair<KClass<*>, KProperty1<RLPrivateUserProfile, *>>> = mapOf(
            Pair("_id", Pair(String::class, RLPrivateUserProfile::_id)),
            Pair("messagingId", Pair(String::class, RLPrivateUserProfile::messagingId)),
            Pair("pushTokens", Pair(RLPushToken::class, RLPrivateUserProfile::pushTokens)),
            Pair(
                "oAuthAuthenticatedPlatforms",
                Pair(RLOAuthAuthenticatedPlatform::class, RLPrivateUserProfile::oAuthAuthenticatedPlatforms)
            ),
            Pair("categories", Pair(String::class, RLPrivateUserProfile::categories)),
            Pair("unreadChannelIds", Pair(String::class, RLPrivateUserProfile::unreadChannelIds)),
            Pair("starredChannelIds", Pair(String::class, RLPrivateUserProfile::starredChannelIds)),
            Pair("pinnedChannelIds", Pair(String::class, RLPrivateUserProfile::pinnedChannelIds)),
            Pair("accountSetupTasks", Pair(RLAccountSetupTask::class, RLPrivateUserProfile::accountSetupTasks)),
            Pair("workweek", Pair(RLWorkingHours::class, RLPrivateUserProfile::workweek)),
            Pair("accountSetupStartedAt", Pair(Long::class, RLPrivateUserProfile::accountSetupStartedAt)),
            Pair("updatedAt", Pair(Long::class, RLPrivateUserProfile::updatedAt)),
            Pair("createdAt", Pair(Long::class, RLPrivateUserProfile::createdAt))
        )
        /**
         * Points at _id, the same property the schema declares as primary key and that the _id
         * setter refuses to change on managed objects.
         */
        private val modelPrimaryKey: KMutableProperty1<RLPrivateUserProfile, String> = RLPrivateUserProfile::_id
        private val modelKind: ClassKind = ClassKind.STANDARD

        /**
         * Translates a member name into a stored property name. Only six names are accepted: "id"
         * becomes "_id", and the other five map to themselves, for example
         * persistedName("workweek") throws IllegalArgumentException because it isn't listed.
         */
        override fun persistedName(
            storableMemberName: String
        ): String {
            return when (storableMemberName) {
                "accountSetupTasks" -> "accountSetupTasks"
                "id" -> "_id"
                "oAuthAuthenticatedPlatforms" -> "oAuthAuthenticatedPlatforms"
                "pinnedChannelIds" -> "pinnedChannelIds"
                "unreadChannelIds" -> "unreadChannelIds"
                "starredChannelIds" -> "starredChannelIds"
                else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
            }
        }

        override fun className(): String = modelName

        override fun kClass(): KClass<*> = modelClass

        override fun fields(): Map<String, Pair<KClass<*>, KProperty1<RLPrivateUserProfile, *>>> = modelFields

        override fun classKind(): ClassKind = modelKind

        /**
         * Builds the schema description from scratch on each call: class info naming "_id" as
         * primary key, then one property entry per stored field, in the same order as the field
         * table.
         */
        override fun schema(): ClassSchema {
            val classInfo = ClassInfoFactory.create("RLPrivateUserProfile", "_id", 13L, false)
            val stringType = PropertyType.RLM_PROPERTY_TYPE_STRING
            val noCollection = CollectionType.RLM_COLLECTION_TYPE_NONE
            val objectType = PropertyType.RLM_PROPERTY_TYPE_OBJECT
            val listCollection = CollectionType.RLM_COLLECTION_TYPE_LIST
            val setCollection = CollectionType.RLM_COLLECTION_TYPE_SET
            val intType = PropertyType.RLM_PROPERTY_TYPE_INT
            // The fifth argument is true only for accountSetupStartedAt, the one nullable Kotlin
            // property, and the sixth is true only for _id, the primary key. Lists of models give
            // their element class, while string collections pass null.
            val properties = listOf(
                PropertyInfoFactory.create("_id", stringType, noCollection, null, false, true, false),
                PropertyInfoFactory.create("messagingId", stringType, noCollection, null, false, false, false),
                PropertyInfoFactory.create(
                    "pushTokens", objectType, listCollection, RLPushToken::class, false, false, false
                ),
                PropertyInfoFactory.create(
                    "oAuthAuthenticatedPlatforms", objectType, listCollection,
                    RLOAuthAuthenticatedPlatform::class, false, false, false
                ),
                PropertyInfoFactory.create("categories", stringType, listCollection, null, false, false, false),
                PropertyInfoFactory.create("unreadChannelIds", stringType, setCollection, null, false, false, false),
                PropertyInfoFactory.create("starredChannelIds", stringType, setCollection, null, false, false, false),
                PropertyInfoFactory.create("pinnedChannelIds", stringType, setCollection, null, false, false, false),
                PropertyInfoFactory.create(
                    "accountSetupTasks", objectType, listCollection, RLAccountSetupTask::class, false, false, false
                ),
                PropertyInfoFactory.create(
                    "workweek", objectType, listCollection, RLWorkingHours::class, false, false, false
                ),
                PropertyInfoFactory.create("accountSetupStartedAt", intType, noCollection, null, true, false, false),
                PropertyInfoFactory.create("updatedAt", intType, noCollection, null, false, false, false),
                PropertyInfoFactory.create("createdAt", intType, noCollection, null, false, false, false)
            )
            return ClassSchema(classInfo, properties)
        }

        /**
         * Returns a fresh unmanaged instance whose properties hold their initial values until a
         * reference is attached.
         */
        override fun newInstance(): Any = RLPrivateUserProfile()

        override fun primaryKey(): KMutableProperty1<RLPrivateUserProfile, String> = modelPrimaryKey
    }

    /**
     * Equality for managed objects: another instance is equal only when it has the same runtime
     * class, is valid, has the same version as this one, and yields the same key from
     * ObjectIdentity.
     */
    override fun equals(other: Any?): Boolean {
        val result: Boolean
        if (this === other) {
            result = true
        } else {
            // Instances of other classes, including other models, are never equal to this one,
            // even if they share a key.
            if (other != null && javaClass == other.javaClass) {
                val otherObject = other as BaseObject
                // Only the other object's validity is checked here. When the versions differ, the
                // method returns false even if both objects have the same key.
                if (ObjectLifecycle.isValid(otherObject) &&
                    ObjectLifecycle.versionOf(this) == ObjectLifecycle.versionOf(otherObject)
                ) {
                    return ObjectIdentity.keyOf(this) == ObjectIdentity.keyOf(otherObject)
                }
            }
            result = false
        }
        return result
    }

    /**
     * Hashing is delegated so that it is computed by the same shared helper as other models rather
     * than from the fields here.
     */
    override fun hashCode(): Int = RealmCollectionFactory.objectHashCode(this)

    /**
     * The text form is produced by the shared helper, so it doesn't come from the property values
     * listed in this class.
     */
    override fun toString(): String = RealmCollectionFactory.objectToString(this)
}
