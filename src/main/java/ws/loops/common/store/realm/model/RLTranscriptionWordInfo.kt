/*
 * Maps one embedded word entry of a transcription between the Rating value type and a stored
 * object row. Each of the four properties keeps its value in a Kotlin backing field while
 * objectReference is null. Once objectReference is set, reads and writes go through native get and
 * set calls on the referenced object instead. copyFrom pushes a Rating into the row through those
 * setters, and toItem builds a Rating back through the getters. The companion gives the model
 * layer the class name, field map, schema, kind and a no-argument factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ws.loops.common.store.realm.model

import app.model2.Rating
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.G_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import java.util.UUID
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import app.realm.properties.ObjectRow
import metadata.ClassSchema
import modelkind.ModelKind
import objectstate.ObjectStateHelpers
import app.dispatch2.ChangeNotifiable
import realminternal.ModelCompanion
import app.dispatch2.RealmCollectionFactory
import realminternal.RealmHandle
import app.dispatch2.RealmObjectReference
import realmobject.EmbeddedModel
import realmobject.ObservableObject
import realmvalue.RealmValueConverter
import schema.ClassInfoFactory
import slider.ComposableSlider
import support.RealmSupport
import app.ui.ChannelUiHelpers

/**
 * Instances start unmanaged, holding plain field values, and switch to store-backed reads and
 * writes as soon as objectReference is assigned.
 */
open class RLTranscriptionWordInfo : ObjectRow<Rating>, EmbeddedModel, ChangeNotifiable {
    /**
     * Each unmanaged instance gets its own random UUID string as the default; once managed, the
     * getter reads the store and this backing value is no longer consulted.
     */
    var id: String = UUID.randomUUID().toString()
        get() {
            // With no reference the object is unmanaged, so the backing field is the only copy of
            // the value.
            val reference = objectReference ?: return field
            val property = reference.propertyMetadata("id")
            val objectPointer = reference.objectPointer
            val value = RealmSupport.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            // realm_get_value fills value in place from the column whose key was found by the name
            // "id"; the object pointer must be a LongPointerWrapper or the cast throws
            // ClassCastException.
            realmcJNI.realm_get_value(pointer, property.key, realm_value_t.getCPtr(value), value)
            // Type 0 marks a null value
            val result = if (value.type == 0) null else value
            // Because of the not-null assertion, a null stored in this column makes the getter
            // throw NullPointerException rather than return null.
            return result?.string!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            // The validity check runs ahead of the metadata lookup and the native write.
            reference.checkValid()
            val property = reference.propertyMetadata("id")
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            // primaryKey stays null when the class metadata declares no primary key, and that
            // skips the guard below entirely.
            val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
            val key = property.key
            // The primary key of a managed object can't be changed
            if (primaryKey != null && PropertyKey(key) == primaryKey) {
                // The assertion relies on the key having come from the same metadata object.
                val primaryKeyMetadata = metadata.propertyByKey(primaryKey.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyMetadata.name}'")
            }
            // The transport is built from this allocator, and allocator.f() is called only after
            // realm_set_value has used the transport.
            val allocator = RealmSupport.newAllocator()
            val transport = RealmValueConverter.stringTransport(allocator, value, reference, "obj", "transport")
            val pointer = (reference.objectPointer as LongPointerWrapper).ptr
            realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
            allocator.f()
        }

    /**
     * Same read and write path as id, except that an unmanaged instance starts with an empty
     * string.
     */
    var text: String = ""
        get() {
            val reference = objectReference ?: return field
            val property = reference.propertyMetadata("text")
            val objectPointer = reference.objectPointer
            val value = RealmSupport.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            realmcJNI.realm_get_value(pointer, property.key, realm_value_t.getCPtr(value), value)
            // Type 0 marks a null value
            val result = if (value.type == 0) null else value
            // As with id, a stored null makes this getter throw.
            return result?.string!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.checkValid()
            val property = reference.propertyMetadata("text")
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
            val key = property.key
            // The primary key of a managed object can't be changed
            if (primaryKey != null && PropertyKey(key) == primaryKey) {
                val primaryKeyMetadata = metadata.propertyByKey(primaryKey.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyMetadata.name}'")
            }
            val allocator = RealmSupport.newAllocator()
            val transport = RealmValueConverter.stringTransport(allocator, value, reference, "obj", "transport")
            val pointer = (reference.objectPointer as LongPointerWrapper).ptr
            realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
            allocator.f()
        }

