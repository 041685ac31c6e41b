// Gives access to the module-internal pointer of LongPointerWrapper.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ws.loops.common.store.realm.model.local

import io.realm.kotlin.internal.interop.e_2
import io.realm.kotlin.internal.interop.p_2
import io.realm.kotlin.internal.interop.q_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.t_2

import java.util.UUID

import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

import managed.ManagedRealmObject

import metadata.ObjectSchemaInfo

import models.RealmModel

import objectstate.ObjectState

import policies.UpdatePolicy

import realmkinds.SchemaMode

import realmobjects.RealmObjectBase
import realmobjects.RealmObjectInterop

import references.ObjectIdentity
import references.RealmMutableContext
import references.RealmReference
import references.RealmReferenceHolder
import references.RealmWriteScope
import references.SchemaMetadata

import schema.PropertyFactory

import updates.UpdateContext

import valuehelpers.ValueHelpers

import values.RealmValueFactory

import ws.loops.common.model.local.EncodedAttachment

// The fields only hold the values while no realm reference is set; the accessor methods read and write the realm object otherwise.
open class RLEncodedAttachment : ManagedRealmObject, RealmObjectInterop, RealmReferenceHolder {

    /**
     * Default is a fresh random UUID string, so every new unbound instance, including one from
     * createInstance, starts with a distinct non-null id. The stored property behind it is named
     * "id", not "attachmentId", in both schemaFields and getSchemaInfo.
     */
    @JvmField
    var attachmentId: String = UUID.randomUUID().toString()
    @JvmField
    var attachmentUrl: String? = null
    @JvmField
    var attachmentHash: String? = null
    @JvmField
    var attachmentExtension: String? = null
    /**
     * Width and height are Kotlin Ints but live in a realm integer property. The setters widen
     * them with toLong and the getters narrow them with toInt.
     */
    @JvmField
    var attachmentWidth: Int? = null
    @JvmField
    var attachmentHeight: Int? = null
    /**
     * Unlike width and height, the size is a Long on both sides, so its accessors do no
     * conversion.
     */
    @JvmField
    var attachmentSize: Long? = null

