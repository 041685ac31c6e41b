/*
 * Maps a PendingFile value to a Realm-backed row and back. Each property reads and writes either a
 * plain Kotlin backing field or the native object, depending on whether setReference has attached
 * a RealmObjectReference. populateFields copies a PendingFile into the properties and toUnmanaged
 * builds a fresh PendingFile from them. The companion object supplies the class name, the property
 * table, the native schema from getSchema and new blank instances. Every accessor checks
 * objectReference on each call, so the same instance switches between field storage and native
 * storage as the reference is set or cleared, and equals compares version and identifier rather
 * than field contents.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ws.loops.common.store.realm.model.local

import builders.SchemaFactory
import app.flow.StateResultContinuation
import copying.ObjectCopier
import app.model2.PendingFile
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.e_2
import io.realm.kotlin.internal.interop.p_2
import io.realm.kotlin.internal.interop.q_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kinds.ObjectKind
import metadata.ClassInfo
import model.BaseModel
import model.RealmObjectModel
import app.dispatch2.ChangeNotifiable
import objects.ContentLayout
import objects.ObjectHelpers
import objects.RealmHandle
import app.dispatch2.RealmObjectReference
import store.realm.properties.PendingFileAttachmentSourceIdProperty
import store.realm.properties.PendingFileChannelIdProperty
import store.realm.properties.PendingFileExtensionProperty
import store.realm.properties.PendingFileFileNameProperty
import store.realm.properties.PendingFileHashProperty
import store.realm.properties.PendingFileIdDuplicateProperty
import store.realm.properties.PendingFileIdProperty
import store.realm.properties.PendingFileIsPreemptiveProperty
import store.realm.properties.PendingFileMessageIdProperty
import store.realm.properties.PendingFileSenderIdProperty
import store.realm.properties.PendingFileTargetUrlProperty
import realmops.CopyContext
import realmvalue.RealmValueConverter
import schema.ComposableSlider
import state.ObjectState
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import app.ui.ChannelUiHelpers
import app.realm.interop.MiscUtils
import kotlin.reflect.KClass

/**
 * Holds no state beyond objectReference and the backing fields of its properties, and the backing
 * fields are used only while objectReference is null.
 */
open class RLPendingFile : ObjectRow<PendingFile>, RealmObjectModel, ChangeNotifiable {
    /**
     * Null while the row is unmanaged. When it is non-null, every getter and setter below goes to
     * the native object it points to and ignores its backing field. It is changed only through
     * setReference.
     */
    private var objectReference: RealmObjectReference? = null
    final override fun getReference(): RealmObjectReference? {
        return objectReference
    }

    /**
     * Fields must be filled before setReference is called. With a reference attached, the first
     * assignment reaches the managed setter for _id, which rejects writes to the primary-key
     * column. The realm and managed arguments are not read here.
     */
    final override fun populateFields(
        realm: RealmHandle,
        item: PendingFile,
        managed: PendingFile?
    ) {
        // pendingFileId is stored in objectId, which is the persisted "_id" column.
        objectId = item.pendingFileId
        attachmentSourceId = item.attachmentSourceId
        messageId = item.messageId
        fileName = item.fileName
        extension = item.extension
        channelId = item.channelId
        senderId = item.senderId
        hash = item.hash
        targetUrl = item.targetUrl
        isPreemptive = item.isPreemptive
    }

    /**
     * Reads none of this row's own fields and forwards all three arguments unchanged to
     * ObjectCopier.copyToRealm, returning whatever it returns.
     */
    final override fun copyToRealm(
        realm: RealmHandle?,
        pure: Any?,
        type: KClass<*>?
    ): Any? {
        return ObjectCopier.copyToRealm(realm, pure, type)
    }

    /**
     * Reads each value through its getter, so on a managed row every value is fetched from the
     * native object at call time. targetUrl is the only value given a default: a null targetUrl
     * becomes "", while a null attachmentSourceId is passed through as null.
     */
    final override fun toUnmanaged(): PendingFile = PendingFile(
        pendingFileId = objectId,
        attachmentSourceId = attachmentSourceId,
        messageId = messageId,
        channelId = channelId,
        senderId = senderId,
        fileName = fileName,
        extension = extension,
        hash = hash,
        targetUrl = targetUrl ?: "",
        isPreemptive = isPreemptive,
    )

