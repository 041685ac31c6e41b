/*
 * Defines the Realm-persisted record for a message draft. Each property has two modes. While
 * `$realm$objectReference` is null it reads and writes an ordinary backing field. Once t() sets a
 * reference, every accessor goes through realmcJNI against the native object and ignores that
 * field. Scalars travel in realm_value_t transports; the links and sets go through import and
 * collection helpers. a() fills the object from a b0_2 value and c() builds a b0_2 back from the
 * current getters, while the companion supplies the field map, primary key and schema.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ws.loops.common.store.realm.model

import Ad.e_2
import Ad.j_2
import Ad.k_2
import C.t_2
import Dd.B_2
import Dd.Y_2
import Pj.b0_2
import Pj.i0_2
import Pj.n_2
import Qj.F_2
import Sj.s4_2
import Sj.t4_2
import Ua.g_2
import com.bumptech.glide.d_2
import app.ui.util2.b_2
import ec.j0_2
import app.nav.f_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.l_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.u_2
import app.dispatch2.D0
import app.dispatch2.E_2
import app.dispatch2.J0_2
import app.dispatch2.Q0_2
import app.dispatch2.S0_2
import app.dispatch2.T0_2
import app.dispatch2.X_2
import app.dispatch2.d1_2
import app.dispatch2.p0_2
import org.joda.time.DateTime
import app.util4.K_2
import zd.c_2

/**
 * Every accessor below branches on the same reference field. Values assigned before the object is
 * managed stay in the backing fields, and once the reference is set the getters no longer return
 * them.
 */
class RLMessageDraft : t4_2, j_2, S0_2 {
    /**
     * This is null for an unmanaged instance. It is written only by t() and read back by I().
     */
    @JvmField
    var `$realm$objectReference`: T0_2? = null

