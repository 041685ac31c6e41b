/*
 * Maps an Organization onto a stored record with five fields and back again. Each field has a
 * setter and getter pair that works in two modes. While objectReference is null, the pair uses the
 * plain backing field. Once setReference has attached a reference, reads and writes go through
 * realmcJNI on the object pointer instead. copyFrom fills the fields from an Organization through
 * those setters, toModel builds an Organization from the getters, and the companion supplies the
 * class name, property map, primary key property and schema the store needs to register and create
 * instances.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ws.loops.common.store.realm.model

import cache.CopyCache
import entity.Entity
import helpers.ObjectHelpers
import identity.Identities
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.e_2
import io.realm.kotlin.internal.interop.l_2
import io.realm.kotlin.internal.interop.p_2
import io.realm.kotlin.internal.interop.q_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kinds.ObjectKind
import metadata.ClassSchema
import objects.BaseObject
import objects.PersistentObject
import objectstate.ObjectState
import org.joda.time.DateTime
import organization.Organization
import outline.Outlines
import realmcore.InternalObject
import realmcore.ObjectCompanion
import realmcore.ObjectFormatting
import realmcore.ObjectReference
import realmcore.RealmHandle
import realmops.CopyContext
import realmstore.RLCompanion
import realmstore.RLConvertible
import schemainfo.ClassInfos
import schemaprops.PropertyInfos
import transport.Transports
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

open class RLOrganization : RLConvertible, PersistentObject, InternalObject {
    /**
     * Null until setReference is called; whether it is set decides, on every call, if the
     * accessors below use the backing fields or the stored object.
     */
    @JvmField
    var objectReference: ObjectReference? = null

    /**
     * Stored under the name "_id" (see fieldMap and buildSchema); each new instance starts with a
     * value from Outlines.randomId until id(...) replaces it.
     */
    @JvmField
    var objectId: String = Outlines.randomId("toString(...)")
    @JvmField
    var name: String = ""
    @JvmField
    var logoId: String? = null
    /**
     * Epoch milliseconds: copyFrom stores DateTime.millis, and toModel wraps the value back in a
     * DateTime, so a DateTime one second after the epoch is kept as 1000L.
     */
    @JvmField
    var createdAt: Long = 0L
    @JvmField
    var updatedAt: Long = 0L

    final override fun reference(): ObjectReference? = objectReference
    /**
     * The cast throws ClassCastException for any other Entity, and realm and entityRealmObject are
     * never read. Every value goes through a setter, so on an attached object each one is written
     * to the store. Because id(...) comes first, when the stored metadata names _id as primary key
     * it throws before any other field is written.
     */
    final override fun copyFrom(realm: RealmHandle, model: Entity, entityRealmObject: Entity) {
        model as Organization
        id(model.organizationId)
        name(model.organizationName)
        logoId(model.logoId)
        createdAt(model.createdAt.millis)
        updatedAt(model.updatedAt.millis)
    }
    final override fun createInstance(realm: RealmHandle, value: Any?, type: KClass<*>): Any? =
        ObjectHelpers.resolve(realm, value, type)
    /**
     * Passes only this to ObjectHelpers.unsupported; all five parameters are ignored.
     */
    final override fun RL_OBJECT_BUILD_REALM_OBJECT(
        element: CopyContext,
        entryName: Map<*, *>,
        entry: Map<*, *>,
        entity: Map<*, *>,
        type: CopyCache
    ): Any? = ObjectHelpers.unsupported(
        this
    )
    /**
     * Detached, this only assigns the field; attached, it writes straight to the store and leaves
     * the backing field untouched.
     */
    fun createdAt(createdAt: Long) {
        val o = this.objectReference
        if (o == null) {
            this.createdAt = createdAt
        } else {
            // Boxing to Any? lets the when below choose at runtime; a Long matches neither String
            // nor ByteArray, so it always goes to Transports.ofValue.
            val value: Any? = createdAt
            // Validity is checked only on the write path; none of the getters in this class calls
            // checkValid.
            o.checkValid()
            val property = o.propertyKey("createdAt")
            val metadata = o.metadata
            val primaryKey = metadata.primaryKeyProperty?.let { p_2(it.key) }
            val key = property.key
            // the primary key may not be changed on a stored object
            if (primaryKey != null && p_2.a(key, primaryKey)) {
                // For a class named RLOrganization whose key property is _id, the message reads
                // "Cannot update primary key property 'RLOrganization._id'".
                val primaryKeyProperty = metadata.propertyByKey(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${o.className}.${primaryKeyProperty.name}'")
            }
            // Each write takes its own allocator for the transport value, and the same allocator
            // is handed back once realm_set_value completes.
            val allocator: l_2 = Outlines.newAllocator()
            try {
                val pointer = o.objectPointer
                val transport = when (value) {
                    is String -> Transports.ofString(allocator, value, o, "obj", "transport")
                    is ByteArray -> Transports.ofBytes(allocator, value, o, "obj", "transport")
                    else -> Transports.ofValue(allocator, value, o, "obj", "transport")
                }
                // The trailing false is passed unchanged by every setter in this class.
                realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.b(transport), transport, false)
            } finally {
                // Sits in finally so f() runs whether building the transport or realm_set_value
                // returns or throws.
                allocator.f()
            }
        }
    }
    /**
     * Type tag 0 becomes null, and the !! then throws NullPointerException, so a stored null is
     * never read back as 0.
     */
    fun createdAt(): Long =
        this.objectReference.let { o ->
            if (o == null) {
                this.createdAt
            } else {
                val property = o.propertyKey("createdAt")
                val pointer = o.objectPointer
                val value = Outlines.newValue(pointer, "obj")
                realmcJNI.realm_get_value((pointer as LongPointerWrapper).ptr, property.key, realm_value_t.b(value), value)
                // value type 0 stands for a null value
                val result: Long? = if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else realmcJNI.realm_value_t_integer_get(value.a, value)
                result!!
            }
        }
    /**
     * Unlike the Long setters, null is handled explicitly: a null logoId is written through
     * Transports.ofNull and any other value through ofString, with no boxing step.
     */
    fun logoId(logoId: String?) {
        val o = this.objectReference
        if (o == null) {
            this.logoId = logoId
        } else {
            o.checkValid()
            val property = o.propertyKey("logoId")
            val metadata = o.metadata
            val primaryKey = metadata.primaryKeyProperty?.let { p_2(it.key) }
            val key = property.key
            if (primaryKey != null && p_2.a(key, primaryKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${o.className}.${primaryKeyProperty.name}'")
            }
            val allocator: l_2 = Outlines.newAllocator()
            try {
                val pointer = o.objectPointer
                val transport = if (logoId == null) {
                    Transports.ofNull(allocator, o, "obj", "transport")
                } else {
                    Transports.ofString(allocator, logoId, o, "obj", "transport")
                }
                realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.b(transport), transport, false)
            } finally {
                allocator.f()
            }
        }
    }
    /**
     * Returns null both for a stored value with type tag 0 and, when detached, for a null field;
     * it is the only getter whose null toModel passes on unchanged.
     */
    fun logoId(): String? =
        this.objectReference.let { o ->
            if (o == null) {
                this.logoId
            } else {
                val property = o.propertyKey("logoId")
                val pointer = o.objectPointer
                val value = Outlines.newValue(pointer, "obj")
                realmcJNI.realm_get_value((pointer as LongPointerWrapper).ptr, property.key, realm_value_t.b(value), value)
                if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else realmcJNI.realm_value_t_string_get(value.a, value)
            }
        }
    /**
     * Here the transport is built before the pointer is read, the reverse of createdAt; both sit
     * inside the try, so f() still runs if either throws.
     */
    fun name(name: String) {
        val o = this.objectReference
        if (o == null) {
            this.name = name
        } else {
            o.checkValid()
            val property = o.propertyKey("name")
            val metadata = o.metadata
            val primaryKey = metadata.primaryKeyProperty?.let { p_2(it.key) }
            val key = property.key
            if (primaryKey != null && p_2.a(key, primaryKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${o.className}.${primaryKeyProperty.name}'")
            }
            val allocator: l_2 = Outlines.newAllocator()
            try {
                val transport = Transports.ofString(allocator, name, o, "obj", "transport")
                val pointer = o.objectPointer
                realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.b(transport), transport, false)
            } finally {
                allocator.f()
            }
        }
    }
    /**
     * Declared String? although the field is non-null, because a stored value with type tag 0
     * comes back as null; toModel's !! then throws.
     */
    fun name(): String? =
        this.objectReference.let { o ->
            if (o == null) {
                this.name
            } else {
                val property = o.propertyKey("name")
                val pointer = o.objectPointer
                val value = Outlines.newValue(pointer, "obj")
                realmcJNI.realm_get_value((pointer as LongPointerWrapper).ptr, property.key, realm_value_t.b(value), value)
                if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else realmcJNI.realm_value_t_string_get(value.a, value)
            }
        }
    /**
     * Follows the same path as createdAt(Long), differing only in the property name looked up.
     */
    fun updatedAt(updatedAt: Long) {
        val o = this.objectReference
        if (o == null) {
            this.updatedAt = updatedAt
        } else {
            val value: Any? = updatedAt
            o.checkValid()
            val property = o.propertyKey("updatedAt")
            val metadata = o.metadata
            val primaryKey = metadata.primaryKeyProperty?.let { p_2(it.key) }
            val key = property.key
            if (primaryKey != null && p_2.a(key, primaryKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${o.className}.${primaryKeyProperty.name}'")
            }
            val allocator: l_2 = Outlines.newAllocator()
            try {
                val pointer = o.objectPointer
                val transport = when (value) {
                    is String -> Transports.ofString(allocator, value, o, "obj", "transport")
                    is ByteArray -> Transports.ofBytes(allocator, value, o, "obj", "transport")
                    else -> Transports.ofValue(allocator, value, o, "obj", "transport")
                }
                realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.b(transport), transport, false)
            } finally {
                allocator.f()
            }
        }
    }
    /**
     * Like createdAt(), a stored null ends in NullPointerException at the !! instead of returning
     * 0.
     */
    fun updatedAt(): Long =
        this.objectReference.let { o ->
            if (o == null) {
                this.updatedAt
            } else {
                val property = o.propertyKey("updatedAt")
                val pointer = o.objectPointer
                val value = Outlines.newValue(pointer, "obj")
                realmcJNI.realm_get_value((pointer as LongPointerWrapper).ptr, property.key, realm_value_t.b(value), value)
                val result: Long? = if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else realmcJNI.realm_value_t_integer_get(value.a, value)
                result!!
            }
        }
    /**
     * Detached, this only replaces objectId. Attached, it looks up "_id" rather than "id". When
     * the stored primary key is _id, the check below always throws, so the id of a stored object
     * can't be changed here.
     */
    fun id(id: String) {
        val o = this.objectReference
        if (o == null) {
            this.objectId = id
        } else {
            o.checkValid()
            val property = o.propertyKey("_id")
            val metadata = o.metadata
            val primaryKey = metadata.primaryKeyProperty?.let { p_2(it.key) }
            val key = property.key
            if (primaryKey != null && p_2.a(key, primaryKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${o.className}.${primaryKeyProperty.name}'")
            }
            val allocator: l_2 = Outlines.newAllocator()
            try {
                val transport = Transports.ofString(allocator, id, o, "obj", "transport")
                val pointer = o.objectPointer
                realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.b(transport), transport, false)
            } finally {
                allocator.f()
            }
        }
    }
    /**
     * Reads "_id" the same way as logoId(), so it can return null only for a stored null.
     */
    fun id(): String? =
        this.objectReference.let { o ->
            if (o == null) {
                this.objectId
            } else {
                val property = o.propertyKey("_id")
                val pointer = o.objectPointer
                val value = Outlines.newValue(pointer, "obj")
                realmcJNI.realm_get_value((pointer as LongPointerWrapper).ptr, property.key, realm_value_t.b(value), value)
                if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else realmcJNI.realm_value_t_string_get(value.a, value)
            }
        }

    /**
     * Reads every field through its getter, so it gives the same result detached or attached. The
     * name is trimmed, so "  Sales  " becomes "Sales". A null id or name throws
     * NullPointerException.
     */
    final override fun toModel(): Organization =
        Organization(id()!!, name()!!.trim(), logoId(), DateTime(createdAt()), DateTime(updatedAt()))

    /**
     * Passing null detaches the instance again; later reads then return the backing fields, which
     * the attached setters never updated.
     */
    final override fun setReference(reference: ObjectReference?) {
        objectReference = reference
    }

    final override fun toString(): String = ObjectFormatting.stringOf(this)

    final override fun hashCode(): Int = ObjectFormatting.hashCodeOf(this)

    /**
     * Two distinct instances are equal only when other is managed and both share the same version
     * object, compared with ===. Any other pair, including two detached copies with identical
     * fields, is unequal.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass means an instance of a subclass of this open class is never equal to
        // an RLOrganization.
        if (other != null && javaClass == other.javaClass) {
            other as BaseObject
            // only managed objects of the same version are compared by identity
            if (ObjectState.isManaged(other) && ObjectState.versionOf(this) === ObjectState.versionOf(other)) {
                return Identities.identityOf(this) == Identities.identityOf(other)
            }
        }
        return false
    }

    companion object : RLCompanion, ObjectCompanion {
        @JvmField
        val modelClass: KClass<RLOrganization> = RLOrganization::class
        @JvmField
        val realmClassName: String = "RLOrganization"
        /**
         * Keyed by stored property name, not Kotlin name, so "_id" maps to objectId; each entry
         * pairs the class of the stored value with the mutable field.
         */
        @JvmField
        val fieldMap: Map<String, Pair<KClass<*>, KMutableProperty1<RLOrganization, *>>> = mapOf(
            "_id" to (String::class to RLOrganization::objectId),
            "name" to (String::class to RLOrganization::name),
            "logoId" to (String::class to RLOrganization::logoId),
            "createdAt" to (Long::class to RLOrganization::createdAt),
            "updatedAt" to (Long::class to RLOrganization::updatedAt)
        )
        /**
         * The same field that fieldMap lists under "_id"; getHelper returns it.
         */
        @JvmField
        val primaryKeyProperty: KMutableProperty1<RLOrganization, String> = RLOrganization::objectId
        @JvmField
        val objectKind: ObjectKind = ObjectKind.STANDARD

        /**
         * Only "id" is converted; any other name throws, including "name", which is stored under
         * that same name.
         */
        override fun toRealmName(storableMemberName: String): String {
            if (storableMemberName != "id") {
                throw IllegalArgumentException("no conversion found for '$storableMemberName'")
            }
            return "_id"
        }

        override fun getClassName(): String = realmClassName

        override fun getKClass(): KClass<*> = modelClass
        override fun getHelper(): KMutableProperty1<*, *> = primaryKeyProperty
        override fun getProperties(): Map<*, *> = fieldMap

        override fun getStorageMode(): ObjectKind = objectKind
        /**
         * Returns a detached instance whose objectId comes from Outlines.randomId and whose other
         * fields hold their defaults.
         */
        override fun newInstance(): RLOrganization = RLOrganization()
        /**
         * Names and order match fieldMap and the backing fields. logoId is the only entry whose
         * fifth flag is true, matching the only nullable field. _id is the only one whose sixth
         * flag is true, matching the "_id" passed to ClassInfos.create.
         */
        override fun buildSchema(): ClassSchema {
            val classInfo = ClassInfos.create("RLOrganization", "_id", 5L, false)
            val stringType = q_2.RLM_PROPERTY_TYPE_STRING
            val collectionType = e_2.RLM_COLLECTION_TYPE_NONE
            val intType = q_2.RLM_PROPERTY_TYPE_INT
            val properties = listOf(
                PropertyInfos.create("_id", stringType, collectionType, null, false, true, false),
                PropertyInfos.create("name", stringType, collectionType, null, false, false, false),
                PropertyInfos.create("logoId", stringType, collectionType, null, true, false, false),
                PropertyInfos.create("createdAt", intType, collectionType, null, false, false, false),
                PropertyInfos.create("updatedAt", intType, collectionType, null, false, false, false)
            )
            return ClassSchema(classInfo, properties)
        }
    }
}