    /**
     * Ignores all five arguments and hands only this row to ObjectCopier.unsupportedCopy,
     * returning its result.
     */
    final override fun fromNativeMap(
        ob: CopyContext?,
        columnInfoByPrimaryKeys: Map<*, *>?,
        columnInfoByName: Map<*, *>?,
        propertyTypes: Map<*, *>?,
        nativeMapperStandalone: StateResultContinuation?
    ): Any? = ObjectCopier.unsupportedCopy(this)

    /* Interface methods to make Realm work */

    companion object :
        StorableCompanion,
        ContentLayout {
        // Also passed as the class name to createClassInfo in getSchema, so the schema and this
        // lookup name stay the same.
        override val className: String = "RLPendingFile"
        override val kClass = RLPendingFile::class
        // Keyed by persisted column name, not by Kotlin member name, so the objectId member
        // appears as "_id". Nine entries pair String::class with their property instance, for
        // nullable and non-null members alike, and isPreemptive alone pairs Boolean::class. This
        // matches the property types declared in getSchema.
        override val propertyTypes = mapOf(
            "_id" to (String::class to PendingFileIdProperty.instance),
            "attachmentSourceId" to (String::class to PendingFileAttachmentSourceIdProperty.instance),
            "messageId" to (String::class to PendingFileMessageIdProperty.instance),
            "fileName" to (String::class to PendingFileFileNameProperty.instance),
            "extension" to (String::class to PendingFileExtensionProperty.instance),
            "channelId" to (String::class to PendingFileChannelIdProperty.instance),
            "senderId" to (String::class to PendingFileSenderIdProperty.instance),
            "hash" to (String::class to PendingFileHashProperty.instance),
            "targetUrl" to (String::class to PendingFileTargetUrlProperty.instance),
            "isPreemptive" to (Boolean::class to PendingFileIsPreemptiveProperty.instance)
        )
        // Uses the instance from PendingFileIdDuplicateProperty, a separate object from the
        // PendingFileIdProperty registered for "_id" in propertyTypes.
        override val mediator = PendingFileIdDuplicateProperty.instance
        override val objectType = ObjectKind.STANDARD

        // Returns an instance with no reference attached. Its properties start at their declared
        // defaults, and objectId gets a value from newIdString.
        override fun newInstance(): Any = RLPendingFile()

        // Builds the class entry with "_id" as the name passed in the primary-key position, then
        // lists ten properties in the same order as propertyTypes. Each property is declared as a
        // single value with no collection type and a null fourth argument. Of the three trailing
        // flags, the first is set only for attachmentSourceId and targetUrl, the two members typed
        // String?. The second is set only for "_id". The third is never set. isPreemptive is the
        // only property given the boolean type.
        override fun getSchema(): ClassInfo = SchemaFactory.createClassInfo(
            className,
            "_id",
            10,
            false
        ).let { classInfoPointer ->
            ClassInfo(
                classInfoPointer,
                listOf(
                    ComposableSlider.createProperty(
                        "_id",
                        q_2.RLM_PROPERTY_TYPE_STRING,
                        e_2.RLM_COLLECTION_TYPE_NONE,
                        null,
                        false,
                        true,
                        false
                    ),
                    ComposableSlider.createProperty(
                        "attachmentSourceId",
                        q_2.RLM_PROPERTY_TYPE_STRING,
                        e_2.RLM_COLLECTION_TYPE_NONE,
                        null,
                        true,
                        false,
                        false
                    ),
                    ComposableSlider.createProperty(
                        "messageId",
                        q_2.RLM_PROPERTY_TYPE_STRING,
                        e_2.RLM_COLLECTION_TYPE_NONE,
                        null,
                        false,
                        false,
                        false
                    ),
                    ComposableSlider.createProperty(
                        "fileName",
                        q_2.RLM_PROPERTY_TYPE_STRING,
                        e_2.RLM_COLLECTION_TYPE_NONE,
                        null,
                        false,
                        false,
                        false
                    ),
                    ComposableSlider.createProperty(
                        "extension",
                        q_2.RLM_PROPERTY_TYPE_STRING,
                        e_2.RLM_COLLECTION_TYPE_NONE,
                        null,
                        false,
                        false,
                        false
                    ),
                    ComposableSlider.createProperty(
                        "channelId",
                        q_2.RLM_PROPERTY_TYPE_STRING,
                        e_2.RLM_COLLECTION_TYPE_NONE,
                        null,
                        false,
                        false,
                        false
                    ),
                    ComposableSlider.createProperty(
                        "senderId",
                        q_2.RLM_PROPERTY_TYPE_STRING,
                        e_2.RLM_COLLECTION_TYPE_NONE,
                        null,
                        false,
                        false,
                        false
                    ),
                    ComposableSlider.createProperty(
                        "hash",
                        q_2.RLM_PROPERTY_TYPE_STRING,
                        e_2.RLM_COLLECTION_TYPE_NONE,
                        null,
                        false,
                        false,
                        false
                    ),
                    ComposableSlider.createProperty(
                        "targetUrl",
                        q_2.RLM_PROPERTY_TYPE_STRING,
                        e_2.RLM_COLLECTION_TYPE_NONE,
                        null,
                        true,
                        false,
                        false
                    ),
                    ComposableSlider.createProperty(
                        "isPreemptive",
                        q_2.RLM_PROPERTY_TYPE_BOOL,
                        e_2.RLM_COLLECTION_TYPE_NONE,
                        null,
                        false,
                        false,
                        false
                    )
                )
            )
        }

        // Only "targetUrl" has a mapping, and it maps to itself. Any other member name throws
        // IllegalArgumentException, including objectId and names stored unchanged such as
        // messageId. Example: toPersistedName("targetUrl") returns "targetUrl", while
        // toPersistedName("hash") throws with the message no conversion found for 'hash'.
        override fun toPersistedName(storableMemberName: String): String = when (storableMemberName) {
            "targetUrl" -> "targetUrl"
            else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
        }
    }