    /**
     * Once this is non-null, every accessor goes to the native object and the plain fields are
     * neither read nor written. If it is later set back to null, the getters again return the
     * fields, which still hold whatever they had before binding, not the values last stored in
     * realm.
     */
    @JvmField
    var realmObject: RealmReference? = null
    /**
     * The new reference replaces any previous one without any check, so the accessors switch their
     * target immediately on the next call.
     */
    final override fun setRealmReference(reference: RealmReference?) { this.realmObject = reference }
    final override fun getRealmReference(): RealmReference? = realmObject
    companion object : SchemaMetadata {
        @JvmField
        val schemaClass: KClass<RLEncodedAttachment> = RLEncodedAttachment::class
        @JvmField
        val schemaClassName: String = "RLEncodedAttachment"
        /**
         * Keys are schema property names and must match the names used by getSchemaInfo and by the
         * propertyInfo lookups in the accessors. For example, "id" pairs String::class with the
         * attachmentId property, so name-based code sees "id" while Kotlin code sees attachmentId.
         */
        @JvmField
        val schemaFields: Map<String, Pair<KClass<*>, KMutableProperty1<RLEncodedAttachment, *>>> = mapOf(
            "id" to Pair(String::class, RLEncodedAttachment::attachmentId),
            "attachmentUrl" to Pair(String::class, RLEncodedAttachment::attachmentUrl),
            "attachmentHash" to Pair(String::class, RLEncodedAttachment::attachmentHash),
            "attachmentExtension" to Pair(String::class, RLEncodedAttachment::attachmentExtension),
            "attachmentWidth" to Pair(Int::class, RLEncodedAttachment::attachmentWidth),
            "attachmentHeight" to Pair(Int::class, RLEncodedAttachment::attachmentHeight),
            "attachmentSize" to Pair(Long::class, RLEncodedAttachment::attachmentSize)
        )
        @JvmField
        val schemaKind: SchemaMode = SchemaMode.EMBEDDED

        override fun getClassName(): String = schemaClassName
        override fun getModelClass(): KClass<*> = schemaClass
        override fun getPropertyTypes(): Map<String, Pair<KClass<*>, KMutableProperty1<RLEncodedAttachment, *>>> = schemaFields
        override fun getObjectKind(): SchemaMode = schemaKind
        /**
         * Builds a new native schema description on every call: the class info, then seven
         * property descriptions in the order id, url, hash, extension, width, height, size. This
         * is the same order as schemaFields.
         */
        override fun getSchemaInfo(): ObjectSchemaInfo {
            val cpointer = t_2.c()

            val classInfo = io.realm.kotlin.internal.interop.b_2("RLEncodedAttachment", "", 7L, 0L, cpointer, 1)

            val stringType = q_2.RLM_PROPERTY_TYPE_STRING
            val collectionType = e_2.RLM_COLLECTION_TYPE_NONE

            // The id property differs from the six others only in the first boolean argument,
            // which is false here and true for every optional field. This matches setAttachmentId
            // accepting only a non-null String.
            val idProperty = PropertyFactory.create("id", stringType, collectionType, null, false, false, false)

            val urlProperty = PropertyFactory.create("attachmentUrl", stringType, collectionType, null, true, false, false)

            val hashProperty = PropertyFactory.create("attachmentHash", stringType, collectionType, null, true, false, false)

            val extensionProperty = PropertyFactory.create("attachmentExtension", stringType, collectionType, null, true, false, false)

            // A single integer property type is reused for width, height and size. The
            // Int-versus-Long difference is handled entirely by the accessors, not by the schema.
            val intType = q_2.RLM_PROPERTY_TYPE_INT

            val widthProperty = PropertyFactory.create("attachmentWidth", intType, collectionType, null, true, false, false)

            val heightProperty = PropertyFactory.create("attachmentHeight", intType, collectionType, null, true, false, false)

            // attachmentSize uses the same integer type as width and height even though its Kotlin
            // field is a Long.
            val sizeProperty = PropertyFactory.create("attachmentSize", intType, collectionType, null, true, false, false)
            // Properties are handed over in a fixed order. Adding a property means adding it here,
            // in schemaFields, and as a field with its own accessor pair.
            val currentList = listOf(idProperty, urlProperty, hashProperty, extensionProperty, widthProperty, heightProperty, sizeProperty)

            // The returned ObjectSchemaInfo pairs the class info built above with this property
            // list.
            return ObjectSchemaInfo(classInfo, currentList)
        }

        /**
         * Returns an unbound instance, so its accessors work on the plain fields until
         * setRealmReference is called.
         */
        override fun createInstance(): Any  = RLEncodedAttachment()
        override fun getClassSchema(): KMutableProperty1<*, *>? = null
    }

    /**
     * Copies every value from an EncodedAttachment through the setters, starting with the id. On
     * an unbound object this only fills the fields. On a bound one, each setter writes to realm
     * and can throw. Any item that is not an EncodedAttachment fails the cast with a
     * ClassCastException before anything is written.
     */
    final override fun setValuesFrom(
        realm: RealmWriteScope,
        item: RealmModel,
        updatePolicy: UpdateContext
    ) {
        val input: EncodedAttachment = item as EncodedAttachment
        setAttachmentId(input.attachmentId)
        setAttachmentUrl(input.attachmentUrl)
        setAttachmentHash(input.attachmentHash)
        setAttachmentExtension(input.attachmentExtension)
        setAttachmentWidth(input.attachmentWidth)
        setAttachmentHeight(input.attachmentHeight)
        setAttachmentSize(input.attachmentSize)
    }

    final override suspend fun populateFrom(
        realm: RealmMutableContext,
        first: Map<*, *>,
        second: Map<*, *>,
        third: Map<*, *>
    ): ManagedRealmObject? {
        com.facebook.imagepipeline.nativecode.c_2.e0(this)
    }

