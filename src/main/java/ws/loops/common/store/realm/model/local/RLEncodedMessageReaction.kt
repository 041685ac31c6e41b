// LongPointerWrapper.ptr is internal to the Realm interop module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ws.loops.common.store.realm.model.local

import Ud.l_2
import builders.PropertyInfoFactory
import classes.UserStatus
import conversion.MessageUtils
import app.dispatch2.ChangeNotifiable
import core.RealmClassDescriptorProvider
import app.dispatch2.RealmCollectionFactory
import core.RealmContext
import app.dispatch2.RealmObjectReference
import app.channel.sync.NamedItem
import app.flow.StateResultContinuation
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmc
import io.realm.kotlin.internal.interop.u_2
import java.util.UUID
import kinds.StorageMode
import kotlin.reflect.KClass
import links.embeddedToObject
import links.getObjectIdentifierOrNull
import links.linkToObject
import mapping.RealmObject
import metadata.SchemaDescriptor
import objects.AccountDetailsFlowCollector
import objects.EmbeddedObject
import org.joda.time.DateTime
import outline.Outlines
import policy.CopyContext
import app.nav.UpdatePolicy
import store.realm.properties.EncodedMessageReactionIdProperty
import store.realm.properties.ReactionCreatedAtProperty
import store.realm.properties.ReactionProperty
import store.realm.properties.ReactionSenderProperty
import store.realm.properties.ReactionUpdatedAtProperty
import state.isValidObject
import state.objectVersion
import transport.RealmValueConverter
import ws.loops.common.model.local.EncodedMessageReaction
import ws.loops.common.model.local.EncodedPublicUserProfile

/**
 * Embedded Realm object for a message reaction. While unmanaged the values live in the
 * local fields; once attached to a realm they are read and written through the object reference.
 */
class RLEncodedMessageReaction() : RealmObject, EmbeddedObject, ChangeNotifiable {

    /**
     * Holds the id only while the object is unmanaged. It starts as a random UUID string, so a
     * fresh instance has a non-empty id before copyFrom or setId runs. getId returns it only when
     * objectReference is null.
     */
    @JvmField
    var cachedId: String = UUID.randomUUID().toString()
    /**
     * Unmanaged value of the reaction text, returned by getReaction while objectReference is null.
     * It stays empty until setReaction stores a value.
     */
    @JvmField
    var cachedReaction: String = ""
    /**
     * Unmanaged holder for the sender. Once the object is managed, setSender writes into the realm
     * instead and getSender reads the link from there, so this field is no longer updated.
     */
    @JvmField
    var sender: RLEncodedPublicUserProfile? = null
    /**
     * Epoch milliseconds, as copyFrom stores DateTime.millis here and toModel rebuilds a DateTime
     * from it; used only while unmanaged.
     */
    @JvmField
    var createdAt: Long = 0
    /**
     * Epoch milliseconds for the last update, with the same managed and unmanaged split as
     * createdAt.
     */
    @JvmField
    var updatedAt: Long = 0

    /**
     * The switch for every accessor below: null means values live in the fields above, non-null
     * means reads and writes go through the native object pointer it wraps.
     */
    override var objectReference: RealmObjectReference<out RLEncodedMessageReaction>? = null

    /**
     * Copies a domain reaction into this object through the setters, so the same code fills both
     * an unmanaged instance and a managed one. The cast fails with ClassCastException for any
     * other NamedItem type.
     */
    override fun copyFrom(realm: RealmContext, userObject: NamedItem, updatePolicy: NamedItem?) {

        val reaction = userObject as EncodedMessageReaction

        this.setId(reaction.label)
        this.setReaction(reaction.reaction)

        // Each non-null sender is copied into a new RLEncodedPublicUserProfile by
        // MessageUtils.copyProfile. A null sender stays null, and setSender then clears the link
        // when managed.
        val senderRL = reaction.sender?.let {
            val senderObject = RLEncodedPublicUserProfile()
            MessageUtils.copyProfile(
                senderObject, realm, it
            )
            senderObject
        }

        this.setSender(senderRL)
        // For example, an instant one second after the Unix epoch gives millis 1000, which
        // getCreatedAt later returns unchanged.
        this.setCreatedAt(reaction.createdAt.millis)
        this.setUpdatedAt(reaction.updatedAt.millis)

    }