    /**
     * Delegates wholly to ObjectHelpers.hashOf. Whatever that uses must stay consistent with
     * equals below, which compares version and identifier.
     */
    final override fun hashCode(): Int {
        return ObjectHelpers.hashOf(this)
    }

    /**
     * Identical references are equal at once. Otherwise the result depends on the class, the
     * validity of other, the version of both sides and their identifiers.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass of this open class never
        // equals a plain RLPendingFile, even with the same identifier.
        if (other == null || this::class != other::class) return false
        val obj = other as BaseModel
        // Only the validity of other is checked, not of this. Two rows match only when both report
        // the same version and the identifier helper gives equal results for both. Two null
        // identifiers also count as equal.
        return if (ObjectState.isValid(obj) && ObjectState.versionOf(this) == ObjectState.versionOf(obj)) {
            ChannelUiHelpers.getObjectIdentifierOrNull(this) == ChannelUiHelpers.getObjectIdentifierOrNull(obj)
        } else {
            false
        }
    }

    /**
     * Text comes entirely from ObjectHelpers.toStringOf, and no field is formatted here.
     */
    final override fun toString(): String = ObjectHelpers.toStringOf(this)

    /* Getters and Setters for properties */

    var attachmentSourceId: String? = null
        get() {
            // An unmanaged row returns its backing field. A managed row looks the column up by its
            // persisted name on every call and reads the value into a fresh realm_value_t through
            // the object's native pointer. It then returns null or the string, depending on the
            // value's type tag.
            val q: String
            val y = this.objectReference
            return if (y == null) {
                field
            } else {
                q = "attachmentSourceId"
                val j = y.propertyInfo(q)
                val w = y.objectPointer
                val r0 = MiscUtils.newRealmValue(w, "obj")
                // The object pointer must be a LongPointerWrapper, or the cast throws
                // ClassCastException before any native read.
                realmcJNI.realm_get_value((w as LongPointerWrapper).ptr, j.key, realm_value_t.b(r0), r0)
                val t = realmcJNI.realm_value_t_type_get(r0.a, r0)
                // Type 0 marks a null value
                if (t == 0) null else realmcJNI.realm_value_t_string_get(r0.a, r0)
            }
        }
        set(v) {
            // An unmanaged row just replaces the backing field with no checks. A managed row calls
            // checkValid, looks up the column and the class's primary key, and refuses the write
            // if the column is that key. Only then does it convert and store the value.
            val key: String
            val space = this.objectReference
            if (space == null) {
                field = v
            } else {
                key = "attachmentSourceId"
                space.checkValid()
                val j = space.propertyInfo(key)
                val vi = space.metadata
                val ki = vi.primaryKeyProperty
                // vk stays null when the metadata reports no primary key, and the guard below is
                // then skipped entirely.
                val vk = if (ki != null) p_2(ki.key) else null
                val d = j.key
                // The primary key of a managed object cannot be changed
                if (vk != null && p_2.a(d, vk)) {
                    // Because getSchema declares _id as primary key, only a write to the _id
                    // column can match here. The column name in the message comes from the
                    // metadata, not from key.
                    val vName = vi.propertyByKey(vk.a)!!
                    throw IllegalArgumentException("Cannot update primary key property '" + space.className + "." + vName.name + "'")
                }
                val vm = MiscUtils.createInteropMap()
                // A null v is written as an explicit null value rather than skipped, so assigning
                // null clears a stored string.
                val c = if (v == null) {
                    RealmValueConverter.nullValue(vm, space, "obj", "transport")
                } else {
                    RealmValueConverter.stringValue(vm, v, space, "obj", "transport")
                }
                // The column key d from propertyInfo selects the column, and c, built from v, is
                // passed to the native setter.
                realmcJNI.realm_set_value((space.objectPointer as LongPointerWrapper).ptr, d, realm_value_t.b(c), c, false)
                vm.f()
            }
        }