    /**
     * Builds a detached EncodedAttachment from the getters, so a bound object yields the values
     * currently in realm rather than the plain fields. The !! on the id throws a
     * NullPointerException if the stored id reads back as null.
     */
    final override fun toUnmanaged(): RealmModel {
    return EncodedAttachment(attachmentId = getAttachmentId()!!, attachmentUrl = getAttachmentUrl(), attachmentHash = getAttachmentHash(), attachmentExtension = getAttachmentExtension(), attachmentWidth = getAttachmentWidth(), attachmentHeight = getAttachmentHeight(), attachmentSize = getAttachmentSize())

    }

    final override fun copyFrom(
        realm: RealmWriteScope,
        `object`: Any?,
        update: KClass<*>,
    ): Any? {
        return com.facebook.imagepipeline.nativecode.c_2.D(realm, `object`, update)
    }

    /**
     * Unbound, this returns the field. Bound, it resolves the property key by the schema name
     * "id", reads the value into a fresh realm_value_t through the object's native pointer, and
     * decodes it as a string. The other getters follow the same steps and differ only in property
     * name and decoding.
     */
    fun getAttachmentId(): String? {
        val realmModelReference = realmObject
        if (realmModelReference == null) {
            return attachmentId
        }

        // The lookup is by schema name, so renaming the Kotlin field does not affect it, but
        // renaming the schema property without changing this string would break the read.
        val propertyKey = realmModelReference.propertyInfo("id")
        val realmPtr = realmModelReference.objectPointer

        // A new output struct is made on every call; it is filled in place by realm_get_value and
        // then inspected.
        val output: realm_value_t = ValueHelpers.newValue(realmPtr, "obj")
        realmcJNI.realm_get_value(realmPtr.ptr, propertyKey.key, output.a, output)
        // A type tag of 0 marks a null value.
        return if (realmcJNI.realm_value_t_type_get(output.a, output) == 0) null
            else realmcJNI.realm_value_t_string_get(output.a, output)
    }