    /**
     * This default is evaluated once per construction. Only the unmanaged getter returns it; a
     * managed read takes the value stored under "_id" instead.
     */
    var id: String = h1.a_2.i("toString(...)")
        get() {
            // An unmanaged instance returns the backing field straight away, so no native call is
            // made.
            val reference = `$realm$objectReference` ?: return field
            val property = reference.c("_id")
            val pointer = reference.e
            val value = h1.a_2.f(pointer, "obj")
            realmcJNI.realm_get_value((pointer as LongPointerWrapper<*>).ptr, property.d.a, realm_value_t.b(value), value)
            // A type tag of 0 from realm_value_t_type_get is treated as no value, and the
            // transport is then discarded as null.
            val transport = if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else value
            val result: String? =
                if (transport != null) realmcJNI.realm_value_t_string_get(transport.a, transport) else null
            // The result is cast to a non-null String. In the schema built by f(), "_id" is
            // declared with its fifth flag false, the same as every other non-link property.
            return result as String
        }
        set(value) {
            val reference = `$realm$objectReference`
            if (reference == null) {
                field = value
            } else {
                // The setter calls reference.a() before it looks up the property. Every managed
                // setter and both link getters do the same.
                reference.a()
                val property = reference.c("_id")
                val metadata = reference.f
                val primaryKey = metadata.f?.d
                val key = property.d
                // The key of the property being written is compared with the primary-key key from
                // the object's metadata. The companion names "_id" as the primary key, so
                // assigning id on a managed object ends in this IllegalArgumentException, and id
                // can only be changed while the object is unmanaged.
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyProperty = metadata.a(primaryKey)!!
                    throw IllegalArgumentException(
                        h1.a_2.r(
                            StringBuilder("Cannot update primary key property '").append(reference.a).append('.'),
                            primaryKeyProperty.b,
                            '\'',
                        ),
                    )
                }
                // A transport holding the string is built from the allocator. It is then handed to
                // realm_set_value with the column key of the property, and the allocator is
                // released afterwards.
                val allocator = h1.a_2.e()
                val transport = Q4.e_2.d(allocator, value, reference, "obj", "transport")
                realmcJNI.realm_set_value(
                    (reference.e as LongPointerWrapper<*>).ptr,
                    key.a,
                    realm_value_t.b(transport),
                    transport,
                    false,
                )
                allocator.f()
            }
        }

    /**
     * The empty-string default is seen only while the object is unmanaged.
     */
    var text: String = ""
        get() {
            val reference = `$realm$objectReference` ?: return field
            // Uses the same read path as id, keyed by the "text" column.
            val property = reference.c("text")
            val pointer = reference.e
            val value = h1.a_2.f(pointer, "obj")
            realmcJNI.realm_get_value((pointer as LongPointerWrapper<*>).ptr, property.d.a, realm_value_t.b(value), value)
            val transport = if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else value
            val result: String? =
                if (transport != null) realmcJNI.realm_value_t_string_get(transport.a, transport) else null
            return result as String
        }
        set(value) {
            val reference = `$realm$objectReference`
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val property = reference.c("text")
                val metadata = reference.f
                val primaryKey = metadata.f?.d
                val key = property.d
                // "text" is not the primary key, so for this property the check never throws and
                // the write goes ahead.
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyProperty = metadata.a(primaryKey)!!
                    throw IllegalArgumentException(
                        h1.a_2.r(
                            StringBuilder("Cannot update primary key property '").append(reference.a).append('.'),
                            primaryKeyProperty.b,
                            '\'',
                        ),
                    )
                }
                val allocator = h1.a_2.e()
                val transport = Q4.e_2.d(allocator, value, reference, "obj", "transport")
                realmcJNI.realm_set_value(
                    (reference.e as LongPointerWrapper<*>).ptr,
                    key.a,
                    realm_value_t.b(transport),
                    transport,
                    false,
                )
                allocator.f()
            }
        }

    /**
     * Shows the same scalar string pattern. "channelId" is also the only member name the
     * companion's a() converts.
     */
    var channelId: String = ""
        get() {
            val reference = `$realm$objectReference` ?: return field
            val property = reference.c("channelId")
            val pointer = reference.e
            val value = h1.a_2.f(pointer, "obj")
            realmcJNI.realm_get_value((pointer as LongPointerWrapper<*>).ptr, property.d.a, realm_value_t.b(value), value)
            val transport = if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else value
            val result: String? =
                if (transport != null) realmcJNI.realm_value_t_string_get(transport.a, transport) else null
            return result as String
        }
        set(value) {
            val reference = `$realm$objectReference`
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val property = reference.c("channelId")
                val metadata = reference.f
                val primaryKey = metadata.f?.d
                val key = property.d
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyProperty = metadata.a(primaryKey)!!
                    throw IllegalArgumentException(
                        h1.a_2.r(
                            StringBuilder("Cannot update primary key property '").append(reference.a).append('.'),
                            primaryKeyProperty.b,
                            '\'',
                        ),
                    )
                }
                val allocator = h1.a_2.e()
                val transport = Q4.e_2.d(allocator, value, reference, "obj", "transport")
                realmcJNI.realm_set_value(
                    (reference.e as LongPointerWrapper<*>).ptr,
                    key.a,
                    realm_value_t.b(transport),
                    transport,
                    false,
                )
                allocator.f()
            }
        }

    /**
     * A nullable link to an RLMessage, held in a plain field until the object is managed.
     */
    var quotedMessage: RLMessage? = null
        get() {
            val reference = `$realm$objectReference` ?: return field
            // Unlike the scalar getters, the link getter calls reference.a() before reading.
            reference.a()
            val property = reference.c("quotedMessage")
            val pointer = reference.e
            val value = h1.a_2.f(pointer, "obj")
            val wrapper = pointer as LongPointerWrapper<*>
            val key = property.d.a
            realmcJNI.realm_get_value(wrapper.ptr, key, realm_value_t.b(value), value)
            val linked: S0_2? =
                if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) {
                    null
                } else {
                    // read the link again into a fresh transport
                    val linkValue = realm_value_t()
                    realmcJNI.realm_get_value(wrapper.ptr, key, realm_value_t.b(linkValue), linkValue)
                    t_2.b2(u_2.a(linkValue), RLMessage::class, reference.d, reference.c)
                }
            // t_2.b2 returns an S0_2, which is cast down to RLMessage. A null link passes through
            // the cast unchanged.
            return linked as RLMessage?
        }
        set(value) {
            // This starts as the caller's object and is replaced only when that object first has
            // to be imported.
            var managedValue: Ad.b_2? = value
            val reference = `$realm$objectReference`
            if (reference == null) {
                field = value
            } else {
                // Each assignment uses update policy ALL and a fresh cache, and both are handed to
                // the import call below.
                val updatePolicy = f_2.ALL
                val cache = LinkedHashMap<Any?, Any?>()
                reference.a()
                val property = reference.c("quotedMessage")
                reference.a()
                // A null value skips both checks, and the link is written as empty.
                if (value != null) {
                    val valueReference = value.I()
                    val owner = reference.c
                    if (valueReference != null) {
                        // An object that is already managed is accepted only when its reference's
                        // c equals this object's reference.c. Any other object is rejected with
                        // the outdated-object exception instead of being copied.
                        if (valueReference.c != owner) {
                            throw IllegalArgumentException(
                                "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.",
                            )
                        }
                    } else {
                        // An unmanaged object is imported through d1_2.a with reference.d,
                        // owner.D(), the policy and the cache. The result stands in for the
                        // original, so the caller's instance itself stays unmanaged.
                        val realmReference = owner.D()
                        managedValue = d1_2.a(reference.d, realmReference, value, updatePolicy, cache)
                    }
                }
                // t_2.Z0 is applied only to a non-null value, and null is passed on to allocator.i
                // so that the link is cleared.
                val objectReference = if (managedValue != null) t_2.Z0(managedValue) else null
                val allocator = l_2()
                val transport = allocator.i(objectReference)
                realmcJNI.realm_set_value(
                    (reference.e as LongPointerWrapper<*>).ptr,
                    property.d.a,
                    realm_value_t.b(transport),
                    transport,
                    false,
                )
                allocator.f()
            }
        }

    /**
     * Mirrors quotedMessage exactly, except that the target class is RLTask.
     */
    var quotedTask: RLTask? = null
        get() {
            val reference = `$realm$objectReference` ?: return field
            reference.a()
            val property = reference.c("quotedTask")
            val pointer = reference.e
            val value = h1.a_2.f(pointer, "obj")
            val wrapper = pointer as LongPointerWrapper<*>
            val key = property.d.a
            realmcJNI.realm_get_value(wrapper.ptr, key, realm_value_t.b(value), value)
            val linked: S0_2? =
                if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) {
                    null
                } else {
                    // read the link again into a fresh transport
                    val linkValue = realm_value_t()
                    realmcJNI.realm_get_value(wrapper.ptr, key, realm_value_t.b(linkValue), linkValue)
                    // This builds the linked RLTask from the second read, just as the message link
                    // does.
                    t_2.b2(u_2.a(linkValue), RLTask::class, reference.d, reference.c)
                }
            return linked as RLTask?
        }
        set(value) {
            var managedValue: Ad.b_2? = value
            val reference = `$realm$objectReference`
            if (reference == null) {
                field = value
            } else {
                val updatePolicy = f_2.ALL
                val cache = LinkedHashMap<Any?, Any?>()
                reference.a()
                val property = reference.c("quotedTask")
                reference.a()
                if (value != null) {
                    val valueReference = value.I()
                    val owner = reference.c
                    if (valueReference != null) {
                        // The rule is the same as for quotedMessage: a managed task whose
                        // reference.c differs from the owner's is rejected.
                        if (valueReference.c != owner) {
                            throw IllegalArgumentException(
                                "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.",
                            )
                        }
                    } else {
                        val realmReference = owner.D()
                        // An unmanaged task is imported with the same policy and a new cache
                        // before the link is written.
                        managedValue = d1_2.a(reference.d, realmReference, value, updatePolicy, cache)
                    }
                }
                val objectReference = if (managedValue != null) t_2.Z0(managedValue) else null
                val allocator = l_2()
                val transport = allocator.i(objectReference)
                realmcJNI.realm_set_value(
                    (reference.e as LongPointerWrapper<*>).ptr,
                    property.d.a,
                    realm_value_t.b(transport),
                    transport,
                    false,
                )
                allocator.f()
            }
        }

    /**
     * A set of RLAttachment links. While the object is managed, the backing field is ignored.
     */
    var attachments: k_2<RLAttachment> = d_2.J0()
        get() {
            val reference = `$realm$objectReference` ?: return field
            val elementClass = RLAttachment::class
            // The operator type is chosen from the element class. When g_2.Y returns null, it is
            // REALM_ANY for e_2 and PRIMITIVE for anything else; when g_2.Y returns a value, it is
            // REALM_OBJECT.
            val operatorType =
                if (g_2.Y(elementClass) == null) {
                    if (elementClass == e_2::class) jd.k_2.REALM_ANY else jd.k_2.PRIMITIVE
                } else {
                    jd.k_2.REALM_OBJECT
                }
            // Each read calls Q0_2.e again for the "attachments" column instead of caching a
            // wrapper, so callers get a live view of the stored set.
            return Q0_2.e(reference, reference.c("attachments"), elementClass, operatorType, false, false)
        }
        set(value) {
            val reference = `$realm$objectReference`
            if (reference == null) {
                field = value
            } else {
                val updatePolicy = f_2.ALL
                val cache = LinkedHashMap<Any?, Any?>()
                val elementClass = RLAttachment::class
                val operatorType =
                    if (g_2.Y(elementClass) == null) {
                        if (elementClass == e_2::class) jd.k_2.REALM_ANY else jd.k_2.PRIMITIVE
                    } else {
                        jd.k_2.REALM_OBJECT
                    }
                // The target set is obtained the same way the getter obtains it, and it is then
                // overwritten with the new contents.
                val managedSet = Q0_2.e(reference, reference.c("attachments"), elementClass, operatorType, false, false)
                if (value is X_2) {
                    // assigning the same managed set to itself is a no-op
                    if (realmcJNI.realm_equals(
                            (managedSet.b as LongPointerWrapper<*>).ptr,
                            (value.b as LongPointerWrapper<*>).ptr,
                        )
                    ) {
                        return
                    }
                }
                // The set is cleared first and then refilled from value through managedSet.c.w
                // with the same policy and cache. The equality check above has to come first,
                // because clearing a set that is also the source would leave nothing to copy.
                managedSet.clear()
                managedSet.c.w(value, updatePolicy, cache)
            }
        }

    /**
     * A set of plain strings stored under "subs". It uses the same collection machinery as
     * attachments, with String as the element class.
     */
    var subs: k_2<String> = d_2.J0()
        get() {
            val reference = `$realm$objectReference` ?: return field
            val elementClass = String::class
            val operatorType =
                if (g_2.Y(elementClass) == null) {
                    if (elementClass == e_2::class) jd.k_2.REALM_ANY else jd.k_2.PRIMITIVE
                } else {
                    jd.k_2.REALM_OBJECT
                }
            // String goes through the same operator-type choice before Q0_2.e wraps the "subs"
            // column.
            return Q0_2.e(reference, reference.c("subs"), elementClass, operatorType, false, false)
        }
        set(value) {
            val reference = `$realm$objectReference`
            if (reference == null) {
                field = value
            } else {
                val updatePolicy = f_2.ALL
                val cache = LinkedHashMap<Any?, Any?>()
                val elementClass = String::class
                val operatorType =
                    if (g_2.Y(elementClass) == null) {
                        if (elementClass == e_2::class) jd.k_2.REALM_ANY else jd.k_2.PRIMITIVE
                    } else {
                        jd.k_2.REALM_OBJECT
                    }
                // The managed set is fetched fresh on every assignment, just as the getter fetches
                // it.
                val managedSet = Q0_2.e(reference, reference.c("subs"), elementClass, operatorType, false, false)
                if (value is X_2) {
                    // assigning the same managed set to itself is a no-op
                    if (realmcJNI.realm_equals(
                            (managedSet.b as LongPointerWrapper<*>).ptr,
                            (value.b as LongPointerWrapper<*>).ptr,
                        )
                    ) {
                        return
                    }
                }
                // Contents are replaced, not merged: the set is cleared and then w() adds every
                // element of value.
                managedSet.clear()
                managedSet.c.w(value, updatePolicy, cache)
            }
        }

    /**
     * The zero default applies only while the object is unmanaged.
     */
    var createdAt: Long = 0
        get() {
            val reference = `$realm$objectReference` ?: return field
            val property = reference.c("createdAt")
            val pointer = reference.e
            val value = h1.a_2.f(pointer, "obj")
            realmcJNI.realm_get_value((pointer as LongPointerWrapper<*>).ptr, property.d.a, realm_value_t.b(value), value)
            // The value is read as an integer transport, and type tag 0 again means no value.
            val transport = if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else value
            val result: Long? =
                if (transport != null) realmcJNI.realm_value_t_integer_get(transport.a, transport) else null
            // The !! makes a missing stored value throw a NullPointerException instead of
            // returning the default.
            return result!!
        }
        set(value) {
            val reference = `$realm$objectReference`
            if (reference == null) {
                field = value
            } else {
                // The Long is boxed only so the branch below can test its runtime type.
                val boxedValue: Any = value
                reference.a()
                val property = reference.c("createdAt")
                val metadata = reference.f
                val primaryKey = metadata.f?.d
                val key = property.d
                // createdAt is not the primary key, so this branch is not taken for it.
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyProperty = metadata.a(primaryKey)!!
                    throw IllegalArgumentException(
                        h1.a_2.r(
                            StringBuilder("Cannot update primary key property '").append(reference.a).append('.'),
                            primaryKeyProperty.b,
                            '\'',
                        ),
                    )
                }
                val allocator = h1.a_2.e()
                val pointer = reference.e
                // a Long value always takes the last branch
                val transport =
                    if (boxedValue is String) {
                        Q4.e_2.d(allocator, boxedValue, reference, "obj", "transport")
                    } else if (boxedValue is ByteArray) {
                        Q4.e_2.f(allocator, boxedValue, reference, "obj", "transport")
                    } else {
                        Q4.e_2.c(allocator, value, reference, "obj", "transport")
                    }
                realmcJNI.realm_set_value(
                    (pointer as LongPointerWrapper<*>).ptr,
                    key.a,
                    realm_value_t.b(transport),
                    transport,
                    false,
                )
                allocator.f()
            }
        }

    /**
     * The same integer read and write path as createdAt, stored under "updatedAt".
     */
    var updatedAt: Long = 0
        get() {
            val reference = `$realm$objectReference` ?: return field
            val property = reference.c("updatedAt")
            val pointer = reference.e
            val value = h1.a_2.f(pointer, "obj")
            realmcJNI.realm_get_value((pointer as LongPointerWrapper<*>).ptr, property.d.a, realm_value_t.b(value), value)
            val transport = if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else value
            val result: Long? =
                if (transport != null) realmcJNI.realm_value_t_integer_get(transport.a, transport) else null
            // A missing value throws here, in the same way as in createdAt.
            return result!!
        }
        set(value) {
            val reference = `$realm$objectReference`
            if (reference == null) {
                field = value
            } else {
                // Boxing gives the same type dispatch as in createdAt, and a Long reaches
                // Q4.e_2.c.
                val boxedValue: Any = value
                reference.a()
                val property = reference.c("updatedAt")
                val metadata = reference.f
                val primaryKey = metadata.f?.d
                val key = property.d
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyProperty = metadata.a(primaryKey)!!
                    throw IllegalArgumentException(
                        h1.a_2.r(
                            StringBuilder("Cannot update primary key property '").append(reference.a).append('.'),
                            primaryKeyProperty.b,
                            '\'',
                        ),
                    )
                }
                val allocator = h1.a_2.e()
                val pointer = reference.e
                // a Long value always takes the last branch
                val transport =
                    if (boxedValue is String) {
                        Q4.e_2.d(allocator, boxedValue, reference, "obj", "transport")
                    } else if (boxedValue is ByteArray) {
                        Q4.e_2.f(allocator, boxedValue, reference, "obj", "transport")
                    } else {
                        Q4.e_2.c(allocator, value, reference, "obj", "transport")
                    }
                realmcJNI.realm_set_value(
                    (pointer as LongPointerWrapper<*>).ptr,
                    key.a,
                    realm_value_t.b(transport),
                    transport,
                    false,
                )
                allocator.f()
            }
        }

    /**
     * This is the only read access to the reference field. The link setters call I() on their
     * argument to tell managed objects from unmanaged ones.
     */
    override fun I(): T0_2? = `$realm$objectReference`

    /**
     * Storing a non-null reference here switches every accessor onto its native path. Storing null
     * switches them back to the backing fields.
     */
    override fun t(reference: T0_2?) {
        `$realm$objectReference` = reference
    }

    /**
     * Hashing is delegated to Q0_2.f, with this object as the only input.
     */
    override fun hashCode(): Int = Q0_2.f(this@RLMessageDraft)

    /**
     * The string form comes from Q0_2.g and is not built from the fields here.
     */
    override fun toString(): String = Q0_2.g(this@RLMessageDraft)

    /**
     * Fills this object from item, which must be a b0_2, or the cast throws ClassCastException.
     * extra may add subs.
     */
    override fun a(
        realm: E_2,
        item: F_2,
        extra: F_2?,
    ) {
        val draft: b0_2 =
            item as b0_2
        // id is assigned first. By the primary-key check in its setter, this succeeds only while
        // the object is unmanaged.
        this@RLMessageDraft.id = draft.a
        this@RLMessageDraft.text = draft.b
        this@RLMessageDraft.channelId = draft.c
        // A null d leaves the link null. Otherwise the link is set to whatever RLMessage.k returns
        // for realm and it.a().
        this@RLMessageDraft.quotedMessage =
            draft.d?.let {
                RLMessage()
                RLMessage.k(realm, it.a())
            }
        // The task is looked up through z.d_2.i0 by RLTask class and it.a, and a null result
        // leaves quotedTask empty.
        this@RLMessageDraft.quotedTask =
            draft.e?.let {
                RLTask()
                z.d_2.i0(realm, RLTask::class, it.a) as RLTask?
            }
        // Each attachment value is turned into an RLAttachment through RLAttachment.u with its a,
        // and the mapped list is wrapped by b_2.J0 before it is assigned.
        this@RLMessageDraft.attachments =
            b_2.J0(
                draft.f.map { attachment: n_2 ->
                    RLAttachment()
                    RLAttachment.u(realm, attachment.a)
                },
            )
        // Both timestamps are stored as the Long values returned by r(). c() rebuilds DateTime
        // objects from those numbers.
        this@RLMessageDraft.createdAt = draft.g.r()
        this@RLMessageDraft.updatedAt = draft.i.r()

        (extra as? i0_2)?.a?.let {
            // subs is replaced only when extra is an i0_2 whose a is non-null. Otherwise subs
            // keeps whatever it already holds.
            this@RLMessageDraft.subs = d_2.J0(it)
        }
    }

    override fun b(
        realm: E_2,
        formerSuperTypeTransport: Any?,
        finalSuperTypeKClass: Ud.d_2<*>,
    ): Any? {
        // Everything is delegated to z.d_2.T, and the arguments are passed through unchanged.
        return z.d_2.T(realm, formerSuperTypeTransport, finalSuperTypeKClass)
    }

    /**
     * The realm is cast to D0 and handed a p0_2 built from this object and the three maps. The
     * result is unwrapped and cast to b0_2.
     */
    override suspend fun d(
        realm: hd.d_2,
        map: Map<*, *>,
        otherMap: Map<*, *>,
        extraMap: Map<*, *>,
    ): Result<b0_2> =
        runCatching {
            (realm as D0).h(p0_2(this@RLMessageDraft, this@RLMessageDraft, map, otherMap, extraMap, 18)).getOrThrow() as b0_2
        }

    /**
     * Builds the value through the getters, so it works for both managed and unmanaged instances.
     */
    override fun c(): b0_2 {
        // Null links stay null. Attachments are converted one by one and collected with toSet(),
        // so equal converted values appear once. For example, two attachments that convert to
        // equal values give a set of size one. The timestamps are wrapped in DateTime from their
        // stored Long values.
        return b0_2(
            this@RLMessageDraft.id,
            this@RLMessageDraft.text,
            this@RLMessageDraft.channelId,
            this@RLMessageDraft.quotedMessage?.c(),
            this@RLMessageDraft.quotedTask?.c(),
            this@RLMessageDraft.attachments.map { realmAttachment: RLAttachment -> realmAttachment.c() }.toSet(),
            DateTime(this@RLMessageDraft.createdAt),
            DateTime(this@RLMessageDraft.updatedAt),
        )
    }

    /**
     * The no-argument constructor gives an unmanaged instance with all the defaults above, and
     * companion g() uses it.
     */
    constructor() {}

    /**
     * Equality does not compare field values. Past the identity and class checks, it depends on
     * K_2.N, K_2.P and t_2.R0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((other == null) || (this::class != other::class)) return false
        other as Ad.b_2
        // The other object must pass K_2.N, or the two are never equal, even when both are of this
        // class.
        if (!K_2.N(other)) return false

        // Both K_2.P and t_2.R0 must give equal results for the two objects. Only when both match
        // is true returned.
        if (K_2.P(this@RLMessageDraft) != K_2.P(other)) return false
        if (t_2.R0(this@RLMessageDraft) != t_2.R0(other)) return false

        return true
    }

    /**
     * Supplies the class-level data the accessors depend on. It includes the name, fields, primary
     * key, kind, schema and a factory.
     */
    companion object : s4_2, J0_2 {
        @JvmField
        val realmClass = RLMessageDraft::class

        @JvmField
        val realmClassName = "RLMessageDraft"

        /**
         * The map is keyed by stored name, so the Kotlin property id appears under "_id". The nine
         * entries follow the same order as the property list in f(), and a new property needs an
         * entry in both as well as its own accessor.
         */
        @JvmField
        val realmFields =
            Y_2.h(
                Pair("_id", Pair(String::class, RLMessageDraft::id)),
                Pair("text", Pair(String::class, RLMessageDraft::text)),
                Pair("channelId", Pair(String::class, RLMessageDraft::channelId)),
                Pair("quotedMessage", Pair(RLMessage::class, RLMessageDraft::quotedMessage)),
                Pair("quotedTask", Pair(RLTask::class, RLMessageDraft::quotedTask)),
                Pair("attachments", Pair(RLAttachment::class, RLMessageDraft::attachments)),
                Pair("subs", Pair(String::class, RLMessageDraft::subs)),
                Pair("createdAt", Pair(Long::class, RLMessageDraft::createdAt)),
                Pair("updatedAt", Pair(Long::class, RLMessageDraft::updatedAt)),
            )

        /**
         * Naming id as the primary key is what makes the id setter refuse writes on a managed
         * object.
         */
        @JvmField
        val realmPrimaryKey = RLMessageDraft::id

        @JvmField
        val realmClassKind = c_2.STANDARD

        /**
         * Each call returns a new, unmanaged instance.
         */
        override fun g(): Any = RLMessageDraft()

        /**
         * "channelId" is the only name converted, and it maps to itself. Any other name, including
         * "id" or "text", throws IllegalArgumentException.
         */
        override fun a(storableMemberName: String): String =
            when (storableMemberName) {
                "channelId" -> "channelId"
                else -> throw IllegalArgumentException("no conversion found for \'$storableMemberName\'")
            }

        override fun d() = realmFields

        override fun c() = realmClass

        override fun b() = realmClassName

        override fun f(): pd.d_2 {
            // Class info names the class and its primary-key column "_id", together with the
            // number and flag passed here.
            val classInfo =
                j0_2.a(
                    "RLMessageDraft",
                    "_id",
                    9L,
                    false,
                )
            val stringType = io.realm.kotlin.internal.interop.q_2.RLM_PROPERTY_TYPE_STRING
            val objectType = io.realm.kotlin.internal.interop.q_2.RLM_PROPERTY_TYPE_OBJECT
            val intType = io.realm.kotlin.internal.interop.q_2.RLM_PROPERTY_TYPE_INT
            val noCollection = io.realm.kotlin.internal.interop.e_2.RLM_COLLECTION_TYPE_NONE
            val setCollection = io.realm.kotlin.internal.interop.e_2.RLM_COLLECTION_TYPE_SET
            // Each entry gives the name, property type, collection type and, for links, the target
            // class, followed by three flags. The fifth argument is true only for the two nullable
            // links, quotedMessage and quotedTask. The sixth is true only for "_id". attachments
            // and subs are the only SET columns, and the two timestamps are INT.
            val properties =
                B_2.i(
                    o3.g_2.n("_id", stringType, noCollection, null, false, true, false),
                    o3.g_2.n("text", stringType, noCollection, null, false, false, false),
                    o3.g_2.n("channelId", stringType, noCollection, null, false, false, false),
                    o3.g_2.n("quotedMessage", objectType, noCollection, RLMessage::class, true, false, false),
                    o3.g_2.n("quotedTask", objectType, noCollection, RLTask::class, true, false, false),
                    o3.g_2.n("attachments", objectType, setCollection, RLAttachment::class, false, false, false),
                    o3.g_2.n("subs", stringType, setCollection, null, false, false, false),
                    o3.g_2.n("createdAt", intType, noCollection, null, false, false, false),
                    o3.g_2.n("updatedAt", intType, noCollection, null, false, false, false),
                )
            // The class info and the property list are returned together in one pd.d_2, so the two
            // parts always travel as a pair.
            return pd.d_2(
                classInfo,
                properties,
            )
        }

        override fun h() = realmPrimaryKey

        override fun e() = realmClassKind
    }
}