    /**
     * Non-null member backed by a column whose first schema flag is unset. Unlike
     * attachmentSourceId, a null native value makes the cast to String throw rather than return
     * null.
     */
    var messageId: String = ""
        get() {
            val q: String
            val y = this.objectReference
            return if (y == null) {
                field
            } else {
                q = "messageId"
                val j = y.propertyInfo(q)
                val w = y.objectPointer
                val r0 = MiscUtils.newRealmValue(w, "obj")
                realmcJNI.realm_get_value((w as LongPointerWrapper).ptr, j.key, realm_value_t.b(r0), r0)
                val t = realmcJNI.realm_value_t_type_get(r0.a, r0)
                (if (t == 0) null else realmcJNI.realm_value_t_string_get(r0.a, r0)) as String
            }
        }
        set(v) {
            val key: String
            val space = this.objectReference
            if (space == null) {
                field = v
            } else {
                key = "messageId"
                space.checkValid()
                val j = space.propertyInfo(key)
                val vi = space.metadata
                val ki = vi.primaryKeyProperty
                val vk = if (ki != null) p_2(ki.key) else null
                val d = j.key
                if (vk != null && p_2.a(d, vk)) {
                    val vName = vi.propertyByKey(vk.a)!!
                    throw IllegalArgumentException("Cannot update primary key property '" + space.className + "." + vName.name + "'")
                }
                val vm = MiscUtils.createInteropMap()
                // No null branch is needed because v is typed String, so conversion always goes
                // through stringValue.
                val c = RealmValueConverter.stringValue(vm, v, space, "obj", "transport")
                realmcJNI.realm_set_value((space.objectPointer as LongPointerWrapper).ptr, d, realm_value_t.b(c), c, false)
                vm.f()
            }
        }

    /**
     * Same read and write path as messageId under the column name fileName. The "" default applies
     * only until a reference is attached.
     */
    var fileName: String = ""
        get() {
            val q: String
            val y = this.objectReference
            return if (y == null) {
                field
            } else {
                // The name given to propertyInfo must match the one used in getSchema and
                // propertyTypes, or the lookup targets a different or missing column.
                q = "fileName"
                val j = y.propertyInfo(q)
                val w = y.objectPointer
                val r0 = MiscUtils.newRealmValue(w, "obj")
                realmcJNI.realm_get_value((w as LongPointerWrapper).ptr, j.key, realm_value_t.b(r0), r0)
                val t = realmcJNI.realm_value_t_type_get(r0.a, r0)
                (if (t == 0) null else realmcJNI.realm_value_t_string_get(r0.a, r0)) as String
            }
        }
        set(v) {
            val key: String
            val space = this.objectReference
            if (space == null) {
                field = v
            } else {
                key = "fileName"
                space.checkValid()
                val j = space.propertyInfo(key)
                val vi = space.metadata
                val ki = vi.primaryKeyProperty
                val vk = if (ki != null) p_2(ki.key) else null
                val d = j.key
                if (vk != null && p_2.a(d, vk)) {
                    val vName = vi.propertyByKey(vk.a)!!
                    throw IllegalArgumentException("Cannot update primary key property '" + space.className + "." + vName.name + "'")
                }
                val vm = MiscUtils.createInteropMap()
                val c = RealmValueConverter.stringValue(vm, v, space, "obj", "transport")
                realmcJNI.realm_set_value((space.objectPointer as LongPointerWrapper).ptr, d, realm_value_t.b(c), c, false)
                vm.f()
            }
        }