    /**
     * All setters share this shape. Unbound, the field is assigned. Bound, checkValid runs before
     * any native access so an invalid object fails first, then the property key is resolved and
     * the value is written. The non-null parameter means null can never be stored through this
     * setter.
     */
    fun setAttachmentId(value: String) {
        val realmModelReference = realmObject
        if (realmModelReference == null) {
            attachmentId = value
        } else {
            realmModelReference.checkValid()
            val propertyKey = realmModelReference.propertyInfo("id")
            val realmModelProperties = realmModelReference.classMetadata
            val primaryKeyProperty = realmModelProperties.primaryKey
            // A primary key is only compared when the class metadata declares one. Without one,
            // primaryKey stays null and the check below is skipped.
            val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.key) else null
            val key = propertyKey.key
            // Writing to the property that holds the primary key is refused with an
            // IllegalArgumentException naming the class and that property, before any memory is
            // allocated.
            if (primaryKey != null && p_2.a(key, primaryKey)) {
                throw IllegalArgumentException("Cannot update primary key property '${realmModelReference.className}.${realmModelProperties.propertyByKey(primaryKey.a)!!.name}'")
            }


            val updatePolicy = UpdatePolicy.ERROR

            // The transport value is allocated from this allocator and is only needed for the
            // duration of the realm_set_value call.
            val memTrackingAllocator = ValueHelpers.newAllocator()
            try {

                // The string is wrapped in a realm_value_t tied to this allocator. It stays valid
                // until the free in the finally block below.
                val transport: realm_value_t = RealmValueFactory.stringValue(memTrackingAllocator, value, realmModelReference, "obj", "transport")
                val obj = realmModelReference.objectPointer
                realmcJNI.realm_set_value(ValueHelpers.nativePointer(transport, "value", obj, "<this>"), key, transport.a, transport, false)
            } finally {
                // Freed in finally, so the allocator is released whether realm_set_value succeeds
                // or throws.
                memTrackingAllocator.free()
            }
        }
    }

    /**
     * Same read path as getAttachmentId, for the "attachmentUrl" property. A stored null comes
     * back as Kotlin null.
     */
    fun getAttachmentUrl(): String? {
        val realmModelReference = realmObject
        if (realmModelReference == null) {
            return attachmentUrl
        }

        val propertyKey = realmModelReference.propertyInfo("attachmentUrl")
        val realmPtr = realmModelReference.objectPointer

        val output: realm_value_t = ValueHelpers.newValue(realmPtr, "obj")
        realmcJNI.realm_get_value(realmPtr.ptr, propertyKey.key, output.a, output)
        return if (realmcJNI.realm_value_t_type_get(output.a, output) == 0) null
            else realmcJNI.realm_value_t_string_get(output.a, output)
    }

    /**
     * Unlike the id setter, this accepts null. For example, setAttachmentUrl(null) on a bound
     * object stores a null transport, and getAttachmentUrl then sees type tag 0 and returns null.
     */
    fun setAttachmentUrl(value: String?) {
        val realmModelReference = realmObject
        if (realmModelReference == null) {
            attachmentUrl = value
        } else {
            realmModelReference.checkValid()
            val propertyKey = realmModelReference.propertyInfo("attachmentUrl")
            val realmModelProperties = realmModelReference.classMetadata
            val primaryKeyProperty = realmModelProperties.primaryKey
            val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.key) else null
            val key = propertyKey.key
            if (primaryKey != null && p_2.a(key, primaryKey)) {
                throw IllegalArgumentException("Cannot update primary key property '${realmModelReference.className}.${realmModelProperties.propertyByKey(primaryKey.a)!!.name}'")
            }


            val updatePolicy = UpdatePolicy.ERROR

            val memTrackingAllocator = ValueHelpers.newAllocator()
            try {

                val obj = realmModelReference.objectPointer
                // The transport kind is picked from the value: a null transport for null, a string
                // transport otherwise.
                val transport: realm_value_t = if (value == null) {
                    RealmValueFactory.nullValue(memTrackingAllocator, realmModelReference, "obj", "transport")
                } else {
                    RealmValueFactory.stringValue(memTrackingAllocator, value, realmModelReference, "obj", "transport")
                }
                realmcJNI.realm_set_value(ValueHelpers.nativePointer(transport, "value", obj, "<this>"), key, transport.a, transport, false)
            } finally {
                memTrackingAllocator.free()
            }
        }
    }

    /**
     * Reads "attachmentHash" the same way as the URL getter, returning null for a stored null.
     */
    fun getAttachmentHash(): String? {
        val realmModelReference = realmObject
        if (realmModelReference == null) {
            return attachmentHash
        }

        val propertyKey = realmModelReference.propertyInfo("attachmentHash")
        val realmPtr = realmModelReference.objectPointer

        val output: realm_value_t = ValueHelpers.newValue(realmPtr, "obj")
        realmcJNI.realm_get_value(realmPtr.ptr, propertyKey.key, output.a, output)
        return if (realmcJNI.realm_value_t_type_get(output.a, output) == 0) null
            else realmcJNI.realm_value_t_string_get(output.a, output)
    }

    /**
     * Same steps and null handling as setAttachmentUrl, applied to the "attachmentHash" property.
     */
    fun setAttachmentHash(value: String?) {
        val realmModelReference = realmObject
        if (realmModelReference == null) {
            attachmentHash = value
        } else {
            realmModelReference.checkValid()
            val propertyKey = realmModelReference.propertyInfo("attachmentHash")
            val realmModelProperties = realmModelReference.classMetadata
            val primaryKeyProperty = realmModelProperties.primaryKey
            val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.key) else null
            val key = propertyKey.key
            if (primaryKey != null && p_2.a(key, primaryKey)) {
                throw IllegalArgumentException("Cannot update primary key property '${realmModelReference.className}.${realmModelProperties.propertyByKey(primaryKey.a)!!.name}'")
            }


            val updatePolicy = UpdatePolicy.ERROR

            val memTrackingAllocator = ValueHelpers.newAllocator()
            try {

                val obj = realmModelReference.objectPointer
                val transport: realm_value_t = if (value == null) {
                    RealmValueFactory.nullValue(memTrackingAllocator, realmModelReference, "obj", "transport")
                } else {
                    RealmValueFactory.stringValue(memTrackingAllocator, value, realmModelReference, "obj", "transport")
                }
                realmcJNI.realm_set_value(ValueHelpers.nativePointer(transport, "value", obj, "<this>"), key, transport.a, transport, false)
            } finally {
                memTrackingAllocator.free()
            }
        }
    }

    /**
     * Reads "attachmentExtension" the same way as the other string getters.
     */
    fun getAttachmentExtension(): String? {
        val realmModelReference = realmObject
        if (realmModelReference == null) {
            return attachmentExtension
        }

        val propertyKey = realmModelReference.propertyInfo("attachmentExtension")
        val realmPtr = realmModelReference.objectPointer

        val output: realm_value_t = ValueHelpers.newValue(realmPtr, "obj")
        realmcJNI.realm_get_value(realmPtr.ptr, propertyKey.key, output.a, output)
        return if (realmcJNI.realm_value_t_type_get(output.a, output) == 0) null
            else realmcJNI.realm_value_t_string_get(output.a, output)
    }

    /**
     * Same steps and null handling as setAttachmentUrl, applied to the "attachmentExtension"
     * property.
     */
    fun setAttachmentExtension(value: String?) {
        val realmModelReference = realmObject
        if (realmModelReference == null) {
            attachmentExtension = value
        } else {
            realmModelReference.checkValid()
            val propertyKey = realmModelReference.propertyInfo("attachmentExtension")
            val realmModelProperties = realmModelReference.classMetadata
            val primaryKeyProperty = realmModelProperties.primaryKey
            val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.key) else null
            val key = propertyKey.key
            if (primaryKey != null && p_2.a(key, primaryKey)) {
                throw IllegalArgumentException("Cannot update primary key property '${realmModelReference.className}.${realmModelProperties.propertyByKey(primaryKey.a)!!.name}'")
            }


            val updatePolicy = UpdatePolicy.ERROR

            val memTrackingAllocator = ValueHelpers.newAllocator()
            try {

                val obj = realmModelReference.objectPointer
                val transport: realm_value_t = if (value == null) {
                    RealmValueFactory.nullValue(memTrackingAllocator, realmModelReference, "obj", "transport")
                } else {
                    RealmValueFactory.stringValue(memTrackingAllocator, value, realmModelReference, "obj", "transport")
                }
                realmcJNI.realm_set_value(ValueHelpers.nativePointer(transport, "value", obj, "<this>"), key, transport.a, transport, false)
            } finally {
                memTrackingAllocator.free()
            }
        }
    }

    /**
     * The stored integer is read as a Long and narrowed with toInt, which keeps only the low 32
     * bits. For example, a stored 4294967297 reads back as 1, while any value written through
     * setAttachmentWidth round-trips unchanged.
     */
    fun getAttachmentWidth(): Int? {
        val realmModelReference = realmObject
        if (realmModelReference == null) {
            return attachmentWidth
        }

        val propertyKey = realmModelReference.propertyInfo("attachmentWidth")
        val realmPtr = realmModelReference.objectPointer

        val output: realm_value_t = ValueHelpers.newValue(realmPtr, "obj")
        realmcJNI.realm_get_value(realmPtr.ptr, propertyKey.key, output.a, output)
        return if (realmcJNI.realm_value_t_type_get(output.a, output) == 0) null
            else realmcJNI.realm_value_t_integer_get(output.a, output).toInt()
    }

    /**
     * Unbound, the Int is kept as is in the field. Bound, it is widened first; for example, 1920
     * becomes 1920L and goes out through the long transport.
     */
    fun setAttachmentWidth(value: Int?) {
        val realmModelReference = realmObject
        if (realmModelReference == null) {
            attachmentWidth = value
        } else {
            // number is null exactly when value is null, which is what selects the null transport
            // below.
            val number: Long? = value?.toLong()
            realmModelReference.checkValid()
            val propertyKey = realmModelReference.propertyInfo("attachmentWidth")
            val realmModelProperties = realmModelReference.classMetadata
            val primaryKeyProperty = realmModelProperties.primaryKey
            val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.key) else null
            val key = propertyKey.key
            if (primaryKey != null && p_2.a(key, primaryKey)) {
                throw IllegalArgumentException("Cannot update primary key property '${realmModelReference.className}.${realmModelProperties.propertyByKey(primaryKey.a)!!.name}'")
            }


            val updatePolicy = UpdatePolicy.ERROR

            val memTrackingAllocator = ValueHelpers.newAllocator()
            try {

                val obj = realmModelReference.objectPointer
                // The null case is tested first, so the later branches only ever see a non-null
                // number.
                val transport: realm_value_t = when {
                    number == null -> RealmValueFactory.nullValue(memTrackingAllocator, realmModelReference, "obj", "transport")
                    // Byte arrays use their own transport.
                    (number as Any) is ByteArray -> RealmValueFactory.bytesValue(memTrackingAllocator, number as Any as ByteArray, realmModelReference, "obj", "transport")
                    else -> RealmValueFactory.longValue(memTrackingAllocator, number, realmModelReference, "obj", "transport")
                }
                realmcJNI.realm_set_value(ValueHelpers.nativePointer(transport, "value", obj, "<this>"), key, transport.a, transport, false)
            } finally {
                memTrackingAllocator.free()
            }
        }
    }

    /**
     * Same read and toInt narrowing as getAttachmentWidth, for the "attachmentHeight" property.
     */
    fun getAttachmentHeight(): Int? {
        val realmModelReference = realmObject
        if (realmModelReference == null) {
            return attachmentHeight
        }

        val propertyKey = realmModelReference.propertyInfo("attachmentHeight")
        val realmPtr = realmModelReference.objectPointer

        val output: realm_value_t = ValueHelpers.newValue(realmPtr, "obj")
        realmcJNI.realm_get_value(realmPtr.ptr, propertyKey.key, output.a, output)
        return if (realmcJNI.realm_value_t_type_get(output.a, output) == 0) null
            else realmcJNI.realm_value_t_integer_get(output.a, output).toInt()
    }

    /**
     * Same widening and write path as setAttachmentWidth, for the "attachmentHeight" property.
     */
    fun setAttachmentHeight(value: Int?) {
        val realmModelReference = realmObject
        if (realmModelReference == null) {
            attachmentHeight = value
        } else {
            val number: Long? = value?.toLong()
            realmModelReference.checkValid()
            val propertyKey = realmModelReference.propertyInfo("attachmentHeight")
            val realmModelProperties = realmModelReference.classMetadata
            val primaryKeyProperty = realmModelProperties.primaryKey
            val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.key) else null
            val key = propertyKey.key
            if (primaryKey != null && p_2.a(key, primaryKey)) {
                throw IllegalArgumentException("Cannot update primary key property '${realmModelReference.className}.${realmModelProperties.propertyByKey(primaryKey.a)!!.name}'")
            }


            val updatePolicy = UpdatePolicy.ERROR

            val memTrackingAllocator = ValueHelpers.newAllocator()
            try {

                val obj = realmModelReference.objectPointer
                val transport: realm_value_t = when {
                    number == null -> RealmValueFactory.nullValue(memTrackingAllocator, realmModelReference, "obj", "transport")
                    // Byte arrays use their own transport.
                    (number as Any) is ByteArray -> RealmValueFactory.bytesValue(memTrackingAllocator, number as Any as ByteArray, realmModelReference, "obj", "transport")
                    else -> RealmValueFactory.longValue(memTrackingAllocator, number, realmModelReference, "obj", "transport")
                }
                realmcJNI.realm_set_value(ValueHelpers.nativePointer(transport, "value", obj, "<this>"), key, transport.a, transport, false)
            } finally {
                memTrackingAllocator.free()
            }
        }
    }

    /**
     * Returns the stored integer as a Long with no narrowing, so the full 64-bit range is kept.
     */
    fun getAttachmentSize(): Long? {
        val realmModelReference = realmObject
        if (realmModelReference == null) {
            return attachmentSize
        }

        val propertyKey = realmModelReference.propertyInfo("attachmentSize")
        val realmPtr = realmModelReference.objectPointer

        val output: realm_value_t = ValueHelpers.newValue(realmPtr, "obj")
        realmcJNI.realm_get_value(realmPtr.ptr, propertyKey.key, output.a, output)
        return if (realmcJNI.realm_value_t_type_get(output.a, output) == 0) null
            else realmcJNI.realm_value_t_integer_get(output.a, output)
    }

    /**
     * No conversion is needed since the field is already a Long. A null value selects the null
     * transport, and any other value goes out through the long transport.
     */
    fun setAttachmentSize(value: Long?) {
        val realmModelReference = realmObject
        if (realmModelReference == null) {
            attachmentSize = value
        } else {
            realmModelReference.checkValid()
            val propertyKey = realmModelReference.propertyInfo("attachmentSize")
            val realmModelProperties = realmModelReference.classMetadata
            val primaryKeyProperty = realmModelProperties.primaryKey
            val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.key) else null
            val key = propertyKey.key
            if (primaryKey != null && p_2.a(key, primaryKey)) {
                throw IllegalArgumentException("Cannot update primary key property '${realmModelReference.className}.${realmModelProperties.propertyByKey(primaryKey.a)!!.name}'")
            }


            val updatePolicy = UpdatePolicy.ERROR

            val memTrackingAllocator = ValueHelpers.newAllocator()
            try {

                val obj = realmModelReference.objectPointer
                // The null check comes first, so the casts in the following branches never see
                // null.
                val transport: realm_value_t = when {
                    value == null -> RealmValueFactory.nullValue(memTrackingAllocator, realmModelReference, "obj", "transport")
                    // Byte arrays use their own transport.
                    (value as Any) is ByteArray -> RealmValueFactory.bytesValue(memTrackingAllocator, value as Any as ByteArray, realmModelReference, "obj", "transport")
                    else -> RealmValueFactory.longValue(memTrackingAllocator, value, realmModelReference, "obj", "transport")
                }
                realmcJNI.realm_set_value(ValueHelpers.nativePointer(transport, "value", obj, "<this>"), key, transport.a, transport, false)
            } finally {
                memTrackingAllocator.free()
            }
        }
    }



    /**
     * An object always equals itself. Otherwise, equality needs the same runtime class, a valid
     * other object and matching versions, and only then compares the two b_2.M results. Objects of
     * different classes or versions are unequal even when their fields match. Only the other
     * object's validity is checked, not this one's.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other != null && javaClass == other.javaClass) {
            // Safe only because of the class check above, which ensures other has this object's
            // class and so is a RealmObjectBase.
            other as RealmObjectBase
            if (ObjectState.isValid(other) && ObjectState.version(this) == ObjectState.version(other)) {
                return com.facebook.imagepipeline.nativecode.b_2.M(this) == com.facebook.imagepipeline.nativecode.b_2.M(other)
            }
        }
        return false
    }

    /**
     * Both hashCode and toString delegate to ObjectIdentity with this instance rather than reading
     * the fields here. Any change to equals should be checked against hashCodeOf so that equal
     * objects still hash alike.
     */
    final override fun hashCode(): Int = ObjectIdentity.hashCodeOf(this)
    final override fun toString(): String = ObjectIdentity.toStringOf(this)

}
