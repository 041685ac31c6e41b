/*
 * Maps one channel setting record to a Realm object and back to the ChannelSetting domain model.
 * Each property keeps its value in a Kotlin backing field until objectReference is set. From then
 * on, every get and set goes straight to the native object through realmcJNI, found by the stored
 * property name. updateFrom copies a ChannelSetting into the properties, persist hands the object
 * to a SuspendingWriter as a CopyAction, and toModel reads the properties back into a new
 * ChannelSetting. The companion describes the class to the store: its name, its field map, its
 * primary key "_id" and a schema of seven properties.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ws.loops.common.store.realm.model

import classinfo.ClassInfoFactory
import com.bumptech.glide.d_2
import app.model2.ChannelSetting
import identity.IdentityKeys
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.e_2
import io.realm.kotlin.internal.interop.p_2
import io.realm.kotlin.internal.interop.q_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import lookup.Queries
import managed.CollectionKind
import managed.CopyAction
import managed.ManagedObject
import managed.ManagedSet
import managed.MutableStore
import managed.ObjectCompanion
import managed.ObjectHelpers
import managed.ObjectReference
import managed.SuspendingWriter
import metadata.ClassSchema
import objects.BaseStoredObject
import objects.MixedValue
import objects.StorableObject
import objects.StoredSet
import org.joda.time.DateTime
import propertyinfo.PropertyInfoFactory
import reflection.Companions
import schema.ClassKind
import sets.SetConversions
import shared.DomainModel
import storage.Storable
import app.realm.properties.StorableCompanion
import app.nav.UpdatePolicy
import transactions.WriteScope
import util.Helpers
import validation.ObjectState
import values.ValueTransport

/**
 * Equality and hashing are overridden, so managed instances compare by store version and primary
 * key, not by their field values.
 */