    /**
     * Stored in an integer column, and the getter narrows the stored value back to Int.
     */
    var startTime: Int = 0
        get() {
            val reference = objectReference ?: return field
            val property = reference.propertyMetadata("startTime")
            val objectPointer = reference.objectPointer
            val value = RealmSupport.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            realmcJNI.realm_get_value(pointer, property.key, realm_value_t.getCPtr(value), value)
            // Type 0 marks a null value
            val result = if (value.type == 0) null else value
            // The store hands back a Long and toInt keeps only its low 32 bits, so a stored
            // 4294967301 would read back as 5.
            return result?.integer!!.toInt()
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            // Widening an Int to Long is exact, so any Int written here reads back unchanged
            // through the getter.
            val boxed: Any = value.toLong()
            reference.checkValid()
            val property = reference.propertyMetadata("startTime")
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
            val key = property.key
            // The primary key of a managed object can't be changed
            if (primaryKey != null && PropertyKey(key) == primaryKey) {
                val primaryKeyMetadata = metadata.propertyByKey(primaryKey.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyMetadata.name}'")
            }
            val allocator = RealmSupport.newAllocator()
            // Pick the transport by the boxed value's runtime type
            val transport = when (boxed) {
                is String -> RealmValueConverter.stringTransport(allocator, boxed, reference, "obj", "transport")
                is ByteArray -> RealmValueConverter.byteArrayTransport(allocator, boxed, reference, "obj", "transport")
                else -> RealmValueConverter.longTransport(allocator, boxed as Long, reference, "obj", "transport")
            }
            val pointer = (reference.objectPointer as LongPointerWrapper).ptr
            realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
            allocator.f()
        }

    /**
     * Unmanaged default is 0.0; once managed the value lives in the store's double column.
     */
    var confidence: Double = 0.0
        get() {
            val reference = objectReference ?: return field
            val property = reference.propertyMetadata("confidence")
            val objectPointer = reference.objectPointer
            val value = RealmSupport.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            realmcJNI.realm_get_value(pointer, property.key, realm_value_t.getCPtr(value), value)
            // Type 0 marks a null value
            val result = if (value.type == 0) null else value
            // A stored null makes this getter throw through the not-null assertion, as in the
            // other getters.
            return result?.dnum!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            // boxed keeps the runtime type Double, which decides the branch chosen below.
            val boxed: Any = value
            reference.checkValid()
            val property = reference.propertyMetadata("confidence")
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
            val key = property.key
            // The primary key of a managed object can't be changed
            if (primaryKey != null && PropertyKey(key) == primaryKey) {
                val primaryKeyMetadata = metadata.propertyByKey(primaryKey.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyMetadata.name}'")
            }
            val allocator = RealmSupport.newAllocator()
            // Pick the transport by the boxed value's runtime type
            val transport = when (boxed) {
                is String -> RealmValueConverter.stringTransport(allocator, boxed, reference, "obj", "transport")
                is ByteArray -> RealmValueConverter.byteArrayTransport(allocator, boxed, reference, "obj", "transport")
                is Long -> RealmValueConverter.longTransport(allocator, boxed, reference, "obj", "transport")
                is Boolean -> RealmValueConverter.booleanTransport(allocator, boxed, reference, "obj", "transport")
                is G_2 -> allocator.k(boxed)
                is Float -> allocator.e(boxed)
                else -> allocator.d(value)
            }
            val pointer = (reference.objectPointer as LongPointerWrapper).ptr
            realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
            allocator.f()
        }

    /**
     * Null means unmanaged; every accessor above checks this before touching any native pointer.
     */
    final override var objectReference: RealmObjectReference? = null