    /**
     * Conversion of arbitrary values is delegated entirely to MessageUtils using the realm context
     * and target class.
     */
    override fun toRealmValue(realm: RealmContext, value: Any?, clazz: KClass<*>): Any? {
        return MessageUtils.convertToRealmValue(realm, value, clazz)
    }

    /**
     * This type is not built through this path; the call just returns whatever
     * MessageUtils.failUnsupported yields for this object.
     */
    override fun instantiate(
        schema: CopyContext,
        propertyMetadata: Map<*, *>,
        propertyColumns: Map<*, *>,
        linkingColumns: Map<*, *>,
        updatePolicy: StateResultContinuation
    ): Any {
        return MessageUtils.failUnsupported(this)
    }

    /**
     * Managed path: looks up the column key of "id", reads the native value into a fresh
     * realm_value_t, and returns its string, or null when the stored value is null. Unmanaged
     * path: returns cachedId. Unlike getSender, no validity check is made before reading.
     */
    fun getId(): String? {
        return objectReference.let {
            if (it != null) {
                val key = it.propertyInfo("id").key
                val pointer = it.objectPointer as LongPointerWrapper<*>
                val value = realm_value_t()
                realmc.realm_get_value(pointer.ptr, key.key, value)
                // Value type 0 marks a null value.
                if (value.type == 0) null else value.string
            } else {
                cachedId
            }
        }
    }

    /**
     * Unmanaged: stores into cachedId. Managed: checks that the object is still valid, refuses to
     * touch the primary key column, then converts the string to a native value and writes it at
     * the "id" column key.
     */
    fun setId(id: String) {
        val reference = objectReference
        if (reference == null) {
            cachedId = id
        } else {
            reference.checkValid()
            val key = reference.propertyInfo("id").key
            val metadata = reference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            // Guard driven by class metadata: writing the column that the metadata names as
            // primary key raises IllegalArgumentException naming the class and property.
            if (primaryKey != null && key == primaryKey) {
                val primaryKeyInfo = metadata.propertyByKey(primaryKey)!!
                throw IllegalArgumentException(
                    "Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'"
                )
            }
            // The scope is created before conversion so the transport value exists while
            // realm_set_value runs. The finally block calls scope.f() whether or not conversion or
            // the write throws.
            val scope = Outlines.newMemScope()
            try {
                val value = RealmValueConverter.stringTransport(scope, id, reference, "obj", "transport")
                val pointer = reference.objectPointer as LongPointerWrapper<*>
                realmc.realm_set_value(pointer.ptr, key.key, value, false)
            } finally {
                scope.f()
            }
        }
    }

    /**
     * Same read pattern as getId, but for the "reaction" column, with cachedReaction as the
     * unmanaged result.
     */
    fun getReaction(): String? {
        return objectReference.let {
            if (it != null) {
                val key = it.propertyInfo("reaction").key
                val pointer = it.objectPointer as LongPointerWrapper<*>
                val value = realm_value_t()
                realmc.realm_get_value(pointer.ptr, key.key, value)
                if (value.type == 0) null else value.string
            } else {
                cachedReaction
            }
        }
    }

