@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// The native object pointer is read through the internal ptr of LongPointerWrapper.

package ws.loops.common.store.realm.model

import Ad.AnyValue
import Ad.BaseObject
import Ad.ModelObject
import Ad.ObjectSet
import C.ObjectHelpers
import Jj.Clock
import Pj.Task
import Pj.TaskStatus
import Q4.Transports
import Sj.Storable
import Sj.StorableCompanion
import Ua.ClassCompanions
import com.bumptech.glide.d_2
import app.ui.util2.CollectionConversions
import ec.ClassInfos
import app.realm.interop.Ids
import app.nav.Database
import app.nav.WritePolicy
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.e_2
import io.realm.kotlin.internal.interop.l_2
import io.realm.kotlin.internal.interop.q_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.u_2
import app.dispatch2.DatabaseImpl
import app.dispatch2.ElementKind
import app.dispatch2.ManagedObject
import app.dispatch2.ManagedSet
import app.dispatch2.ObjectCompanion
import app.dispatch2.ObjectCopier
import app.dispatch2.ObjectReference
import app.dispatch2.RealmHandle
import app.dispatch2.RealmObjectSupport
import app.dispatch2.WriteAction
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import o3.PropertyInfos
import org.joda.time.DateTime
import pd.ClassSchema
import app.util4.ObjectState
import z.ObjectLookup
import zd.ObjectKind

/**
 * Every persisted property follows one pattern: a null reference means the backing field is used,
 * and a non-null reference means native reads and writes. The column names passed to propertyInfo
 * must match the names declared in schema() and in the companion's propertyTypes.
 */
open class RLTask : Storable<Task>, ModelObject, ManagedObject {

    /**
     * This is the switch every accessor checks first. While it is null, values live only in the
     * backing fields. When it is non-null, those fields are bypassed, and values set before then
     * are not read again by these accessors.
     */
    override var reference: ObjectReference? = null