    /**
     * Follows the messageId pattern. Its persisted and Kotlin names are the same, yet
     * toPersistedName still rejects "extension".
     */
    var extension: String = ""
        get() {
            val q: String
            val y = this.objectReference
            return if (y == null) {
                field
            } else {
                q = "extension"
                val j = y.propertyInfo(q)
                val w = y.objectPointer
                val r0 = MiscUtils.newRealmValue(w, "obj")
                realmcJNI.realm_get_value((w as LongPointerWrapper).ptr, j.key, realm_value_t.b(r0), r0)
                val t = realmcJNI.realm_value_t_type_get(r0.a, r0)
                (if (t == 0) null else realmcJNI.realm_value_t_string_get(r0.a, r0)) as String
            }
        }
        set(v) {
            val key: String
            val space = this.objectReference
            if (space == null) {
                field = v
            } else {
                key = "extension"
                // Validity is checked before any metadata or property lookup on every managed
                // write.
                space.checkValid()
                val j = space.propertyInfo(key)
                val vi = space.metadata
                val ki = vi.primaryKeyProperty
                val vk = if (ki != null) p_2(ki.key) else null
                val d = j.key
                if (vk != null && p_2.a(d, vk)) {
                    val vName = vi.propertyByKey(vk.a)!!
                    throw IllegalArgumentException("Cannot update primary key property '" + space.className + "." + vName.name + "'")
                }
                val vm = MiscUtils.createInteropMap()
                val c = RealmValueConverter.stringValue(vm, v, space, "obj", "transport")
                realmcJNI.realm_set_value((space.objectPointer as LongPointerWrapper).ptr, d, realm_value_t.b(c), c, false)
                vm.f()
            }
        }

    /**
     * Follows the messageId pattern under the column name channelId, and a null native value makes
     * the read throw.
     */
    var channelId: String = ""
        get() {
            val q: String
            val y = this.objectReference
            return if (y == null) {
                field
            } else {
                q = "channelId"
                val j = y.propertyInfo(q)
                val w = y.objectPointer
                val r0 = MiscUtils.newRealmValue(w, "obj")
                realmcJNI.realm_get_value((w as LongPointerWrapper).ptr, j.key, realm_value_t.b(r0), r0)
                val t = realmcJNI.realm_value_t_type_get(r0.a, r0)
                (if (t == 0) null else realmcJNI.realm_value_t_string_get(r0.a, r0)) as String
            }
        }
        set(v) {
            val key: String
            val space = this.objectReference
            if (space == null) {
                field = v
            } else {
                key = "channelId"
                space.checkValid()
                val j = space.propertyInfo(key)
                val vi = space.metadata
                val ki = vi.primaryKeyProperty
                val vk = if (ki != null) p_2(ki.key) else null
                val d = j.key
                if (vk != null && p_2.a(d, vk)) {
                    val vName = vi.propertyByKey(vk.a)!!
                    throw IllegalArgumentException("Cannot update primary key property '" + space.className + "." + vName.name + "'")
                }
                val vm = MiscUtils.createInteropMap()
                val c = RealmValueConverter.stringValue(vm, v, space, "obj", "transport")
                realmcJNI.realm_set_value((space.objectPointer as LongPointerWrapper).ptr, d, realm_value_t.b(c), c, false)
                vm.f()
            }
        }

