/*
 * RLPushToken is an embedded Realm record that holds a push token string and a client string, and
 * it works in two modes. While no RealmObjectReference is attached, the getters and setters read
 * and write the plain backing fields. Once setRealmObject supplies a reference, they go through
 * native realmcJNI calls on that object's pointer instead. newRealmItem and copyFrom convert the
 * record to and from a PushToken item. The companion object declares the schema: two string
 * properties, no primary key and the EMBEDDED object type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ws.loops.common.store.realm.model

import classes.ClassInfoFactory
import converters.RealmValueConverter
import app.model2.PushToken
import fields.PropertyFactory
import app.flow.StateResultContinuation
import identity.ObjectIdentity
import importing.ObjectImporter
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import app.channel.sync.NamedItem
import kinds.ObjectType
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import app.realm.properties.ObjectRow
import app.realm.properties.PushTokenClientProperty
import app.realm.properties.PushTokenTokenProperty
import messages.MessageUtils
import nativeaccess.InteropSupport
import objects.AccountData
import objects.ContentLayout
import objects.MutableRealm
import objects.ObjectHelper
import app.dispatch2.RealmObjectReference
import realmapi.AccountDetailsFlowCollector
import realmapi.BaseObject
import schema.ClassSchema
import validity.ObjectValidity

open class RLPushToken: ObjectRow, AccountDetailsFlowCollector, AccountData {
    /**
     * Null means the object is unmanaged. Every getter and setter branches on this field, so
     * attaching a reference switches all later reads and writes to native storage.
     */
    private var realmObject: RealmObjectReference<RLPushToken>? = null
    /**
     * The backing fields are used only while realmObject is null. After attachment they are no
     * longer read, so they can hold values older than the stored ones.
     */
    private var token: String = ""
    private var client: String = ""

    final override fun getRealmObject(): RealmObjectReference<RLPushToken>? = realmObject
    final override fun setRealmObject(reference: RealmObjectReference<RLPushToken>?) { this.realmObject = reference }

    /**
     * Values are read through the getters rather than the fields, so a managed object reports what
     * is stored natively.
     */
    final override fun newRealmItem(): PushToken {
        return PushToken(
            getToken(),
            getClient(),
            1
        )
    }

    /**
     * Only source is read, and it must be a PushToken or the cast throws ClassCastException. Each
     * value goes through its setter, so a managed object writes straight to native storage.
     */
    final override fun copyFrom(realm: MutableRealm, source: NamedItem, previous: NamedItem) {
        val item = source as PushToken
        setToken(item.token)
        setClient(item.client)
    }

    final override fun copyToRealm(realm: MutableRealm, obj: Any, type: KClass<Any>): Any {
        return MessageUtils.copyObject(realm, obj, type)
    }

    /**
     * Two distinct instances are equal only if they are of exactly the same class, the other
     * passes ObjectValidity.isValid, both report the same version and their identifiers match. Any
     * failed check yields false.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as BaseObject
        if (ObjectValidity.isValid(other) &&
            ObjectValidity.versionOf(this) == ObjectValidity.versionOf(other)) {
            return ObjectIdentity.identifierOf(this) ==
                    ObjectIdentity.identifierOf(other)
        }

        return false
    }

    final override fun hashCode(): Int {
        return ObjectHelper.hashCodeOf(this)
    }

    final override fun toString(): String = ObjectHelper.toStringOf(this)

    /**
     * When managed, the method allocates a fresh realm_value_t and asks realm_get_value to fill it
     * with the column given by the "token" property key. It then inspects the value's type tag
     * before reading it as a string.
     */
    fun getToken(): String? {
        return realmObject.let { realmObject ->
            return when (realmObject) {
                null -> {
                    token
                }
                else -> {
                    val property = realmObject.propertyFor("token")
                    val objectPointer = realmObject.objectPointer
                    val value = InteropSupport.newValue(objectPointer, "obj")
                    val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_get_value(pointer, property.key.key, realm_value_t.getCPtr(value), value)
                    // Value type 0 stands for a null value
                    if (realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value) == 0) {
                        null
                    } else {
                        // The string accessor is reached only after the type check has ruled out a
                        // null value.
                        realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(value), value)
                    }
                }
            }
        }
    }

    /**
     * This mirrors getToken step for step, but uses the "client" property key.
     */
    fun getClient(): String? {
        return realmObject.let { realmObject ->
            return when (realmObject) {
                null -> {
                    client
                }
                else -> {
                    val property = realmObject.propertyFor("client")
                    val objectPointer = realmObject.objectPointer
                    val value = InteropSupport.newValue(objectPointer, "obj")
                    val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_get_value(pointer, property.key.key, realm_value_t.getCPtr(value), value)
                    // Value type 0 stands for a null value
                    if (realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value) == 0) {
                        null
                    } else {
                        realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(value), value)
                    }
                }
            }
        }
    }

    /**
     * When managed, the object's validity is checked before any metadata lookup or write. This
     * means a write to an invalid object fails before native memory is touched.
     */
    fun setToken(token: String) {
        return realmObject.let { realmObject ->
            when (realmObject) {
                null -> {
                    this.token = token
                }
                else -> {
                    realmObject.checkValid()
                    val property = realmObject.propertyFor("token")
                    val metadata = realmObject.metadata
                    val primaryKey = metadata.primaryKeyProperty?.key
                    val key = property.key
                    // The primary key of a stored object must not change
                    if (primaryKey != null && key == primaryKey) {
                        val primaryKeyProperty = metadata.propertyByKey(primaryKey)!!
                        throw IllegalArgumentException("Cannot update primary key property '${realmObject.className}.${primaryKeyProperty.name}'")
                    }
                    // The scope is created before the conversion and remains open across
                    // realm_set_value. f() is called on it only after the write has returned.
                    val scope = InteropSupport.newScope()
                    val value = RealmValueConverter.toRealmValue(scope, token, realmObject, "obj", "transport")
                    val pointer = (realmObject.objectPointer as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_set_value(pointer, key.key, realm_value_t.getCPtr(value), value, false)
                    scope.f()
                }
            }
        }
    }

    /**
     * This follows the same order as setToken (validity check, primary-key guard, conversion,
     * native write), but for the "client" property.
     */
    fun setClient(client: String) {
        return realmObject.let { realmObject ->
            when (realmObject) {
                null -> {
                    this.client = client
                }
                else -> {
                    realmObject.checkValid()
                    val property = realmObject.propertyFor("client")
                    val metadata = realmObject.metadata
                    val primaryKey = metadata.primaryKeyProperty?.key
                    val key = property.key
                    // The primary key of a stored object must not change
                    if (primaryKey != null && key == primaryKey) {
                        val primaryKeyProperty = metadata.propertyByKey(primaryKey)!!
                        throw IllegalArgumentException("Cannot update primary key property '${realmObject.className}.${primaryKeyProperty.name}'")
                    }
                    val scope = InteropSupport.newScope()
                    val value = RealmValueConverter.toRealmValue(scope, client, realmObject, "obj", "transport")
                    val pointer = (realmObject.objectPointer as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_set_value(pointer, key.key, realm_value_t.getCPtr(value), value, false)
                    scope.f()
                }
            }
        }
    }

    /**
     * No import from the maps takes place. Every map and the continuation are ignored, and the
     * result is whatever MessageUtils.markAsUnsupported returns for this object.
     */
    final override fun fillFromMap(importer: ObjectImporter, firstMap: Map<*, *>, secondMap: Map<*, *>, thirdMap: Map<*, *>, continuation: StateResultContinuation): Any? {
        return MessageUtils.markAsUnsupported(this)
    }

    companion object: ContentLayout<RLPushToken> {

        override val kClass: KClass<RLPushToken> = RLPushToken::class
        override val className: String = "RLPushToken"
        /**
         * The keys here must match the names in buildSchema and the strings passed to propertyFor
         * in the accessors. Renaming a property in one place only breaks the lookups.
         */
        override val properties: Map<String?, Pair<KClass<*>, Any?>> = mapOf(
            "token" to Pair(String::class, PushTokenTokenProperty),
            "client" to Pair(String::class, PushTokenClientProperty)
        )

        override val schemaMetadata: ObjectType = ObjectType.EMBEDDED

        /**
         * The getter always returns null, which agrees with schemaMetadata being EMBEDDED.
         */
        override val primaryKey: KMutableProperty1<*, *>?
            get() = null

        override fun createInstance(): RLPushToken = RLPushToken()

        /**
         * Both properties are declared as non-collection strings with the same null and false
         * arguments, so adding a property means adding a matching entry here and in properties.
         */
        override fun buildSchema(): ClassSchema {
            val expectedProperties = arrayOf(
                PropertyFactory.create(
                    "token",
                    PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    false,
                    false,
                    false
                ),
                PropertyFactory.create(
                    "client",
                    PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    false,
                    false,
                    false
                )
            )

            // The property count comes from the array itself (2 here), so it stays in step with
            // the list passed alongside it.
            return ClassSchema(ClassInfoFactory.create(
                className,
                null,
                expectedProperties.count().toLong(),
                true
            ),
                listOf(
                    *expectedProperties)
            )
        }
    }
}
