/*
 * Maps a message's read status between a stored Realm row and the MessageStatus domain model. The
 * companion describes the stored schema: names, types, the "_id" key and a set of strings. It also
 * maps Kotlin property names to stored names. An instance starts unmanaged and keeps its values in
 * plain fields. Once attachReference gives it a reference, the *_value getters read the native
 * object through readValue and the update* methods write through writeValue instead of the fields.
 * toModel builds a MessageStatus from those getters, and save passes the object to a write
 * executor and returns the result as a Result.
 */
package ws.loops.common.store.realm.model

import classkinds.CategoryComponentsKt
import com.bumptech.glide.d_2
import companions.CompanionLookup
import copying.ValueCopier
import database.OwnerHolder
import identity.ObjectIdentity
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.LongPointerWrapper
import app.dispatch2.PropertyType
import io.realm.kotlin.internal.interop.l_2
import io.realm.kotlin.internal.interop.p_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import metadata.ClassInfo
import models.ModelItem
import objects.ObjectState
import org.joda.time.DateTime
import outline.Outlines
import app.dispatch2.ChangeNotifiable
import realmcore.ElementKind
import realmcore.ModelCompanion
import app.dispatch2.RealmCollectionFactory
import app.dispatch2.RealmObjectReference
import app.dispatch2.RealmWriteTransaction
import realmcore.StorableWriteBlock
import realmcore.WriteExecutor
import realmtypes.BaseObject
import realmtypes.MixedValue
import realmtypes.RealmObjectModel
import realmtypes.StoredSet
import schema.PropertySchemas
import schemainfo.ClassInfos
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import values.ValueTransport
import ws.loops.common.model.MessageStatus

open class RLMessageStatus : ObjectRow<MessageStatus>, RealmObjectModel, ChangeNotifiable {

    companion object : StorableCompanion, ModelCompanion {

        override val className: String = "RLMessageStatus"
        override val kClass: KClass<*> = RLMessageStatus::class
        /**
         * Keys are stored names, which can differ from the Kotlin property: "isRead" maps to read
         * and "_id" maps to id. For subs the class given is the element type, String, not the set
         * type.
         */
        override val fieldTypes: Map<String, Pair<KClass<*>, KMutableProperty1<RLMessageStatus, *>>> = mapOf(
            Pair("_id", Pair(String::class, RLMessageStatus::id)),
            Pair("messageId", Pair(String::class, RLMessageStatus::messageId)),
            Pair("channelId", Pair(String::class, RLMessageStatus::channelId)),
            Pair("isRead", Pair(Boolean::class, RLMessageStatus::read)),
            Pair("createdAt", Pair(Long::class, RLMessageStatus::createdAt)),
            Pair("updatedAt", Pair(Long::class, RLMessageStatus::updatedAt)),
            Pair("subs", Pair(String::class, RLMessageStatus::subs))
        )

        override val factory: KMutableProperty1<RLMessageStatus, *> = RLMessageStatus::id

        /**
         * Turns a Kotlin property name into its stored name, for example "id" into "_id". Any name
         * not listed in the when, including ones that match themselves, throws
         * IllegalArgumentException.
         */
        override fun converterName(propertyName: String): String {
            return when(propertyName) {
                "messageId" -> "messageId"
                "isRead" -> "isRead"
                "id" -> "_id"
                "createdAt" -> "createdAt"
                "channelId" -> "channelId"
                else -> throw IllegalArgumentException("no conversion found for '$propertyName'")
            }
        }

        override val cacheMode: CategoryComponentsKt = CategoryComponentsKt.STANDARD

        /**
         * Builds the stored schema, with "_id" passed as the class's primary key name. The seven
         * properties follow the same order and types as fieldTypes. subs is the only one declared
         * as a set collection, and the others use the none collection type.
         */
        override fun schemaObject(): ClassInfo {
            val classInfo = ClassInfos.create("RLMessageStatus", "_id", 7L, false)
            val stringType = PropertyType.RLM_PROPERTY_TYPE_STRING
            val noCollection = CollectionType.RLM_COLLECTION_TYPE_NONE
            val intType = PropertyType.RLM_PROPERTY_TYPE_INT
            val propertyList = listOf(
                PropertySchemas.create("_id", stringType, noCollection, null, false, true, false),
                PropertySchemas.create("messageId", stringType, noCollection, null, false, false, false),
                PropertySchemas.create("channelId", stringType, noCollection, null, false, false, false),
                PropertySchemas.create("isRead", PropertyType.RLM_PROPERTY_TYPE_BOOL, noCollection, null, false, false, false),
                PropertySchemas.create("createdAt", intType, noCollection, null, false, false, false),
                PropertySchemas.create("updatedAt", intType, noCollection, null, false, false, false),
                PropertySchemas.create("subs", stringType, CollectionType.RLM_COLLECTION_TYPE_SET, null, false, false, false),
            )
            return ClassInfo(classInfo, propertyList)
        }

        /**
         * Returns a fresh unmanaged instance whose fields hold the defaults declared below.
         */
        override fun createInstance(): Any = RLMessageStatus()
    }
    /**
     * This initializer runs on every construction, so each new unmanaged instance gets its own id
     * from Outlines.
     */
    var id: String = Outlines.randomUuidString("toString(...)")
    var messageId: String = ""
    var channelId: String = ""
    var read: Boolean = false
    var createdAt: Long = 0L
    var updatedAt: Long = 0L
    /**
     * Starts as an empty set. Once the object is managed, subs_value reads the stored set instead
     * of this field.
     */
    var subs: StoredSet<String> = d_2.J0(*arrayOf<String>())