    /**
     * Stored in the "_id" column, as fieldName and propertyTypes map it. The initializer runs for
     * each new instance, including those made by newInstance().
     */
    var id: String = Ids.generate("toString(...)")
        get() {
            // The elvis return serves unmanaged objects from the backing field without touching
            // native code.
            val ref = reference ?: return field
            val property = ref.propertyInfo("_id")
            val value = realm_value_t()
            // realm_get_value fills value in place. The type code read on the next line decides
            // how it is interpreted.
            realmcJNI.realm_get_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(value), value)
            val type = realmcJNI.realm_value_t_type_get(value.a, value)
            // A type code of 0 is read as null. Because the property is non-null, !! turns a null
            // column into a NullPointerException instead of returning an empty string.
            return (if (type == 0) null else realmcJNI.realm_value_t_string_get(value.a, value))!!
        }
        set(value) {
            val ref = reference
            // Unmanaged objects skip validation and the primary-key guard entirely, so id can be
            // changed freely before the object is managed.
            if (ref == null) {
                field = value
            } else {
                // checkValid runs before any metadata lookup or native write, so a closed or
                // deleted object fails here rather than in realmcJNI.
                ref.checkValid()
                val property = ref.propertyInfo("_id")
                val metadata = ref.metadata
                // A managed object may not change its primary key column.
                val primaryKey = metadata.primaryKey?.key
                // primaryKey() names id and schema() passes "_id" as the key column. If the
                // managed metadata agrees, this branch always throws for id on a managed object,
                // so id must be set before the object becomes managed.
                if (primaryKey != null && property.key == primaryKey) {
                    val primaryKeyProperty = metadata.byKey(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
                }
                val allocator = l_2()
                // The string is packed through allocator into transport. The "obj" and "transport"
                // arguments are passed unchanged to Transports.stringValue.
                val transport = Transports.stringValue(allocator, value, ref, "obj", "transport")
                realmcJNI.realm_set_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(transport), transport, false)
                // This runs only after realm_set_value has used transport. transport was created
                // through allocator, so this call must stay after the write.
                allocator.f()
            }
        }

    /**
     * This is a non-null column, so the unmanaged default is an empty string rather than null.
     */
    var channelId: String = ""
        get() {
            val ref = reference ?: return field
            val property = ref.propertyInfo("channelId")
            val value = realm_value_t()
            realmcJNI.realm_get_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(value), value)
            val type = realmcJNI.realm_value_t_type_get(value.a, value)
            // As with id, a null stored value ends in a NullPointerException from !!.
            return (if (type == 0) null else realmcJNI.realm_value_t_string_get(value.a, value))!!
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                field = value
            } else {
                ref.checkValid()
                val property = ref.propertyInfo("channelId")
                val metadata = ref.metadata
                val primaryKey = metadata.primaryKey?.key
                // This is the same primary-key guard as in every scalar setter. Here it only
                // throws if channelId were the key column, and the companion declares id instead.
                if (primaryKey != null && property.key == primaryKey) {
                    val primaryKeyProperty = metadata.byKey(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
                }
                val allocator = l_2()
                val transport = Transports.stringValue(allocator, value, ref, "obj", "transport")
                realmcJNI.realm_set_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(transport), transport, false)
                allocator.f()
            }
        }

    /**
     * This column is nullable, so the getter returns null for type code 0 instead of asserting
     * with !!.
     */
    var templateId: String? = null
        get() {
            val ref = reference ?: return field
            val property = ref.propertyInfo("templateId")
            val value = realm_value_t()
            realmcJNI.realm_get_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(value), value)
            val type = realmcJNI.realm_value_t_type_get(value.a, value)
            return if (type == 0) null else realmcJNI.realm_value_t_string_get(value.a, value)
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                field = value
            } else {
                ref.checkValid()
                val property = ref.propertyInfo("templateId")
                val metadata = ref.metadata
                val primaryKey = metadata.primaryKey?.key
                if (primaryKey != null && property.key == primaryKey) {
                    val primaryKeyProperty = metadata.byKey(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
                }
                val allocator = l_2()
                // Assigning null writes an explicit null transport, which clears the stored value
                // rather than leaving the old one in place.
                val transport = if (value == null) {
                    Transports.nullValue(allocator, ref, "obj", "transport")
                } else {
                    Transports.stringValue(allocator, value, ref, "obj", "transport")
                }
                realmcJNI.realm_set_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(transport), transport, false)
                allocator.f()
            }
        }

    var index: Double = Double.MAX_VALUE
        get() {
            val ref = reference ?: return field
            val property = ref.propertyInfo("index")
            val value = realm_value_t()
            realmcJNI.realm_get_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(value), value)
            val type = realmcJNI.realm_value_t_type_get(value.a, value)
            // realm_value_t_dnum_get reads the stored value as a double, matching the
            // RLM_PROPERTY_TYPE_DOUBLE column in schema().
            return (if (type == 0) null else realmcJNI.realm_value_t_dnum_get(value.a, value))!!
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                field = value
            } else {
                ref.checkValid()
                val property = ref.propertyInfo("index")
                val metadata = ref.metadata
                val primaryKey = metadata.primaryKey?.key
                if (primaryKey != null && property.key == primaryKey) {
                    val primaryKeyProperty = metadata.byKey(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
                }
                val allocator = l_2()
                // The Double is handed to allocator directly rather than through a Transports
                // helper, unlike the string and long setters.
                val transport = allocator.d(value)
                realmcJNI.realm_set_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(transport), transport, false)
                allocator.f()
            }
        }

    /**
     * This is a non-null string column. Its getter and setter follow the same steps as channelId.
     */
    var title: String = ""
        get() {
            val ref = reference ?: return field
            val property = ref.propertyInfo("title")
            val value = realm_value_t()
            realmcJNI.realm_get_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(value), value)
            val type = realmcJNI.realm_value_t_type_get(value.a, value)
            return (if (type == 0) null else realmcJNI.realm_value_t_string_get(value.a, value))!!
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                field = value
            } else {
                ref.checkValid()
                val property = ref.propertyInfo("title")
                val metadata = ref.metadata
                val primaryKey = metadata.primaryKey?.key
                if (primaryKey != null && property.key == primaryKey) {
                    val primaryKeyProperty = metadata.byKey(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
                }
                val allocator = l_2()
                val transport = Transports.stringValue(allocator, value, ref, "obj", "transport")
                realmcJNI.realm_set_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(transport), transport, false)
                allocator.f()
            }
        }

    /**
     * This is a nullable string. A null value goes through Transports.nullValue in the setter and
     * comes back as null from the getter.
     */
    var parentId: String? = null
        get() {
            val ref = reference ?: return field
            val property = ref.propertyInfo("parentId")
            val value = realm_value_t()
            realmcJNI.realm_get_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(value), value)
            val type = realmcJNI.realm_value_t_type_get(value.a, value)
            return if (type == 0) null else realmcJNI.realm_value_t_string_get(value.a, value)
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                field = value
            } else {
                ref.checkValid()
                val property = ref.propertyInfo("parentId")
                val metadata = ref.metadata
                val primaryKey = metadata.primaryKey?.key
                if (primaryKey != null && property.key == primaryKey) {
                    val primaryKeyProperty = metadata.byKey(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
                }
                val allocator = l_2()
                val transport = if (value == null) {
                    Transports.nullValue(allocator, ref, "obj", "transport")
                } else {
                    Transports.stringValue(allocator, value, ref, "obj", "transport")
                }
                realmcJNI.realm_set_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(transport), transport, false)
                allocator.f()
            }
        }

    var text: String? = null
        get() {
            val ref = reference ?: return field
            val property = ref.propertyInfo("text")
            val value = realm_value_t()
            realmcJNI.realm_get_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(value), value)
            val type = realmcJNI.realm_value_t_type_get(value.a, value)
            return if (type == 0) null else realmcJNI.realm_value_t_string_get(value.a, value)
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                field = value
            } else {
                ref.checkValid()
                val property = ref.propertyInfo("text")
                val metadata = ref.metadata
                val primaryKey = metadata.primaryKey?.key
                if (primaryKey != null && property.key == primaryKey) {
                    val primaryKeyProperty = metadata.byKey(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
                }
                val allocator = l_2()
                val transport = if (value == null) {
                    Transports.nullValue(allocator, ref, "obj", "transport")
                } else {
                    Transports.stringValue(allocator, value, ref, "obj", "transport")
                }
                realmcJNI.realm_set_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(transport), transport, false)
                allocator.f()
            }
        }

    var status: String = "Open"
        get() {
            val ref = reference ?: return field
            val property = ref.propertyInfo("status")
            val value = realm_value_t()
            realmcJNI.realm_get_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(value), value)
            val type = realmcJNI.realm_value_t_type_get(value.a, value)
            return (if (type == 0) null else realmcJNI.realm_value_t_string_get(value.a, value))!!
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                field = value
            } else {
                ref.checkValid()
                val property = ref.propertyInfo("status")
                val metadata = ref.metadata
                val primaryKey = metadata.primaryKey?.key
                if (primaryKey != null && property.key == primaryKey) {
                    val primaryKeyProperty = metadata.byKey(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
                }
                val allocator = l_2()
                val transport = Transports.stringValue(allocator, value, ref, "obj", "transport")
                realmcJNI.realm_set_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(transport), transport, false)
                allocator.f()
            }
        }

    /**
     * This is a link to an RLPublicUserProfile, nullable in schema(). When managed, the getter
     * produces a profile bound to this object's mediator and owner rather than returning the
     * backing field.
     */
    var assignee: RLPublicUserProfile? = null
        get() {
            val ref = reference ?: return field
            // Unlike the scalar getters, this one validates the object before reading, because the
            // result is turned into another managed object.
            ref.checkValid()
            val property = ref.propertyInfo("assignee")
            val pointer = ref.objectPointer as LongPointerWrapper<*>
            val value = realm_value_t()
            val key = property.key.a
            realmcJNI.realm_get_value(pointer.ptr, key, realm_value_t.b(value), value)
            val type = realmcJNI.realm_value_t_type_get(value.a, value)
            val result: ManagedObject?
            if (type == 0) {
                result = null
            } else {
                val link = realm_value_t()
                // The link is read a second time into a fresh realm_value_t. That value goes
                // through u_2.a into ObjectHelpers.toObject, whose result is cast to
                // RLPublicUserProfile on return.
                realmcJNI.realm_get_value(pointer.ptr, key, realm_value_t.b(link), link)
                result = ObjectHelpers.toObject(u_2.a(link), RLPublicUserProfile::class, ref.mediator, ref.owner)
            }
            return result as RLPublicUserProfile?
        }
        set(value) {
            // target starts as the given profile. It is replaced below when the profile is
            // unmanaged, and whatever target ends up as is what gets linked.
            var target: BaseObject? = value
            val ref = reference
            if (ref == null) {
                field = value
            } else {
                // This is a fresh cache for each assignment, passed only to ObjectCopier.copy for
                // an unmanaged profile.
                val cache = LinkedHashMap<Any?, Any?>()
                ref.checkValid()
                val property = ref.propertyInfo("assignee")
                ref.checkValid()
                if (value != null) {
                    val valueReference = value.reference
                    val owner = ref.owner
                    if (valueReference != null) {
                        // A managed profile must share this object's owner. A profile from another
                        // owner is rejected instead of linked.
                        if (valueReference.owner != owner) {
                            throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                        }
                    } else {
                        // Unmanaged objects are copied into the realm first.
                        val liveOwner = owner.asLive()
                        // After this line, the link points to the object ObjectCopier.copy
                        // returns, not to value. It is written with WritePolicy.ALL against the
                        // live form of the owner.
                        target = ObjectCopier.copy(ref.mediator, liveOwner, value, WritePolicy.ALL, cache)
                    }
                } else {
                    target = null
                }
                // A null target gives a null reference, so assigning null clears the link.
                val targetReference = if (target != null) ObjectHelpers.referenceOf(target) else null
                val allocator = l_2()
                val transport = allocator.i(targetReference)
                realmcJNI.realm_set_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(transport), transport, false)
                allocator.f()
            }
        }

    var createdAt: Long = Clock.nowMillis()
        get() {
            val ref = reference ?: return field
            val property = ref.propertyInfo("createdAt")
            val value = realm_value_t()
            realmcJNI.realm_get_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(value), value)
            val type = realmcJNI.realm_value_t_type_get(value.a, value)
            // The value is read as an integer to match the RLM_PROPERTY_TYPE_INT column. A null
            // stored value fails on !!.
            return (if (type == 0) null else realmcJNI.realm_value_t_integer_get(value.a, value))!!
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                field = value
            } else {
                ref.checkValid()
                val property = ref.propertyInfo("createdAt")
                val metadata = ref.metadata
                val primaryKey = metadata.primaryKey?.key
                if (primaryKey != null && property.key == primaryKey) {
                    val primaryKeyProperty = metadata.byKey(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
                }
                val allocator = l_2()
                val transport = Transports.longValue(allocator, value, ref, "obj", "transport")
                realmcJNI.realm_set_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(transport), transport, false)
                allocator.f()
            }
        }

    /**
     * Also set to the creation time. fromDomain overwrites it with item.updatedAt.millis, and
     * nothing in this class refreshes it on other writes.
     */
    var updatedAt: Long = Clock.nowMillis()
        get() {
            val ref = reference ?: return field
            val property = ref.propertyInfo("updatedAt")
            val value = realm_value_t()
            realmcJNI.realm_get_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(value), value)
            val type = realmcJNI.realm_value_t_type_get(value.a, value)
            return (if (type == 0) null else realmcJNI.realm_value_t_integer_get(value.a, value))!!
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                field = value
            } else {
                ref.checkValid()
                val property = ref.propertyInfo("updatedAt")
                val metadata = ref.metadata
                val primaryKey = metadata.primaryKey?.key
                if (primaryKey != null && property.key == primaryKey) {
                    val primaryKeyProperty = metadata.byKey(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
                }
                val allocator = l_2()
                val transport = Transports.longValue(allocator, value, ref, "obj", "transport")
                realmcJNI.realm_set_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(transport), transport, false)
                allocator.f()
            }
        }

    var dueDate: Long? = null
        get() {
            val ref = reference ?: return field
            val property = ref.propertyInfo("dueDate")
            val value = realm_value_t()
            realmcJNI.realm_get_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(value), value)
            val type = realmcJNI.realm_value_t_type_get(value.a, value)
            return if (type == 0) null else realmcJNI.realm_value_t_integer_get(value.a, value)
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                field = value
            } else {
                ref.checkValid()
                val property = ref.propertyInfo("dueDate")
                val metadata = ref.metadata
                val primaryKey = metadata.primaryKey?.key
                if (primaryKey != null && property.key == primaryKey) {
                    val primaryKeyProperty = metadata.byKey(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
                }
                val allocator = l_2()
                val transport = if (value == null) {
                    Transports.nullValue(allocator, ref, "obj", "transport")
                } else {
                    Transports.longValue(allocator, value, ref, "obj", "transport")
                }
                realmcJNI.realm_set_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(transport), transport, false)
                allocator.f()
            }
        }

    /**
     * This is a nullable millisecond value, handled like dueDate and passed to Task as its closed
     * time.
     */
    var closedAt: Long? = null
        get() {
            val ref = reference ?: return field
            val property = ref.propertyInfo("closedAt")
            val value = realm_value_t()
            realmcJNI.realm_get_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(value), value)
            val type = realmcJNI.realm_value_t_type_get(value.a, value)
            return if (type == 0) null else realmcJNI.realm_value_t_integer_get(value.a, value)
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                field = value
            } else {
                ref.checkValid()
                val property = ref.propertyInfo("closedAt")
                val metadata = ref.metadata
                val primaryKey = metadata.primaryKey?.key
                if (primaryKey != null && property.key == primaryKey) {
                    val primaryKeyProperty = metadata.byKey(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
                }
                val allocator = l_2()
                val transport = if (value == null) {
                    Transports.nullValue(allocator, ref, "obj", "transport")
                } else {
                    Transports.longValue(allocator, value, ref, "obj", "transport")
                }
                realmcJNI.realm_set_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(transport), transport, false)
                allocator.f()
            }
        }

    var isDueDateTimeSelected: Boolean? = false
        get() {
            val ref = reference ?: return field
            val property = ref.propertyInfo("isDueDateTimeSelected")
            val value = realm_value_t()
            realmcJNI.realm_get_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(value), value)
            val type = realmcJNI.realm_value_t_type_get(value.a, value)
            return if (type == 0) null else realmcJNI.realm_value_t__boolean_get(value.a, value)
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                field = value
            } else {
                ref.checkValid()
                val property = ref.propertyInfo("isDueDateTimeSelected")
                val metadata = ref.metadata
                val primaryKey = metadata.primaryKey?.key
                if (primaryKey != null && property.key == primaryKey) {
                    val primaryKeyProperty = metadata.byKey(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
                }
                val allocator = l_2()
                val transport = if (value == null) {
                    Transports.nullValue(allocator, ref, "obj", "transport")
                } else {
                    Transports.booleanValue(allocator, value, ref, "obj", "transport")
                }
                realmcJNI.realm_set_value((ref.objectPointer as LongPointerWrapper<*>).ptr, property.key.a, realm_value_t.b(transport), transport, false)
                allocator.f()
            }
        }

    /**
     * This is a set of strings. The unmanaged default comes from d_2.J0 over an empty array, and
     * once managed this backing field is ignored.
     */
    var subs: ObjectSet<String> = d_2.J0(*emptyArray<String>())
        get() {
            val ref = reference ?: return field
            val elementType: KClass<*> = String::class
            // The element kind is chosen on every call: a type with a registered companion is
            // REALM_OBJECT, AnyValue is REALM_ANY, and anything else is PRIMITIVE.
            val kind = if (ClassCompanions.find(elementType) == null) {
                if (elementType == AnyValue::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
            } else {
                ElementKind.REALM_OBJECT
            }
            // The managed getter returns what createSet produces for the "subs" column, so changes
            // made through it go to the stored set rather than to the backing field.
            return RealmObjectSupport.createSet(ref, ref.propertyInfo("subs"), elementType, kind, false, false)
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                field = value
            } else {
                val cache = LinkedHashMap<Any?, Any?>()
                val elementType: KClass<*> = String::class
                val kind = if (ClassCompanions.find(elementType) == null) {
                    if (elementType == AnyValue::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
                } else {
                    ElementKind.REALM_OBJECT
                }
                // The setter builds the same managed view as the getter, then replaces its
                // contents with those of value.
                val managed = RealmObjectSupport.createSet(ref, ref.propertyInfo("subs"), elementType, kind, false, false)
                if (value is ManagedSet<*>) {
                    // Assigning the set to itself leaves it untouched.
                    val managedPointer = (managed.nativePointer as LongPointerWrapper<*>).ptr
                    val valuePointer = (value.nativePointer as LongPointerWrapper<*>).ptr
                    // If the two native sets compare equal, the setter returns early. Otherwise
                    // clear() below would empty the very set that insertAll then reads from.
                    if (realmcJNI.realm_equals(managedPointer, valuePointer)) {
                        return
                    }
                }
                // The set is cleared first and then filled, so the assignment replaces the
                // contents rather than merging them. Because the target is a set, duplicates in
                // value collapse to one entry.
                managed.clear()
                managed.operator.insertAll(value, WritePolicy.ALL, cache)
            }
        }

    /**
     * Each property is read once through its accessor, so a managed object makes one native read
     * per column, plus a nested conversion for the assignee.
     */
    override fun toDomain(): Task {
        val taskId = id
        val taskTitle = title
        val taskParentId = parentId
        val taskChannelId = channelId
        val taskTemplateId = templateId
        val taskText = text ?: ""
        // An unknown status string throws IllegalArgumentException here instead of being mapped to
        // a default.
        val taskStatus = TaskStatus.valueOf(status)
        val taskIndex = index
        val profile = assignee
        val taskAssignee = profile?.toDomain()
        val created = DateTime(createdAt)
        val updated = DateTime(updatedAt)
        val due = dueDate
        val dueTime = if (due != null) DateTime(due) else null
        val closed = closedAt
        val closedTime = if (closed != null) DateTime(closed) else null
        val selected = isDueDateTimeSelected ?: false
        // toList copies the current elements, so the Task does not see later changes to the
        // managed set.
        val subList = subs.toList()
        // The argument order differs from the read order above: updated comes before created, and
        // closed before due. Swapping these same-typed arguments would still compile.
        return Task(taskId, taskChannelId, taskTemplateId, taskParentId, taskIndex, taskTitle, taskText, taskStatus, taskAssignee, updated, created, closedTime, dueTime, selected, subList)
    }

    /**
     * Every assignment goes through the setters, so on a managed object each line is a separate
     * native write. Since id is the primary key, the first assignment throws if this object is
     * already managed and "_id" is its key column.
     */
    override fun fromDomain(realm: RealmHandle, item: Task, original: Task?) {
        id = item.id
        channelId = item.channelId
        templateId = item.templateId
        parentId = item.parentId
        title = item.title
        text = item.text
        index = item.index
        val profile = item.assignee
        val assigneeProfile = if (profile != null) {
            // The assignee is linked to the profile that lookup finds in realm by id. None of
            // item.assignee's other fields are copied.
            RLPublicUserProfile().lookup(realm, profile.id)
        } else {
            null
        }
        assignee = assigneeProfile
        status = item.status.name
        updatedAt = item.updatedAt.millis
        createdAt = item.createdAt.millis
        dueDate = item.dueDate?.millis
        closedAt = item.closedAt?.millis
        isDueDateTimeSelected = item.isDueDateTimeSelected
        // item.subs is converted to an ObjectSet and then goes through the subs setter, which
        // clears and refills the managed set.
        subs = CollectionConversions.toObjectSet(item.subs)
    }

    /**
     * This delegates entirely to ObjectLookup.resolve with the same arguments.
     */
    override fun resolve(realm: RealmHandle, target: Any?, type: KClass<*>): Any? {
        return ObjectLookup.resolve(realm, target, type)
    }

    /**
     * runCatching turns any exception into a failed Result. That includes a ClassCastException
     * when realm is not a DatabaseImpl, a failed write from getOrThrow, a result that is not a
     * Task, and coroutine cancellation.
     */
    override suspend fun upsert(realm: Database, cache: Map<*, *>, secondaryCache: Map<*, *>, tertiaryCache: Map<*, *>): Result<Task> {
        return runCatching {
            (realm as DatabaseImpl).write(WriteAction(this, this, cache, secondaryCache, tertiaryCache, 22)).getOrThrow() as Task
        }
    }

    /**
     * Two distinct instances are equal only when both have the same class, other is managed, both
     * report the identical version object, and their identities match. Two separate unmanaged
     * instances therefore never compare equal, whatever their field values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null && javaClass == other.javaClass) {
            val otherObject = other as BaseObject
            if (ObjectState.isManaged(otherObject) && ObjectState.version(this) === ObjectState.version(otherObject)) {
                return ObjectHelpers.identity(this) == ObjectHelpers.identity(otherObject)
            }
        }
        return false
    }

    /**
     * This delegates to RealmObjectSupport.hash. Any change to equals should be checked against
     * what that hash uses.
     */
    override fun hashCode(): Int {
        return RealmObjectSupport.hash(this)
    }

    /**
     * This delegates to RealmObjectSupport.describe rather than listing the fields here.
     */
    override fun toString(): String {
        return RealmObjectSupport.describe(this)
    }

    /**
     * The companion holds per-class metadata that the storage layer reads without an instance.
     * newInstance and schema() both depend on the property names used by the accessors above.
     */
    companion object : StorableCompanion, ObjectCompanion {
        private val kClass: KClass<RLTask> = RLTask::class
        private val className: String = "RLTask"
        /**
         * Keys are column names, not Kotlin names, so id appears as "_id". For subs, the class
         * given is the element type String, not the set type.
         */
        private val propertyTypes: Map<String, Pair<KClass<*>, KMutableProperty1<RLTask, *>>> = mapOf(
            "_id" to (String::class to RLTask::id),
            "channelId" to (String::class to RLTask::channelId),
            "templateId" to (String::class to RLTask::templateId),
            "index" to (Double::class to RLTask::index),
            "title" to (String::class to RLTask::title),
            "parentId" to (String::class to RLTask::parentId),
            "text" to (String::class to RLTask::text),
            "status" to (String::class to RLTask::status),
            "assignee" to (RLPublicUserProfile::class to RLTask::assignee),
            "createdAt" to (Long::class to RLTask::createdAt),
            "updatedAt" to (Long::class to RLTask::updatedAt),
            "dueDate" to (Long::class to RLTask::dueDate),
            "closedAt" to (Long::class to RLTask::closedAt),
            "isDueDateTimeSelected" to (Boolean::class to RLTask::isDueDateTimeSelected),
            "subs" to (String::class to RLTask::subs)
        )
        /**
         * This matches the "_id" key column passed to ClassInfos.create in schema() and the guard
         * in the id setter.
         */
        private val primaryKeyProperty: KMutableProperty1<RLTask, *> = RLTask::id
        private val storageMode: ObjectKind = ObjectKind.STANDARD

        /**
         * This maps a Kotlin member name to its column name. Only id is renamed, so
         * fieldName("id") gives "_id", and any name without a branch throws.
         */
        override fun fieldName(storableMemberName: String): String {
            return when (storableMemberName) {
                "id" -> {
                    "_id"
                }

                "channelId" -> {
                    "channelId"
                }

                "templateId" -> {
                    "templateId"
                }

                "index" -> {
                    "index"
                }

                "parentId" -> {
                    "parentId"
                }

                "status" -> {
                    "status"
                }

                "assignee" -> {
                    "assignee"
                }

                "createdAt" -> {
                    "createdAt"
                }

                "updatedAt" -> {
                    "updatedAt"
                }

                "dueDate" -> {
                    "dueDate"
                }

                "isDueDateTimeSelected" -> {
                    "isDueDateTimeSelected"
                }

                else -> {
                    throw IllegalArgumentException("no conversion found for '$storableMemberName'")
                }
            }
        }

        override fun className(): String {
            return this.className
        }

        override fun kotlinClass(): KClass<RLTask> {
            return this.kClass
        }

        /**
         * Returns the same map instance on every call.
         */
        override fun fields(): Map<String, Pair<KClass<*>, KMutableProperty1<RLTask, *>>> {
            return this.propertyTypes
        }

        override fun classKind(): ObjectKind {
            return this.storageMode
        }

        override fun schema(): ClassSchema {
            // The class is registered as "RLTask" with "_id" as its key column, which must match
            // className and primaryKey().
            val classInfo = ClassInfos.create("RLTask", "_id", 15L, false)
            val stringType = q_2.RLM_PROPERTY_TYPE_STRING
            val noCollection = e_2.RLM_COLLECTION_TYPE_NONE
            val intType = q_2.RLM_PROPERTY_TYPE_INT
            // The fifth argument is true exactly for the properties whose Kotlin type is nullable,
            // and the sixth is true only for "_id". assignee is the only object link, and subs is
            // the only set.
            val properties = listOf(
                PropertyInfos.create("_id", stringType, noCollection, null, false, true, false),
                PropertyInfos.create("channelId", stringType, noCollection, null, false, false, false),
                PropertyInfos.create("templateId", stringType, noCollection, null, true, false, false),
                PropertyInfos.create("index", q_2.RLM_PROPERTY_TYPE_DOUBLE, noCollection, null, false, false, false),
                PropertyInfos.create("title", stringType, noCollection, null, false, false, false),
                PropertyInfos.create("parentId", stringType, noCollection, null, true, false, false),
                PropertyInfos.create("text", stringType, noCollection, null, true, false, false),
                PropertyInfos.create("status", stringType, noCollection, null, false, false, false),
                PropertyInfos.create("assignee", q_2.RLM_PROPERTY_TYPE_OBJECT, noCollection, RLPublicUserProfile::class, true, false, false),
                PropertyInfos.create("createdAt", intType, noCollection, null, false, false, false),
                PropertyInfos.create("updatedAt", intType, noCollection, null, false, false, false),
                PropertyInfos.create("dueDate", intType, noCollection, null, true, false, false),
                PropertyInfos.create("closedAt", intType, noCollection, null, true, false, false),
                PropertyInfos.create("isDueDateTimeSelected", q_2.RLM_PROPERTY_TYPE_BOOL, noCollection, null, true, false, false),
                PropertyInfos.create("subs", stringType, e_2.RLM_COLLECTION_TYPE_SET, null, false, false, false)
            )
            return ClassSchema(classInfo, properties)
        }

        /**
         * Each call runs all the initializers, so a new instance gets a freshly generated id and
         * creation and update times taken from Clock.nowMillis().
         */
        override fun newInstance(): RLTask {
            return RLTask()
        }

        /**
         * Returns RLTask::id. Callers reading the key through this property get "_id" on managed
         * objects via the id getter.
         */
        override fun primaryKey(): KMutableProperty1<RLTask, *> {
            return this.primaryKeyProperty
        }
    }
}