    /**
     * Same write pattern as setId: field write when unmanaged; otherwise a validity check, the
     * primary key guard, and a scoped string conversion written to the "reaction" column.
     */
    fun setReaction(reaction: String) {
        val reference = objectReference
        if (reference == null) {
            cachedReaction = reaction
        } else {
            reference.checkValid()
            val key = reference.propertyInfo("reaction").key
            val metadata = reference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val primaryKeyInfo = metadata.propertyByKey(primaryKey)!!
                throw IllegalArgumentException(
                    "Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'"
                )
            }
            val scope = Outlines.newMemScope()
            try {
                val value = RealmValueConverter.stringTransport(scope, reaction, reference, "obj", "transport")
                val pointer = reference.objectPointer as LongPointerWrapper<*>
                realmc.realm_set_value(pointer.ptr, key.key, value, false)
            } finally {
                scope.f()
            }
        }
    }

    /**
     * Unmanaged: the given profile object itself is stored in the field. Managed and non-null:
     * realm_set_embedded creates a new embedded object in the "sender" slot, and its fields are
     * assigned from the given profile. Managed and null: the value from scope.h() is written to
     * the column.
     */
    fun setSender(encodedPublicUserProfile: RLEncodedPublicUserProfile?) {
        val reference = objectReference
        if (reference == null) {
            sender = encodedPublicUserProfile
        } else {
            val updatePolicy = UpdatePolicy.ALL
            // A new cache map is made on every call, so object mappings from one assignment never
            // carry over to the next.
            val cache = LinkedHashMap<Any?, Any?>()
            reference.checkValid()
            val key = reference.propertyInfo("sender").key
            if (encodedPublicUserProfile != null) {
                val pointer = reference.objectPointer as LongPointerWrapper<*>
                // The embedded object is created in place and then filled from the given one.
                val embedded = realmc.realm_set_embedded(pointer.ptr, key.key)
                // The new embedded pointer is wrapped as an object of the argument's runtime
                // class, with this reference's mediator and owner, so the copied profile belongs
                // to the same realm as this reaction.
                RealmCollectionFactory.assign(
                    embeddedToObject(
                        LongPointerWrapper(embedded),
                        encodedPublicUserProfile::class,
                        reference.mediator,
                        reference.owner
                    ),
                    encodedPublicUserProfile,
                    updatePolicy,
                    cache
                )
            } else {
                val scope = Outlines.newMemScope()
                try {
                    RealmCollectionFactory.setValueTransport(reference, key, scope.h())
                } finally {
                    scope.f()
                }
            }
        }
    }

    /**
     * Managed: validity is checked, then the "sender" column is read. A null value yields null;
     * otherwise the link is resolved by linkToObject into an RLEncodedPublicUserProfile bound to
     * this reference's mediator and owner. Unmanaged: the stored field is returned.
     */
    fun getSender(): RLEncodedPublicUserProfile? {
        return objectReference.let {
            if (it != null) {
                it.checkValid()
                val key = it.propertyInfo("sender").key
                val pointer = it.objectPointer as LongPointerWrapper<*>
                val value = realm_value_t()
                realmc.realm_get_value(pointer.ptr, key.key, value)
                val linked = if (value.type == 0) {
                    null
                } else {
                    val link = realm_value_t()
                    realmc.realm_get_value(pointer.ptr, key.key, link)
                    linkToObject(u_2.a(link), RLEncodedPublicUserProfile::class, it.mediator, it.owner)
                }
                linked as RLEncodedPublicUserProfile?
            } else {
                this.sender
            }
        }
    }

    /**
     * Unmanaged: stores into the field. Managed: same validity check and primary key guard as the
     * string setters, then the value is written at the "createdAt" column key.
     */
    fun setCreatedAt(createdAt: Long) {
        val reference = objectReference
        if (reference == null) {
            this.createdAt = createdAt
        } else {
            // Boxing to Any is what lets the when below test the runtime type. A Long is neither
            // String nor ByteArray, so the else branch with anyTransport is the one taken.
            val boxed: Any = createdAt
            reference.checkValid()
            val key = reference.propertyInfo("createdAt").key
            val metadata = reference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val primaryKeyInfo = metadata.propertyByKey(primaryKey)!!
                throw IllegalArgumentException(
                    "Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'"
                )
            }
            val scope = Outlines.newMemScope()
            try {
                val pointer = reference.objectPointer as LongPointerWrapper<*>
                when (boxed) {
                    is String -> realmc.realm_set_value(
                        pointer.ptr,
                        key.key,
                        RealmValueConverter.stringTransport(scope, boxed, reference, "obj", "transport"),
                        false
                    )
                    is ByteArray -> realmc.realm_set_value(
                        pointer.ptr,
                        key.key,
                        RealmValueConverter.byteArrayTransport(scope, boxed, reference, "obj", "transport"),
                        false
                    )
                    else -> realmc.realm_set_value(
                        pointer.ptr,
                        key.key,
                        RealmValueConverter.anyTransport(scope, boxed, reference, "obj", "transport"),
                        false
                    )
                }
            } finally {
                scope.f()
            }
        }
    }

    /**
     * Managed: reads the integer at the "createdAt" column. If the stored value is null, the !!
     * throws NullPointerException rather than returning a default. Unmanaged: returns the field.
     */
    fun getCreatedAt(): Long {
        return objectReference.let {
            if (it != null) {
                val key = it.propertyInfo("createdAt").key
                val pointer = it.objectPointer as LongPointerWrapper<*>
                val value = realm_value_t()
                realmc.realm_get_value(pointer.ptr, key.key, value)
                val stored: Long? = if (value.type == 0) null else value.integer
                stored!!
            } else {
                this.createdAt
            }
        }
    }

    /**
     * Mirrors setCreatedAt for the "updatedAt" column, including the boxing, the primary key guard
     * and the scoped write.
     */
    fun setUpdatedAt(updatedAt: Long) {
        val reference = objectReference
        if (reference == null) {
            this.updatedAt = updatedAt
        } else {
            val boxed: Any = updatedAt
            reference.checkValid()
            val key = reference.propertyInfo("updatedAt").key
            val metadata = reference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val primaryKeyInfo = metadata.propertyByKey(primaryKey)!!
                throw IllegalArgumentException(
                    "Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'"
                )
            }
            val scope = Outlines.newMemScope()
            try {
                val pointer = reference.objectPointer as LongPointerWrapper<*>
                when (boxed) {
                    is String -> realmc.realm_set_value(
                        pointer.ptr,
                        key.key,
                        RealmValueConverter.stringTransport(scope, boxed, reference, "obj", "transport"),
                        false
                    )
                    is ByteArray -> realmc.realm_set_value(
                        pointer.ptr,
                        key.key,
                        RealmValueConverter.byteArrayTransport(scope, boxed, reference, "obj", "transport"),
                        false
                    )
                    else -> realmc.realm_set_value(
                        pointer.ptr,
                        key.key,
                        RealmValueConverter.anyTransport(scope, boxed, reference, "obj", "transport"),
                        false
                    )
                }
            } finally {
                scope.f()
            }
        }
    }

    /**
     * Mirrors getCreatedAt for "updatedAt": a stored null makes the !! throw.
     */
    fun getUpdatedAt(): Long {
        return objectReference.let {
            if (it != null) {
                val key = it.propertyInfo("updatedAt").key
                val pointer = it.objectPointer as LongPointerWrapper<*>
                val value = realm_value_t()
                realmc.realm_get_value(pointer.ptr, key.key, value)
                val stored: Long? = if (value.type == 0) null else value.integer
                stored!!
            } else {
                this.updatedAt
            }
        }
    }

    /**
     * Equal when both are the same instance, or when both have this exact class, the other is a
     * valid object, both report the same object version, and both return the same object
     * identifier.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
            other != null &&
            javaClass == other.javaClass &&
            (other as AccountDetailsFlowCollector).isValidObject() &&
            this.objectVersion() == other.objectVersion() &&
            this.getObjectIdentifierOrNull() == other.getObjectIdentifierOrNull()

    /**
     * Hashing is delegated so it agrees with the realm-aware equality above.
     */
    override fun hashCode(): Int = RealmCollectionFactory.realmHashCode(this)

    /**
     * The text form is built by RealmCollectionFactory rather than from the fields here.
     */
    override fun toString(): String = RealmCollectionFactory.realmToString(this)

    /**
     * Reads through the getters, so it works both managed and unmanaged. A null id or reaction
     * makes the !! throw. The sender becomes an EncodedPublicUserProfile built from its primary
     * key. The timestamps become DateTime values, for example 1000 gives the instant one second
     * after the epoch.
     */
    override fun toModel(): EncodedMessageReaction {

        return EncodedMessageReaction(
            getId()!!,
            getReaction()!!,
            getSender()?.let { EncodedPublicUserProfile(it.readPrimaryKey()!!) },
            DateTime(getCreatedAt()),
            DateTime(getUpdatedAt())
        )
    }

    /**
     * The class descriptor: the name, Kotlin class, property table, storage mode and schema for
     * this model, plus a factory for unmanaged instances.
     */
    companion object : RealmClassDescriptorProvider {

        @JvmField
        val realmClass: KClass<RLEncodedMessageReaction> = RLEncodedMessageReaction::class
        @JvmField
        val realmClassName: String = "RLEncodedMessageReaction"

        /**
         * Maps each property name to its Kotlin type and property object. The keys must match the
         * names passed to propertyInfo in the accessors and the names in createSchema, or column
         * lookups will not line up.
         */
        @JvmField
        val propertyTypes: Map<String, Pair<KClass<*>, Any>> = mapOf(
            "id" to (String::class to EncodedMessageReactionIdProperty),
            "reaction" to (String::class to ReactionProperty),
            "sender" to (RLEncodedPublicUserProfile::class to ReactionSenderProperty),
            "createdAt" to (Long::class to ReactionCreatedAtProperty),
            "updatedAt" to (Long::class to ReactionUpdatedAtProperty),
        )

        /**
         * Embedded storage matches the EmbeddedObject supertype: instances live inside a parent
         * object, as setSender shows for the profile.
         */
        @JvmField
        val storageMode: StorageMode = StorageMode.EMBEDDED

        /**
         * Returns an unmanaged instance, so its id is a fresh random UUID until copyFrom or setId
         * runs.
         */
        override fun newInstance(): Any {
            return RLEncodedMessageReaction()
        }

        override fun getClassName(): String {
            return realmClassName
        }

        override fun getKClass(): KClass<*> {
            return realmClass
        }

        override fun getProperties(): Map<String, Pair<KClass<*>, Any>> {
            return propertyTypes
        }

        override fun getStorageMode(): StorageMode {
            return storageMode
        }

        /**
         * Declares five properties: two strings, one object link to RLEncodedPublicUserProfile,
         * and two integers. Only "sender" has its first flag set to true; all the other flags are
         * false.
         */
        override fun createSchema(): SchemaDescriptor {
            val properties = listOf(
                PropertyInfoFactory.createPropertyInfo(
                    "id",
                    PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    false,
                    false,
                    false
                ),
                PropertyInfoFactory.createPropertyInfo(
                    "reaction",
                    PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    false,
                    false,
                    false
                ),
                PropertyInfoFactory.createPropertyInfo(
                    "sender",
                    PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    RLEncodedPublicUserProfile::class,
                    true,
                    false,
                    false
                ),
                PropertyInfoFactory.createPropertyInfo(
                    "createdAt",
                    PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    false,
                    false,
                    false
                ),
                PropertyInfoFactory.createPropertyInfo(
                    "updatedAt",
                    PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    false,
                    false,
                    false
                ),
            )

            // The class name here must stay identical to realmClassName, since both name the same
            // schema class.
            val classInfo = UserStatus.createClassInfo(
                "RLEncodedMessageReaction",
                null,
                5L,
                true
            )

            return SchemaDescriptor(classInfo, properties)
        }

        /**
         * No mediator is supplied by this descriptor; the accessors use the mediator from the
         * object reference instead.
         */
        override fun getMediator(): l_2? {
            return null
        }
    }
}