    /**
     * A null reference means the object is unmanaged. Every getter and update method below checks
     * this to choose between the plain field and the native object.
     */
    private var objectReference: RealmObjectReference? = null
    override fun realmReference(): RealmObjectReference? = objectReference

    override fun attachReference(objectReference: RealmObjectReference?) {
        this.objectReference = objectReference
    }

    override fun copyValue(
        realmModelObject: RealmWriteTransaction,
        propertyValue: Any,
        kClass: KClass<*>
    ): Any {
        return ValueCopier.copy(realmModelObject, propertyValue, kClass)
    }

    // Reads a stored property of a managed object; null when the stored value is null.
    private fun readValue(reference: RealmObjectReference, propertyName: String): realm_value_t? {
        // Properties are looked up by stored name, so callers pass "_id" or "isRead" and not the
        // Kotlin property names.
        val property = reference.propertyInfo(propertyName)
        val pointer = reference.objectPointer
        val struct = Outlines.newValueStruct(pointer, "obj")
        val objectPointer = (pointer as LongPointerWrapper).`getPtr$cinterop_release`()
        realmcJNI.realm_get_value(objectPointer, property.key, realm_value_t.b(struct), struct)
        // type 0 marks a null value
        val type = realmcJNI.realm_value_t_type_get(struct.a, struct)
        return if (type == 0) null else struct
    }