    /**
     * Follows the messageId pattern under the column name senderId.
     */
    var senderId: String = ""
        get() {
            val q: String
            val y = this.objectReference
            return if (y == null) {
                field
            } else {
                q = "senderId"
                val j = y.propertyInfo(q)
                val w = y.objectPointer
                val r0 = MiscUtils.newRealmValue(w, "obj")
                realmcJNI.realm_get_value((w as LongPointerWrapper).ptr, j.key, realm_value_t.b(r0), r0)
                val t = realmcJNI.realm_value_t_type_get(r0.a, r0)
                (if (t == 0) null else realmcJNI.realm_value_t_string_get(r0.a, r0)) as String
            }
        }
        set(v) {
            val key: String
            val space = this.objectReference
            if (space == null) {
                field = v
            } else {
                key = "senderId"
                space.checkValid()
                val j = space.propertyInfo(key)
                val vi = space.metadata
                val ki = vi.primaryKeyProperty
                val vk = if (ki != null) p_2(ki.key) else null
                val d = j.key
                if (vk != null && p_2.a(d, vk)) {
                    val vName = vi.propertyByKey(vk.a)!!
                    throw IllegalArgumentException("Cannot update primary key property '" + space.className + "." + vName.name + "'")
                }
                val vm = MiscUtils.createInteropMap()
                val c = RealmValueConverter.stringValue(vm, v, space, "obj", "transport")
                realmcJNI.realm_set_value((space.objectPointer as LongPointerWrapper).ptr, d, realm_value_t.b(c), c, false)
                vm.f()
            }
        }

    /**
     * Follows the messageId pattern under the column name hash. The value is stored and returned
     * as given, with nothing computed here.
     */
    var hash: String = ""
        get() {
            val q: String
            val y = this.objectReference
            return if (y == null) {
                field
            } else {
                q = "hash"
                val j = y.propertyInfo(q)
                val w = y.objectPointer
                val r0 = MiscUtils.newRealmValue(w, "obj")
                realmcJNI.realm_get_value((w as LongPointerWrapper).ptr, j.key, realm_value_t.b(r0), r0)
                val t = realmcJNI.realm_value_t_type_get(r0.a, r0)
                (if (t == 0) null else realmcJNI.realm_value_t_string_get(r0.a, r0)) as String
            }
        }
        set(v) {
            val key: String
            val space = this.objectReference
            if (space == null) {
                field = v
            } else {
                key = "hash"
                space.checkValid()
                val j = space.propertyInfo(key)
                val vi = space.metadata
                val ki = vi.primaryKeyProperty
                val vk = if (ki != null) p_2(ki.key) else null
                val d = j.key
                if (vk != null && p_2.a(d, vk)) {
                    val vName = vi.propertyByKey(vk.a)!!
                    throw IllegalArgumentException("Cannot update primary key property '" + space.className + "." + vName.name + "'")
                }
                val vm = MiscUtils.createInteropMap()
                val c = RealmValueConverter.stringValue(vm, v, space, "obj", "transport")
                realmcJNI.realm_set_value((space.objectPointer as LongPointerWrapper).ptr, d, realm_value_t.b(c), c, false)
                vm.f()
            }
        }

    /**
     * Nullable on both sides, like attachmentSourceId. It is the one property that toUnmanaged
     * replaces when null, turning null into "".
     */
    var targetUrl: String? = null
        get() {
            val q: String
            val y = this.objectReference
            return if (y == null) {
                field
            } else {
                q = "targetUrl"
                val j = y.propertyInfo(q)
                val w = y.objectPointer
                val r0 = MiscUtils.newRealmValue(w, "obj")
                realmcJNI.realm_get_value((w as LongPointerWrapper).ptr, j.key, realm_value_t.b(r0), r0)
                val t = realmcJNI.realm_value_t_type_get(r0.a, r0)
                // Returns the result without a cast, since the member is String? and a null value
                // is valid.
                if (t == 0) null else realmcJNI.realm_value_t_string_get(r0.a, r0)
            }
        }
        set(v) {
            val key: String
            val space = this.objectReference
            if (space == null) {
                field = v
            } else {
                key = "targetUrl"
                space.checkValid()
                val j = space.propertyInfo(key)
                val vi = space.metadata
                val ki = vi.primaryKeyProperty
                val vk = if (ki != null) p_2(ki.key) else null
                val d = j.key
                if (vk != null && p_2.a(d, vk)) {
                    val vName = vi.propertyByKey(vk.a)!!
                    throw IllegalArgumentException("Cannot update primary key property '" + space.className + "." + vName.name + "'")
                }
                val vm = MiscUtils.createInteropMap()
                // As with attachmentSourceId, null becomes an explicit null value, so assigning
                // null clears a stored URL.
                val c = if (v == null) {
                    RealmValueConverter.nullValue(vm, space, "obj", "transport")
                } else {
                    RealmValueConverter.stringValue(vm, v, space, "obj", "transport")
                }
                realmcJNI.realm_set_value((space.objectPointer as LongPointerWrapper).ptr, d, realm_value_t.b(c), c, false)
                vm.f()
            }
        }