open class RLChannelSetting :
    Storable,
    StorableObject,
    ManagedObject {
    /**
     * Null while the object is unmanaged. Every accessor below tests it first, so assigning it
     * moves all of them from the backing fields to the native object at once.
     */
    final override var objectReference: ObjectReference? = null

    /**
     * Unmanaged instances get an id from Helpers.newIdString, run again for each new instance. The
     * stored column is named "_id", not "id", so propertyInfo and the companion's field map use
     * that name.
     */
    var id: String = Helpers.newIdString("toString(...)")
        @Suppress("NULL_FOR_NONNULL_TYPE")
        get() {
            // Read path shared by every scalar getter: use the field when unmanaged, otherwise
            // look up the column key by name, fill a transport value from the native object, then
            // unpack it by its stored type.
            val reference = objectReference ?: return field
            val property = reference.propertyInfo("_id")
            val objectPointer = reference.objectPointer
            val value = Helpers.newValueFor(objectPointer, "obj")
            // objectPointer must be a LongPointerWrapper; any other pointer type fails with
            // ClassCastException before the native call is made.
            val pointer = (objectPointer as LongPointerWrapper).ptr
            realmcJNI.realm_get_value(pointer, property.key, realm_value_t.b(value), value)
            // A stored type of 0 means the column holds no value
            if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) {
                return null
            }
            return realmcJNI.realm_value_t_string_get(value.a, value)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // Order matters here: validity is checked first, then the primary-key guard runs,
                // and only then is an allocator created. A rejected write therefore allocates
                // nothing.
                reference.checkValid()
                val property = reference.propertyInfo("_id")
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.key) else null
                val key = property.key
                // The primary key can't be changed on a managed object
                if (primaryKey != null && p_2(key) == primaryKey) {
                    // The metadata is looked up only to put the property name into the error
                    // message. Assigning id on a managed object, for example, names the class and
                    // '_id'.
                    val primaryKeyMetadata = metadata.byKey(primaryKey.a)
                    throw IllegalArgumentException(
                        Helpers.appendClosing(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata!!.name,
                            '\'',
                        ),
                    )
                }
                val allocator = Helpers.newAllocator()
                // The string is packed into a transport value tied to allocator. allocator.f() is
                // called only after realm_set_value has taken the value.
                val transport = ValueTransport.stringValue(allocator, value, reference, "obj", "transport")
                val objectPointer = reference.objectPointer
                val pointer = (objectPointer as LongPointerWrapper).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.b(transport), transport, false)
                allocator.f()
            }
        }

    /**
     * Unlike id, this property starts empty on an unmanaged instance. Its accessors follow the id
     * pattern against the "channelId" column. The primary-key guard is still present, but the
     * schema declares "_id" as the key.
     */
    var channelId: String = ""
        @Suppress("NULL_FOR_NONNULL_TYPE")
        get() {
            val reference = objectReference ?: return field
            val property = reference.propertyInfo("channelId")
            val objectPointer = reference.objectPointer
            val value = Helpers.newValueFor(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            realmcJNI.realm_get_value(pointer, property.key, realm_value_t.b(value), value)
            // A stored type of 0 means the column holds no value
            if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) {
                return null
            }
            return realmcJNI.realm_value_t_string_get(value.a, value)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val property = reference.propertyInfo("channelId")
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.key) else null
                val key = property.key
                // The primary key can't be changed on a managed object
                if (primaryKey != null && p_2(key) == primaryKey) {
                    val primaryKeyMetadata = metadata.byKey(primaryKey.a)
                    throw IllegalArgumentException(
                        Helpers.appendClosing(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata!!.name,
                            '\'',
                        ),
                    )
                }
                val allocator = Helpers.newAllocator()
                val transport = ValueTransport.stringValue(allocator, value, reference, "obj", "transport")
                val objectPointer = reference.objectPointer
                val pointer = (objectPointer as LongPointerWrapper).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.b(transport), transport, false)
                allocator.f()
            }
        }

    /**
     * Same read and write path as channelId, against the "profileId" column, and it also starts
     * empty when unmanaged.
     */
    var profileId: String = ""
        @Suppress("NULL_FOR_NONNULL_TYPE")
        get() {
            val reference = objectReference ?: return field
            val property = reference.propertyInfo("profileId")
            val objectPointer = reference.objectPointer
            val value = Helpers.newValueFor(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            realmcJNI.realm_get_value(pointer, property.key, realm_value_t.b(value), value)
            // A stored type of 0 means the column holds no value
            if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) {
                return null
            }
            return realmcJNI.realm_value_t_string_get(value.a, value)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val property = reference.propertyInfo("profileId")
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.key) else null
                val key = property.key
                // The primary key can't be changed on a managed object
                if (primaryKey != null && p_2(key) == primaryKey) {
                    val primaryKeyMetadata = metadata.byKey(primaryKey.a)
                    throw IllegalArgumentException(
                        Helpers.appendClosing(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata!!.name,
                            '\'',
                        ),
                    )
                }
                val allocator = Helpers.newAllocator()
                val transport = ValueTransport.stringValue(allocator, value, reference, "obj", "transport")
                val objectPointer = reference.objectPointer
                val pointer = (objectPointer as LongPointerWrapper).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.b(transport), transport, false)
                allocator.f()
            }
        }

    /**
     * This is the only nullable field in the class. When the managed column holds no value, the
     * getter returns null, not a default.
     */
    var mutedUntil: Long? = null
        get() {
            val reference = objectReference ?: return field
            val property = reference.propertyInfo("mutedUntil")
            val objectPointer = reference.objectPointer
            val value = Helpers.newValueFor(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            realmcJNI.realm_get_value(pointer, property.key, realm_value_t.b(value), value)
            // A stored type of 0 means the column holds no value
            if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) {
                return null
            }
            return realmcJNI.realm_value_t_integer_get(value.a, value)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val property = reference.propertyInfo("mutedUntil")
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.key) else null
                val key = property.key
                // The primary key can't be changed on a managed object
                if (primaryKey != null && p_2(key) == primaryKey) {
                    val primaryKeyMetadata = metadata.byKey(primaryKey.a)
                    throw IllegalArgumentException(
                        Helpers.appendClosing(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata!!.name,
                            '\'',
                        ),
                    )
                }
                val allocator = Helpers.newAllocator()
                val objectPointer = reference.objectPointer
                val boxed: Any? = value
                // A null value is written as an explicit null transport, which clears the column.
                // A non-null Long such as 5000 reaches the last branch and is stored through the
                // long transport.
                if (value == null) {
                    val transport = ValueTransport.nullValue(allocator, reference, "obj", "transport")
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.b(transport), transport, false)
                } else if (boxed is String) {
                    val transport = ValueTransport.stringValue(allocator, boxed, reference, "obj", "transport")
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.b(transport), transport, false)
                } else if (boxed is ByteArray) {
                    val transport = ValueTransport.bytesValue(allocator, boxed, reference, "obj", "transport")
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.b(transport), transport, false)
                } else {
                    val transport = ValueTransport.longValue(allocator, value, reference, "obj", "transport")
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.b(transport), transport, false)
                }
                allocator.f()
            }
        }

    /**
     * Defaults to 0 only while unmanaged. Once managed, the value always comes from the
     * "createdAt" column.
     */
    var createdAt: Long = 0
        get() {
            val reference = objectReference ?: return field
            val property = reference.propertyInfo("createdAt")
            val objectPointer = reference.objectPointer
            val value = Helpers.newValueFor(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            realmcJNI.realm_get_value(pointer, property.key, realm_value_t.b(value), value)
            // A stored type of 0 means the column holds no value
            val stored: Long? =
                if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) {
                    null
                } else {
                    realmcJNI.realm_value_t_integer_get(value.a, value)
                }
            // If a managed row holds no value here, the !! throws NullPointerException; it does
            // not fall back to 0.
            return stored!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // Same write path as mutedUntil without the null branch, since the type is
                // non-null. The value is boxed so the same type tests can run on it.
                val boxed: Any = value
                reference.checkValid()
                val property = reference.propertyInfo("createdAt")
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.key) else null
                val key = property.key
                // The primary key can't be changed on a managed object
                if (primaryKey != null && p_2(key) == primaryKey) {
                    val primaryKeyMetadata = metadata.byKey(primaryKey.a)
                    throw IllegalArgumentException(
                        Helpers.appendClosing(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata!!.name,
                            '\'',
                        ),
                    )
                }
                val allocator = Helpers.newAllocator()
                val objectPointer = reference.objectPointer
                if (boxed is String) {
                    val transport = ValueTransport.stringValue(allocator, boxed, reference, "obj", "transport")
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.b(transport), transport, false)
                } else if (boxed is ByteArray) {
                    val transport = ValueTransport.bytesValue(allocator, boxed, reference, "obj", "transport")
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.b(transport), transport, false)
                } else {
                    val transport = ValueTransport.longValue(allocator, boxed, reference, "obj", "transport")
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.b(transport), transport, false)
                }
                allocator.f()
            }
        }

    /**
     * Stored and read exactly like createdAt, against the "updatedAt" column. Both hold the Long
     * that toModel passes to DateTime.
     */
    var updatedAt: Long = 0
        get() {
            val reference = objectReference ?: return field
            val property = reference.propertyInfo("updatedAt")
            val objectPointer = reference.objectPointer
            val value = Helpers.newValueFor(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            realmcJNI.realm_get_value(pointer, property.key, realm_value_t.b(value), value)
            // A stored type of 0 means the column holds no value
            val stored: Long? =
                if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) {
                    null
                } else {
                    realmcJNI.realm_value_t_integer_get(value.a, value)
                }
            return stored!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                val boxed: Any = value
                reference.checkValid()
                val property = reference.propertyInfo("updatedAt")
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.key) else null
                val key = property.key
                // The primary key can't be changed on a managed object
                if (primaryKey != null && p_2(key) == primaryKey) {
                    val primaryKeyMetadata = metadata.byKey(primaryKey.a)
                    throw IllegalArgumentException(
                        Helpers.appendClosing(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata!!.name,
                            '\'',
                        ),
                    )
                }
                val allocator = Helpers.newAllocator()
                val objectPointer = reference.objectPointer
                if (boxed is String) {
                    val transport = ValueTransport.stringValue(allocator, boxed, reference, "obj", "transport")
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.b(transport), transport, false)
                } else if (boxed is ByteArray) {
                    val transport = ValueTransport.bytesValue(allocator, boxed, reference, "obj", "transport")
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.b(transport), transport, false)
                } else {
                    val transport = ValueTransport.longValue(allocator, boxed, reference, "obj", "transport")
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.b(transport), transport, false)
                }
                allocator.f()
            }
        }

    /**
     * Unmanaged instances start with the StoredSet built here from an empty array. Once managed,
     * each read returns a set bound to the "subs" column and ignores this field.
     */
    var subs: StoredSet<String> = d_2.J0(*emptyArray<String>())
        get() {
            val reference = objectReference ?: return field
            val elementType = String::class
            // kind is PRIMITIVE unless companionOrNull returns a companion for the element type
            // (REALM_OBJECT) or the element type is MixedValue (REALM_ANY).
            val kind =
                if (Companions.companionOrNull(elementType) == null) {
                    if (elementType == MixedValue::class) CollectionKind.REALM_ANY else CollectionKind.PRIMITIVE
                } else {
                    CollectionKind.REALM_OBJECT
                }
            // managedSetOf is called again on every get, with no caching, so each read reflects
            // the column's current contents.
            return ObjectHelpers.managedSetOf(reference, reference.propertyInfo("subs"), elementType, kind, false, false)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            // cache is handed to insertAll for this one assignment only and is dropped afterwards.
            val cache = LinkedHashMap<Any?, Any?>()
            val elementType = String::class
            val kind =
                if (Companions.companionOrNull(elementType) == null) {
                    if (elementType == MixedValue::class) CollectionKind.REALM_ANY else CollectionKind.PRIMITIVE
                } else {
                    CollectionKind.REALM_OBJECT
                }
            val managedSet =
                ObjectHelpers.managedSetOf(reference, reference.propertyInfo("subs"), elementType, kind, false, false)
            // Assigning the set to itself leaves it unchanged
            if (value is ManagedSet<*>) {
                val sourcePointer = value.nativePointer
                val targetPointer = managedSet.nativePointer
                val target = (targetPointer as LongPointerWrapper).ptr
                val source = (sourcePointer as LongPointerWrapper).ptr
                // Without this early return, clear() below would empty the very set that insertAll
                // is about to read, and subs would end up empty.
                if (realmcJNI.realm_equals(target, source)) {
                    return
                }
            }
            // Assignment replaces the set; it does not merge. The old elements are removed first,
            // then every element of value is inserted with UpdatePolicy.ALL. Duplicate strings in
            // value collapse to one entry because the target is a set.
            managedSet.clear()
            managedSet.operator.insertAll(value, UpdatePolicy.ALL, cache)
        }

    /**
     * Casts scope to SuspendingWriter and writes a CopyAction built from this object and the three
     * maps. runCatching turns any failure into a failed Result, including a scope of another type
     * or a result that isn't a ChannelSetting.
     */
    final override suspend fun persist(
        scope: WriteScope,
        primaryMap: Map<*, *>,
        secondaryMap: Map<*, *>,
        tertiaryMap: Map<*, *>,
    ): Result<ChannelSetting> =
        runCatching {
            (scope as SuspendingWriter)
                .write(CopyAction(this, this, primaryMap, secondaryMap, tertiaryMap, 14))
                .getOrThrow() as ChannelSetting
        }

    /**
     * The assignments run in order through the setters, so on a managed object each line is a
     * separate native write. id is copied only while unmanaged, because the id setter throws once
     * "_id" is the managed primary key.
     */
    final override fun updateFrom(
        realm: MutableStore,
        item: DomainModel,
        previous: DomainModel?,
    ) {
        val setting = item as ChannelSetting
        if (objectReference == null) {
            id = setting.id
        }
        channelId = setting.channelId
        profileId = setting.profileId
        mutedUntil = setting.mutedUntil
        createdAt = setting.createdAt.r()
        updatedAt = setting.updatedAt.r()
        // This goes through the set setter, so a managed object has its set cleared and then
        // refilled from the converted copy.
        subs = SetConversions.toStoredSet(setting.subs)
    }

    /**
     * The lookup is delegated entirely to Queries.findByPrimaryKey with the given realm, key and
     * type. Nothing here checks that type is this class.
     */
    final override fun findByKey(
        realm: MutableStore,
        key: Any?,
        type: KClass<*>,
    ): Any? = Queries.findByPrimaryKey(realm, key, type)

    /**
     * Two distinct instances are equal only when they have the same runtime class, the other one
     * is managed, ObjectState.versionOf gives both the same version, and their primary keys match.
     * Two managed handles for id "x" at the same version are equal, while a distinct instance that
     * isn't managed is always unequal.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null && javaClass == other.javaClass) {
            val stored = other as BaseStoredObject
            if (ObjectState.isManaged(stored) && ObjectState.versionOf(this) == ObjectState.versionOf(stored)) {
                return IdentityKeys.primaryKeyOf(this) == IdentityKeys.primaryKeyOf(stored)
            }
        }
        return false
    }

    /**
     * Must stay consistent with equals: objects that compare equal there must get equal hashes
     * from ObjectHelpers.hashCodeOf.
     */
    final override fun hashCode(): Int = ObjectHelpers.hashCodeOf(this)

    /**
     * Each property is read once through its getter, so a managed object costs one native read per
     * field. DateTime(Long) treats createdAt and updatedAt as milliseconds since the epoch; for
     * example, 0 becomes the epoch itself.
     */
    final override fun toModel(): ChannelSetting {
        val storedId = id
        val createdTime = DateTime(createdAt)
        val updatedTime = DateTime(updatedAt)
        val storedProfileId = profileId
        val storedChannelId = channelId
        val storedMutedUntil = mutedUntil
        // toList copies the set into a new List, so the returned model does not follow later
        // changes to the stored set.
        val subsList = subs.toList()
        // The constructor's argument order differs from the order of the reads above: id,
        // channelId, profileId, mutedUntil, the two times, then subs.
        return ChannelSetting(
            storedId,
            storedChannelId,
            storedProfileId,
            storedMutedUntil,
            createdTime,
            updatedTime,
            subsList,
        )
    }

    /**
     * The text comes entirely from ObjectHelpers.toStringOf, not from the property values read in
     * this class.
     */
    final override fun toString(): String = ObjectHelpers.toStringOf(this)

    /**
     * A class-level description the store reads without needing an instance. newInstance returns
     * an object whose objectReference is still null, so it starts unmanaged.
     */
    companion object : StorableCompanion, ObjectCompanion {
        private val modelClass: KClass<RLChannelSetting> = RLChannelSetting::class
        private val modelClassName: String = "RLChannelSetting"
        // The keys are stored column names, so id is listed as "_id". subs is paired with
        // String::class, its element type, not with a set type.
        private val modelFields: Map<String, Pair<KClass<*>, KProperty1<RLChannelSetting, Any?>>> =
            mapOf(
                "_id" to (String::class to RLChannelSetting::id),
                "channelId" to (String::class to RLChannelSetting::channelId),
                "profileId" to (String::class to RLChannelSetting::profileId),
                "mutedUntil" to (Long::class to RLChannelSetting::mutedUntil),
                "createdAt" to (Long::class to RLChannelSetting::createdAt),
                "updatedAt" to (Long::class to RLChannelSetting::updatedAt),
                "subs" to (String::class to RLChannelSetting::subs),
            )
        // Points at id, the property whose "_id" column the setters refuse to change once the
        // object is managed.
        private val primaryKeyReference: KMutableProperty1<RLChannelSetting, String> = RLChannelSetting::id
        private val modelClassKind: ClassKind = ClassKind.STANDARD

        // Only mutedUntil, channelId and profileId are mapped, each to the same name. Any other
        // name, including "_id", subs and the timestamps, throws IllegalArgumentException with the
        // name quoted.
        override fun realmMemberName(storableMemberName: String): String =
            when (storableMemberName) {
                "mutedUntil" -> "mutedUntil"
                "channelId" -> "channelId"
                "profileId" -> "profileId"
                else -> throw IllegalArgumentException(
                    Helpers.quote("no conversion found for '", storableMemberName, '\''),
                )
            }

        override fun className(): String = modelClassName

        override fun objectClass(): KClass<RLChannelSetting> = modelClass

        override fun fields(): Map<String, Pair<KClass<*>, KProperty1<RLChannelSetting, Any?>>> = modelFields

        override fun classKind(): ClassKind = modelClassKind

        // Builds a new ClassSchema on each call and names "_id" as the primary key of
        // RLChannelSetting.
        override fun schema(): ClassSchema {
            val classInfo = ClassInfoFactory.create("RLChannelSetting", "_id", 7L, false)
            val stringType = q_2.RLM_PROPERTY_TYPE_STRING
            val noCollection = e_2.RLM_COLLECTION_TYPE_NONE
            val intType = q_2.RLM_PROPERTY_TYPE_INT
            // The names and types must match the accessors above: three strings, three ints and a
            // string set. Only "_id" has the sixth flag set and only mutedUntil has the fifth,
            // matching the primary key and the one nullable Long.
            val properties =
                listOf(
                    PropertyInfoFactory.create("_id", stringType, noCollection, null, false, true, false),
                    PropertyInfoFactory.create("channelId", stringType, noCollection, null, false, false, false),
                    PropertyInfoFactory.create("profileId", stringType, noCollection, null, false, false, false),
                    PropertyInfoFactory.create("mutedUntil", intType, noCollection, null, true, false, false),
                    PropertyInfoFactory.create("createdAt", intType, noCollection, null, false, false, false),
                    PropertyInfoFactory.create("updatedAt", intType, noCollection, null, false, false, false),
                    PropertyInfoFactory.create(
                        "subs",
                        stringType,
                        e_2.RLM_COLLECTION_TYPE_SET,
                        null,
                        false,
                        false,
                        false,
                    ),
                )
            return ClassSchema(classInfo, properties)
        }

        // Returns an unmanaged instance whose fields hold their defaults, including a newly
        // generated id.
        override fun newInstance(): Any = RLChannelSetting()

        // Returns the same property reference on every call, the one stored in
        // primaryKeyReference.
        override fun primaryKey(): KMutableProperty1<RLChannelSetting, String> = primaryKeyReference
    }
}