    // Writes a stored property of a managed object; the primary key may not be changed.
    private inline fun writeValue(
        reference: RealmObjectReference,
        propertyName: String,
        toStruct: (l_2) -> realm_value_t
    ) {
        // Validity is checked before any lookup or native call, so a write on an invalid reference
        // stops here.
        reference.checkValid()
        val property = reference.propertyInfo(propertyName)
        val metadata = reference.metadata
        val primaryKeyProperty = metadata.primaryKeyProperty
        val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.key) else null
        val key = property.key
        // This compares the target property's key with the primary key's. A match throws before
        // any arena is allocated, so primary key values stay fixed once stored.
        if (primaryKey != null && p_2.a(key, primaryKey)) {
            val keyProperty = metadata.propertyByKey(primaryKey.a)!!
            throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${keyProperty.name}'")
        }
        // The arena holds the value built by toStruct and must stay alive until realm_set_value
        // returns. The finally block frees it even when the native call throws.
        val arena = Outlines.newArena()
        try {
            val pointer = reference.objectPointer
            val struct = toStruct(arena)
            val objectPointer = (pointer as LongPointerWrapper).`getPtr$cinterop_release`()
            realmcJNI.realm_set_value(objectPointer, key, realm_value_t.b(struct), struct, false)
        } finally {
            arena.f()
        }
    }

    /**
     * Nullable even though the field is not, because a managed object whose stored value is null
     * yields null here.
     */
    val id_value: String?
    get() {
        val reference = objectReference ?: return id
        val value = readValue(reference, "_id") ?: return null
        return realmcJNI.realm_value_t_string_get(value.a, value)
    }

    val messageId_value: String?
    get() {
        val reference = objectReference ?: return messageId
        val value = readValue(reference, "messageId") ?: return null
        return realmcJNI.realm_value_t_string_get(value.a, value)
    }

    val channelId_value: String?
    get() {
        val reference = objectReference ?: return channelId
        val value = readValue(reference, "channelId") ?: return null
        return realmcJNI.realm_value_t_string_get(value.a, value)
    }

    /**
     * The !! means a null stored value throws NullPointerException instead of returning a default.
     */
    val read_value: Boolean
    get() {
        val reference = objectReference ?: return read
        val value = readValue(reference, "isRead")!!
        return realmcJNI.realm_value_t__boolean_get(value.a, value)
    }

    val createdAt_value: Long
    get() {
        val reference = objectReference ?: return createdAt
        val value = readValue(reference, "createdAt")!!
        return realmcJNI.realm_value_t_integer_get(value.a, value)
    }

    val updatedAt_value: Long
    get() {
        val reference = objectReference ?: return updatedAt
        val value = readValue(reference, "updatedAt")!!
        return realmcJNI.realm_value_t_integer_get(value.a, value)
    }

    val subs_value: StoredSet<String>
    get() {
        val reference = objectReference ?: return subs
        val elementClass: KClass<*> = String::class
        // The element kind depends on the element class. A class with no companion gives
        // PRIMITIVE, unless it is MixedValue, which gives REALM_ANY; a class with a companion
        // gives REALM_OBJECT. For String this is PRIMITIVE as long as CompanionLookup finds no
        // companion.
        val kind = if (CompanionLookup.companionOrNull(elementClass) == null) {
            if (elementClass == MixedValue::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
        } else {
            ElementKind.REALM_OBJECT
        }
        return RealmCollectionFactory.getSet(reference, reference.propertyInfo("subs"), elementClass, kind, false, false)
    }

    /**
     * On an unmanaged object this sets the field. On a managed one it writes the stored "isRead"
     * value, and the read field is left unchanged.
     */
    fun updateRead(value: Boolean) {
        val reference = objectReference
        if (reference == null) {
            read = value
        } else {
            writeValue(reference, "isRead") { arena ->
                ValueTransport.primitiveValue(arena, value, reference, "obj", "transport")
            }
        }
    }

    fun updateUpdatedAt(value: Long) {
        val reference = objectReference
        if (reference == null) {
            updatedAt = value
        } else {
            writeValue(reference, "updatedAt") { arena ->
                ValueTransport.longValue(arena, value, reference, "obj", "transport")
            }
        }
    }

    /**
     * On a managed object this goes through writeValue with "_id". If the metadata names "_id" as
     * the primary key, as the schema does, the call throws IllegalArgumentException.
     */
    fun updateId(value: String) {
        val reference = objectReference
        if (reference == null) {
            id = value
        } else {
            writeValue(reference, "_id") { arena ->
                ValueTransport.stringValue(arena, value, reference, "obj", "transport")
            }
        }
    }

    /**
     * Two distinct instances are equal only if both are managed, have the same state and have the
     * same key. Unmanaged copies with identical fields therefore compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null && javaClass == other.javaClass) {
            val otherObject = other as BaseObject
            if (ObjectState.isManaged(otherObject) && ObjectState.stateOf(this) == ObjectState.stateOf(otherObject)) {
                return ObjectIdentity.keyOf(this) == ObjectIdentity.keyOf(otherObject)
            }
        }
        return false
    }
    override fun hashCode(): Int = RealmCollectionFactory.hashCodeOf(this)
    override fun toString(): String = RealmCollectionFactory.toStringOf(this)

    /**
     * runCatching turns any exception into Result.failure. That covers a write failure rethrown by
     * getOrThrow and a ClassCastException if the result is not a MessageStatus.
     */
    override suspend fun save(instance: OwnerHolder, excludeForeignKeys: Map<String, Any?>, constraints: Map<String, Any?>, m: Map<String, Any?>): Result<MessageStatus> {
        return runCatching {
            val result = (instance as WriteExecutor).write(StorableWriteBlock(this, this, excludeForeignKeys, constraints, m, 19))
            result.getOrThrow() as MessageStatus
        }
    }

    /**
     * The timestamps are treated as milliseconds since the epoch by Joda's DateTime(long). For
     * example, createdAt 1000 becomes one second after 1970-01-01T00:00:00Z in UTC, shown in the
     * default zone. The default of 0 gives the epoch itself. The set is copied into a List.
     */
    override fun toModel(): MessageStatus {
        return MessageStatus(
            id_value,
            messageId_value,
            channelId_value,
            read_value,
            DateTime(createdAt_value),
            DateTime(updatedAt_value),
            subs_value.toList()
        )
    }

    override fun update(
        realm: RealmWriteTransaction,
        item: MessageStatus,
        existing: ModelItem?
    ) {
        throw UnsupportedOperationException("not supported")
    }
}