    /**
     * Assigns through the property setters, so on a managed instance each field is written to the
     * store in the order shown, and a failing setter leaves the earlier fields already written.
     */
    final override fun copyFrom(realm: RealmHandle, item: Rating, existing: Rating?) {
        id = item.id
        text = item.text
        startTime = item.startTime
        confidence = item.confidence
    }

    /**
     * Reads each field through its getter, so a managed instance yields the stored values and an
     * unmanaged one its backing fields, passed positionally.
     */
    final override fun toItem(): Rating {
        return Rating(
            id,
            text,
            startTime,
            confidence,
        )
    }

    /**
     * Equality needs the same runtime class, a managed other, matching versions and then matching
     * object identifiers. Since other must be managed, two separate unmanaged instances never
     * compare equal, while any instance equals itself.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other != null && javaClass == other.javaClass) {
            other as ObservableObject
            if (ObjectStateHelpers.isManaged(other) && ObjectStateHelpers.getVersion(this) == ObjectStateHelpers.getVersion(other)) {
                return ChannelUiHelpers.getObjectIdentifierOrNull(this) == ChannelUiHelpers.getObjectIdentifierOrNull(other)
            }
        }
        return false
    }

    /**
     * Delegated to RealmCollectionFactory, like toString below.
     */
    final override fun hashCode(): Int {
        return RealmCollectionFactory.objectHashCode(this)
    }

    final override fun toString(): String {
        return RealmCollectionFactory.objectToString(this)
    }

    /**
     * Describes the class without needing an instance; the names in modelFields and schema() are
     * the same strings the accessors pass to propertyMetadata.
     */
    companion object : ModelCompanion {
        @JvmField
        val modelClass: KClass<RLTranscriptionWordInfo> = RLTranscriptionWordInfo::class

        @JvmField
        val modelClassName: String = "RLTranscriptionWordInfo"

        /**
         * Pairs each property name with its Kotlin type and a mutable property reference, in the
         * same order as the schema.
         */
        @JvmField
        val modelFields: Map<String, Pair<KClass<*>, KMutableProperty1<RLTranscriptionWordInfo, *>>> = mapOf(
            "id" to (String::class to RLTranscriptionWordInfo::id),
            "text" to (String::class to RLTranscriptionWordInfo::text),
            "startTime" to (Int::class to RLTranscriptionWordInfo::startTime),
            "confidence" to (Double::class to RLTranscriptionWordInfo::confidence),
        )

        /**
         * Marked embedded, matching the EmbeddedModel interface the class implements.
         */
        @JvmField
        val modelClassKind: ModelKind = ModelKind.EMBEDDED

        override fun className(): String {
            return modelClassName
        }

        override fun kotlinClass(): KClass<*> {
            return modelClass
        }

        override fun fields(): Map<String, Pair<KClass<*>, KMutableProperty1<RLTranscriptionWordInfo, *>>> {
            return modelFields
        }

        override fun classKind(): ModelKind {
            return modelClassKind
        }

        /**
         * Builds a new schema on each call with four non-collection properties whose types line up
         * with modelFields: two strings, an int and a double.
         */
        override fun schema(): ClassSchema {
            val classInfo = ClassInfoFactory.create("RLTranscriptionWordInfo", null, 4L, true)
            val stringType = PropertyType.RLM_PROPERTY_TYPE_STRING
            val collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE
            val properties = listOf(
                ComposableSlider.createPropertyInfo("id", stringType, collectionType, null, false, false, false),
                ComposableSlider.createPropertyInfo("text", stringType, collectionType, null, false, false, false),
                ComposableSlider.createPropertyInfo("startTime", PropertyType.RLM_PROPERTY_TYPE_INT, collectionType, null, false, false, false),
                ComposableSlider.createPropertyInfo("confidence", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, collectionType, null, false, false, false),
            )
            return ClassSchema(classInfo, properties)
        }

        /**
         * The returned object starts unmanaged, with a random id and default values.
         */
        override fun newInstance(): Any {
            return RLTranscriptionWordInfo()
        }

        /**
         * No primary key is declared here, so the primary-key guard in the setters depends only on
         * the runtime metadata.
         */
        override fun primaryKey(): KMutableProperty1<RLTranscriptionWordInfo, *>? {
            return null
        }
    }
}
