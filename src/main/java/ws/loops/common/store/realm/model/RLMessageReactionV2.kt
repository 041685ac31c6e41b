/*
 * Defines a storable message reaction whose instances run in one of two modes, chosen by whether
 * objectReference is set. While it is null, every property reads and writes plain Kotlin fields;
 * once set, the _id accessors go through native realm_get_value and realm_set_value calls on the
 * referenced object. The companion describes the class to the storage layer: its name, a map from
 * property names to value types and accessors, the primary key accessor, the class kind and a
 * schema with nine properties. Equality relies on ObjectIdentity validity and version checks
 * before comparing derived values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ws.loops.common.store.realm.model

import alloc.AllocationScope
import core.DomainItem
import domain.ItemOptions
import domain.ReactionItem
import identity.ObjectIdentity
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.H_2
import io.realm.kotlin.internal.interop.I_2
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.t_2
import kinds.ClassKind
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import managed.ManagedCompanion
import managed.ManagedObject
import managed.ManagedObjects
import managed.ObjectReference
import managed.RealmHandle
import managed.RealmScope
import mapping.DomainModel
import mapping.DomainModelCompanion
import nativeops.NativeHelpers
import policy.WritePolicy
import properties.PropertyInfoFactory
import schema.ModelSchema
import sets.StoredSets
import storage.BaseStoredObject
import storage.StoredObject
import storage.StoredSet
import text.StringHelpers
import transport.TransportHelpers

class RLMessageReactionV2 : DomainModel<ReactionItem>, StoredObject, ManagedObject {
    /**
     * Null means the object is unmanaged; the _id getter and setter test it first to pick between
     * the backing field and native storage.
     */
    override var objectReference: ObjectReference? = null

    /**
     * The StringHelpers.newId default is seen only while objectReference is null, because managed
     * reads ignore the backing field.
     */
    var _id: String? = StringHelpers.newId("toString(...)")
        get() {
            // Without a reference the getter returns the backing field, so unmanaged reads never
            // reach native code.
            val reference = objectReference ?: return field
            val property = reference.propertyKey("_id")
            val pointer = reference.objectPointer
            // A native value struct receives the stored _id, and its type tag is then read to tell
            // null from a string.
            val value = NativeHelpers.newValue(pointer, "obj")
            val objectPtr = pointer.ptr
            I_2.a
            realmcJNI.realm_get_value(objectPtr, property.key, value.a, value)
            val type = realmcJNI.realm_value_t_type_get(value.a, value)
            H_2.b
            // Value type 0 stands for a null value
            val present = if (type == 0) null else value
            // Only a non-null tag is read as a string, so a null column yields Kotlin null rather
            // than an error.
            return if (present != null) realmcJNI.realm_value_t_string_get(present.a, present) else null
        }
        set(value) {
            val reference = objectReference
            // Unmanaged objects keep the value in the backing field and skip all native work.
            if (reference == null) {
                field = value
                return
            }
            // Validity is checked before any property or metadata lookup on the reference.
            reference.checkValid()
            val property = reference.propertyKey("_id")
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            // The class may have no primary key, in which case primaryKey stays null and the
            // comparison below is skipped.
            val primaryKey = if (primaryKeyProperty != null) {
                io.realm.kotlin.internal.interop.p_2(primaryKeyProperty.key)
            } else {
                null
            }
            val propertyKey = property.key
            // When _id is the primary key, every write to a managed object throws here, so _id can
            // change only before the object is managed.
            if (primaryKey != null && io.realm.kotlin.internal.interop.p_2.a(propertyKey, primaryKey)) {
                val primaryProperty = metadata.getByKey(primaryKey.a)!!
                // For a class named RLMessageReactionV2 and property _id, the message reads
                // "Cannot update primary key property 'RLMessageReactionV2._id'".
                throw IllegalArgumentException(
                    StringHelpers.appendClosing(
                        StringBuilder("Cannot update primary key property '")
                            .append(reference.className).append('.'),
                        primaryProperty.name,
                        '\'',
                    ),
                )
            }
            WritePolicy.ERROR
            // The scope owns the native transport built from the string; it is released only after
            // realm_set_value has consumed it.
            val scope: AllocationScope = NativeHelpers.openScope()
            val transport = TransportHelpers.stringTransport(scope, value, reference, "obj", "transport")
            val pointer = reference.objectPointer
            val objectPtr = NativeHelpers.pointerOf(transport, "value", pointer, "<this>")
            I_2.a
            realmcJNI.realm_set_value(objectPtr, propertyKey, transport.a, transport, false)
            // The transport and its pointer must not be used after this free.
            scope.free()
        }

    /**
     * Unlike _id, this and the remaining properties are plain fields with no reference-based path,
     * so they only ever hold in-memory values.
     */
    var reaction: String = ""

    var senderId: String? = null

    var messageSenderId: String? = null

    var messageId: String? = null

    var channelId: String? = null

    var createdAt: Long = 0L

    var updatedAt: Long = 0L

    /**
     * fieldMap records String as the type for subs, the element type, while schema declares it as
     * a string set.
     */
    var subs: StoredSet<String> = StoredSets.storedSetOf()

    override fun updateFrom(realm: RealmHandle, item: ReactionItem, options: ItemOptions) {
        TODO("Not yet implemented")
    }

    override suspend fun resolveWith(
        context: RealmScope,
        first: Map<*, *>,
        second: Map<*, *>,
        third: Map<*, *>,
    ): Any? = com.facebook.imagepipeline.nativecode.c_2.e0(this)

    override fun toItem(): ReactionItem {
        TODO("Not yet implemented")
    }

    /**
     * Lookup is passed through unchanged with the realm, key and requested class.
     */
    override fun findIn(realm: RealmHandle, key: Any?, type: KClass<*>): Any? {
        return com.facebook.imagepipeline.nativecode.c_2.D(realm, key, type)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Objects of other runtime classes, including subclasses, are never equal to this one.
        if (other != null && javaClass == other.javaClass) {
            val otherObject = other as BaseStoredObject
            // The other object must be valid and share this object's version; otherwise the method
            // falls through to false.
            if (ObjectIdentity.isValid(otherObject) &&
                ObjectIdentity.versionOf(this) == ObjectIdentity.versionOf(otherObject)
            ) {
                return com.facebook.imagepipeline.nativecode.b_2.M(this) ==
                    com.facebook.imagepipeline.nativecode.b_2.M(otherObject)
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return ManagedObjects.hashCodeOf(this)
    }

    override fun toString(): String {
        return ManagedObjects.describe(this)
    }

    companion object : DomainModelCompanion, ManagedCompanion {
        private val reactionClass: KClass<RLMessageReactionV2> = RLMessageReactionV2::class
        private val reactionClassName: String = "RLMessageReactionV2"
        /**
         * Keys match the property names used in schema, in the same order, so name lookups and
         * schema entries line up.
         */
        private val fieldMap: Map<String, Pair<KClass<*>, KMutableProperty1<RLMessageReactionV2, *>>> = mapOf(
            "_id" to (String::class to RLMessageReactionV2::_id),
            "reaction" to (String::class to RLMessageReactionV2::reaction),
            "senderId" to (String::class to RLMessageReactionV2::senderId),
            "messageSenderId" to (String::class to RLMessageReactionV2::messageSenderId),
            "messageId" to (String::class to RLMessageReactionV2::messageId),
            "channelId" to (String::class to RLMessageReactionV2::channelId),
            "createdAt" to (Long::class to RLMessageReactionV2::createdAt),
            "updatedAt" to (Long::class to RLMessageReactionV2::updatedAt),
            "subs" to (String::class to RLMessageReactionV2::subs),
        )
        /**
         * This is the accessor primaryKey returns, pointing at the same _id property the class
         * info in schema names.
         */
        private val idProperty: KMutableProperty1<RLMessageReactionV2, *> = RLMessageReactionV2::_id
        private val kind: ClassKind = ClassKind.STANDARD

        override fun fieldName(name: String): String =
            com.facebook.imagepipeline.nativecode.b_2.R(this, name)

        override fun className(): String {
            return reactionClassName
        }

        override fun modelClass(): KClass<*> {
            return reactionClass
        }

        override fun fields(): Map<String, Pair<KClass<*>, KMutableProperty1<RLMessageReactionV2, *>>> {
            return fieldMap
        }

        override fun classKind(): ClassKind {
            return kind
        }

        override fun schema(): ModelSchema {
            // The class key from t_2.c() is passed into the class info below.
            val classKey = t_2.c()
            val classInfo = io.realm.kotlin.internal.interop.b_2(
                "RLMessageReactionV2",
                "_id",
                9L,
                0L,
                classKey,
                0,
            )
            val stringType = PropertyType.RLM_PROPERTY_TYPE_STRING
            val noCollection = CollectionType.RLM_COLLECTION_TYPE_NONE
            // Among all nine entries, _id alone passes true as the sixth argument.
            val idInfo = PropertyInfoFactory.create("_id", stringType, noCollection, null, false, true, false)
            val reactionInfo = PropertyInfoFactory.create("reaction", stringType, noCollection, null, false, false, false)
            // Only the four String? properties (senderId, messageSenderId, messageId, channelId)
            // pass true as the fifth argument, matching their nullable Kotlin types.
            val senderIdInfo = PropertyInfoFactory.create("senderId", stringType, noCollection, null, true, false, false)
            val messageSenderIdInfo =
                PropertyInfoFactory.create("messageSenderId", stringType, noCollection, null, true, false, false)
            val messageIdInfo = PropertyInfoFactory.create("messageId", stringType, noCollection, null, true, false, false)
            val channelIdInfo = PropertyInfoFactory.create("channelId", stringType, noCollection, null, true, false, false)
            // createdAt and updatedAt are Kotlin Long fields described with the INT property type.
            val intType = PropertyType.RLM_PROPERTY_TYPE_INT
            val createdAtInfo = PropertyInfoFactory.create("createdAt", intType, noCollection, null, false, false, false)
            val updatedAtInfo = PropertyInfoFactory.create("updatedAt", intType, noCollection, null, false, false, false)
            // subs is the only property declared with a collection type, a set of strings.
            val subsInfo = PropertyInfoFactory.create(
                "subs",
                stringType,
                CollectionType.RLM_COLLECTION_TYPE_SET,
                null,
                false,
                false,
                false,
            )
            // The list order matches fieldMap, so index-based consumers see the same property
            // sequence.
            val properties = listOf(
                idInfo,
                reactionInfo,
                senderIdInfo,
                messageSenderIdInfo,
                messageIdInfo,
                channelIdInfo,
                createdAtInfo,
                updatedAtInfo,
                subsInfo,
            )
            return ModelSchema(classInfo, properties)
        }

        override fun newInstance(): Any {
            // The new instance has objectReference null, so it starts unmanaged with only
            // in-memory values.
            return RLMessageReactionV2()
        }

        override fun primaryKey(): KMutableProperty1<RLMessageReactionV2, *> {
            return idProperty
        }
    }
}