    /**
     * Every instance, including those from newInstance, gets an initial value from newIdString
     * when it is constructed. populateFields then overwrites it with pendingFileId.
     */
    var objectId: String = MiscUtils.newIdString("toString(...)")
        get() {
            val q: String
            val y = this.objectReference
            return if (y == null) {
                field
            } else {
                // Reads the persisted column "_id", not a column named objectId.
                q = "_id"
                val j = y.propertyInfo(q)
                val w = y.objectPointer
                val r0 = MiscUtils.newRealmValue(w, "obj")
                realmcJNI.realm_get_value((w as LongPointerWrapper).ptr, j.key, realm_value_t.b(r0), r0)
                val t = realmcJNI.realm_value_t_type_get(r0.a, r0)
                (if (t == 0) null else realmcJNI.realm_value_t_string_get(r0.a, r0)) as String
            }
        }
        set(v) {
            // While a reference is attached and the metadata reports _id as primary key, as
            // getSchema declares it, this setter throws before writing. The id can then only be
            // changed on an unmanaged row.
            val key: String
            val space = this.objectReference
            if (space == null) {
                field = v
            } else {
                key = "_id"
                space.checkValid()
                val j = space.propertyInfo(key)
                val vi = space.metadata
                val ki = vi.primaryKeyProperty
                val vk = if (ki != null) p_2(ki.key) else null
                val d = j.key
                if (vk != null && p_2.a(d, vk)) {
                    val vName = vi.propertyByKey(vk.a)!!
                    throw IllegalArgumentException("Cannot update primary key property '" + space.className + "." + vName.name + "'")
                }
                val vm = MiscUtils.createInteropMap()
                val c = RealmValueConverter.stringValue(vm, v, space, "obj", "transport")
                realmcJNI.realm_set_value((space.objectPointer as LongPointerWrapper).ptr, d, realm_value_t.b(c), c, false)
                vm.f()
            }
        }

    /**
     * Boolean column. A null native value makes the !! throw NullPointerException instead of
     * returning false.
     */
    var isPreemptive: Boolean = false
        get() {
            val q: String
            val y = this.objectReference
            return if (y == null) {
                field
            } else {
                q = "isPreemptive"
                val j = y.propertyInfo(q)
                val w = y.objectPointer
                val r0 = MiscUtils.newRealmValue(w, "obj")
                realmcJNI.realm_get_value((w as LongPointerWrapper).ptr, j.key, realm_value_t.b(r0), r0)
                val t = realmcJNI.realm_value_t_type_get(r0.a, r0)
                (if (t == 0) null else realmcJNI.realm_value_t__boolean_get(r0.a, r0))!!
            }
        }
        set(v) {
            val key: String
            val space = this.objectReference
            if (space == null) {
                field = v
            } else {
                key = "isPreemptive"
                space.checkValid()
                val j = space.propertyInfo(key)
                val vi = space.metadata
                val ki = vi.primaryKeyProperty
                val vk = if (ki != null) p_2(ki.key) else null
                val d = j.key
                if (vk != null && p_2.a(d, vk)) {
                    val vName = vi.propertyByKey(vk.a)!!
                    throw IllegalArgumentException("Cannot update primary key property '" + space.className + "." + vName.name + "'")
                }
                val vm = MiscUtils.createInteropMap()
                // This is the only setter here that converts through anyValue rather than
                // stringValue or nullValue.
                val c = RealmValueConverter.anyValue(vm, v, space, "obj", "transport")
                realmcJNI.realm_set_value((space.objectPointer as LongPointerWrapper).ptr, d, realm_value_t.b(c), c, false)
                vm.f()
            }
        }

    /**
     * Attaching a reference switches every accessor to native reads and writes from the next call
     * on. Values already in the backing fields are not copied to the native object here, and
     * passing null switches back to those fields.
     */
    final override fun setReference(value: RealmObjectReference?) {
        objectReference = value
    }
}
