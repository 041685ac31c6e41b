package ws.loops.common.store.realm.model

import Ad.b_2
import Ad.j_2
import Ad.k_2
import C.t_2
import Ua.g_2
import com.bumptech.glide.d_2
import app.model2.KnownLooper
import app.model2.PrivateUserProfile
import ec.j0_2
import app.nav.f_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.e_2
import io.realm.kotlin.internal.interop.q_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import app.channel.sync.NamedItem
import app.dispatch2.D0
import app.dispatch2.E_2
import app.dispatch2.J0_2
import app.dispatch2.Q0_2
import app.dispatch2.S0_2
import app.dispatch2.T0_2
import app.dispatch2.X_2
import app.dispatch2.p0_2
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import messages.MessageUtils
import app.realm.interop.MiscUtils
import org.joda.time.DateTime
import app.util4.K_2
import sync.ContactsSync
import app.realm.properties.StorableCompanion
import values.RealmValueConverter
import zd.c_2

class RLKnownLooper : ContactsSync, j_2, S0_2 {
    /**
     * The name, schema, field table and key accessor here all name the same six properties. Adding
     * or renaming a property means changing fields, f() and the accessor together.
     */
    companion object : StorableCompanion, J0_2 {
        /**
         * Keyed by stored property name. Each entry pairs the Kotlin type of that column (String
         * or Long) with the mutable property that reads and writes it. subs is listed under
         * String, its element type, not under the set type.
         */
        private val fields: Map<String, Pair<KClass<*>, KMutableProperty1<RLKnownLooper, *>>> = mapOf(
            "_id" to (String::class to RLKnownLooper::_id),
            "name" to (String::class to RLKnownLooper::name),
            "publicUserProfileId" to (String::class to RLKnownLooper::publicUserProfileId),
            "subs" to (String::class to RLKnownLooper::subs),
            "createdAt" to (Long::class to RLKnownLooper::createdAt),
            "updatedAt" to (Long::class to RLKnownLooper::updatedAt)
        )

        /**
         * Only publicUserProfileId has a mapping, and it maps to itself. Any other member name,
         * including _id and name, throws IllegalArgumentException with that name in the message.
         */
        public override fun realmFieldName(storableMemberName: String): String =
            when (storableMemberName) {
                "publicUserProfileId" -> "publicUserProfileId"
                else -> throw IllegalArgumentException("no conversion found for '" + storableMemberName + "'")
            }

        public override fun b(): String = "RLKnownLooper"

        /**
         * Builds the schema for Realm: a class entry named RLKnownLooper with _id passed as its
         * key name, plus one entry per property. The strings and the two timestamps are single
         * values, while subs is declared as a set of strings.
         */
        public override fun f(): pd.d_2 {
            val classInfo = j0_2.a("RLKnownLooper", "_id", 6L, false)
            val stringType = q_2.RLM_PROPERTY_TYPE_STRING
            val noCollection = e_2.RLM_COLLECTION_TYPE_NONE
            val intType = q_2.RLM_PROPERTY_TYPE_INT
            val properties = listOf(
                o3.g_2.n("_id", stringType, noCollection, null, false, true, false),
                o3.g_2.n("name", stringType, noCollection, null, false, false, false),
                o3.g_2.n("publicUserProfileId", stringType, noCollection, null, false, false, false),
                o3.g_2.n("subs", stringType, e_2.RLM_COLLECTION_TYPE_SET, null, false, false, false),
                o3.g_2.n("createdAt", intType, noCollection, null, false, false, false),
                o3.g_2.n("updatedAt", intType, noCollection, null, false, false, false)
            )
            return pd.d_2(classInfo, properties)
        }

        /**
         * Returns a fresh instance with backlinks null, so it starts unmanaged with a random _id,
         * empty strings and zero timestamps.
         */
        public override fun g(): Any = RLKnownLooper()

        /**
         * Exposes _id as the key property; the same name is the key argument given to j0_2.a in
         * f().
         */
        public override fun h(): KMutableProperty1<RLKnownLooper, String> = RLKnownLooper::_id

        public override fun c(): KClass<RLKnownLooper> = RLKnownLooper::class

        public override fun e(): c_2 = c_2.STANDARD

        public override fun d(): Map<String, Pair<KClass<*>, KMutableProperty1<RLKnownLooper, *>>> = fields
    }

    /**
     * Each new unmanaged instance generates its own UUID string as its default id.
     */
    var _id: String = MiscUtils.randomUuidString("toString(...)")
        get() {
            val reference = backlinks
            // A null reference means the object is unmanaged and the backing field holds the
            // value. Otherwise the backing field is ignored and the value is read from the stored
            // object.
            return if (reference == null) {
                field
            } else {
                val property = reference.c("_id")
                val obj = reference.e
                val rawValue = MiscUtils.newRealmValue(obj, "obj")
                // Reads the native value into rawValue. The !! that follows throws
                // NullPointerException if the stored value is null, so a managed getter never
                // returns null.
                realmcJNI.realm_get_value((obj as LongPointerWrapper).ptr, property.d.a, realm_value_t.b(rawValue), rawValue)
                // Type 0 marks a null value
                val result = if (realmcJNI.realm_value_t_type_get(rawValue.a, rawValue) == 0) null else rawValue
                (if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null)!!
            }
        }
        set(value) {
            val reference = backlinks
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val property = reference.c("_id")
                val metadata = reference.f
                val primaryKey = metadata.f?.d
                val key = property.d
                // Writes to the primary key of a managed object are rejected. When the metadata
                // names a primary key and this property's key matches it, the setter throws before
                // any native write. Unmanaged objects skip this check, so _id can be reassigned
                // freely until the object is managed.
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyProperty = metadata.a(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.a + '.' + primaryKeyProperty.b + '\'')
                }
                val scope = MiscUtils.newMemScope()
                // If the conversion or realm_set_value throws, the trailing scope.f() call is
                // skipped, since there is no finally block around it.
                val transport = RealmValueConverter.fromString(scope, value, reference, "obj", "transport")
                val obj = reference.e
                realmcJNI.realm_set_value((obj as LongPointerWrapper).ptr, key.a, realm_value_t.b(transport), transport, false)
                scope.f()
            }
        }

    /**
     * Uses the same unmanaged/managed split as _id. The empty-string default applies only before
     * the object is managed.
     */
    var name: String = ""
        get() {
            val reference = backlinks
            return if (reference == null) {
                field
            } else {
                val property = reference.c("name")
                val obj = reference.e
                val rawValue = MiscUtils.newRealmValue(obj, "obj")
                realmcJNI.realm_get_value((obj as LongPointerWrapper).ptr, property.d.a, realm_value_t.b(rawValue), rawValue)
                // Type 0 marks a null value
                val result = if (realmcJNI.realm_value_t_type_get(rawValue.a, rawValue) == 0) null else rawValue
                (if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null)!!
            }
        }
        set(value) {
            val reference = backlinks
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val property = reference.c("name")
                val metadata = reference.f
                val primaryKey = metadata.f?.d
                val key = property.d
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyProperty = metadata.a(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.a + '.' + primaryKeyProperty.b + '\'')
                }
                val scope = MiscUtils.newMemScope()
                val transport = RealmValueConverter.fromString(scope, value, reference, "obj", "transport")
                val obj = reference.e
                realmcJNI.realm_set_value((obj as LongPointerWrapper).ptr, key.a, realm_value_t.b(transport), transport, false)
                scope.f()
            }
        }

    /**
     * This is the only member name realmFieldName accepts. Otherwise it follows the same read and
     * write path as name.
     */
    var publicUserProfileId: String = ""
        get() {
            val reference = backlinks
            return if (reference == null) {
                field
            } else {
                val property = reference.c("publicUserProfileId")
                val obj = reference.e
                val rawValue = MiscUtils.newRealmValue(obj, "obj")
                realmcJNI.realm_get_value((obj as LongPointerWrapper).ptr, property.d.a, realm_value_t.b(rawValue), rawValue)
                // Type 0 marks a null value
                val result = if (realmcJNI.realm_value_t_type_get(rawValue.a, rawValue) == 0) null else rawValue
                (if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null)!!
            }
        }
        set(value) {
            val reference = backlinks
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val property = reference.c("publicUserProfileId")
                val metadata = reference.f
                val primaryKey = metadata.f?.d
                val key = property.d
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyProperty = metadata.a(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.a + '.' + primaryKeyProperty.b + '\'')
                }
                val scope = MiscUtils.newMemScope()
                val transport = RealmValueConverter.fromString(scope, value, reference, "obj", "transport")
                val obj = reference.e
                realmcJNI.realm_set_value((obj as LongPointerWrapper).ptr, key.a, realm_value_t.b(transport), transport, false)
                scope.f()
            }
        }

    /**
     * Unmanaged reads return the backing field; managed reads return the stored set.
     */
    var subs: k_2<String> = d_2.J0()
        get() {
            val reference = backlinks
            return if (reference == null) {
                field
            } else {
                val elementClass = String::class
                // The operator type is chosen in three ways. A non-null result from g_2.Y gives
                // REALM_OBJECT; otherwise Ad.e_2 gives REALM_ANY and any other class gives
                // PRIMITIVE. The setter repeats this choice and must reach the same result, or the
                // two would open the set differently.
                val operatorType = if (g_2.Y(elementClass) == null) {
                    if (elementClass == Ad.e_2::class) jd.k_2.REALM_ANY else jd.k_2.PRIMITIVE
                } else {
                    jd.k_2.REALM_OBJECT
                }
                @Suppress("UNCHECKED_CAST")
                (Q0_2.e(reference, reference.c("subs"), elementClass, operatorType, false, false) as k_2<String>)
            }
        }
        set(value) {
            val reference = backlinks
            if (reference == null) {
                field = value
            } else {
                // A fresh cache is created on every assignment, so nothing is shared between
                // separate writes to subs.
                val updatePolicy = f_2.ALL
                val cache = LinkedHashMap<Any?, Any?>()
                val elementClass = String::class
                val operatorType = if (g_2.Y(elementClass) == null) {
                    if (elementClass == Ad.e_2::class) jd.k_2.REALM_ANY else jd.k_2.PRIMITIVE
                } else {
                    jd.k_2.REALM_OBJECT
                }
                val managedSet = Q0_2.e(reference, reference.c("subs"), elementClass, operatorType, false, false)
                // Clearing first would be wrong when value is this same stored set. clear() would
                // empty it, and the copy that follows would then add nothing. Comparing native
                // pointers with realm_equals catches that case and returns early.
                if (value is X_2<*>) {
                    // Nothing to do when the given set is already the stored one
                    val otherPointer = value.b
                    val ownPointer = managedSet.b
                    val ownPtr = (ownPointer as LongPointerWrapper).ptr
                    val otherPtr = (otherPointer as LongPointerWrapper).ptr
                    if (realmcJNI.realm_equals(ownPtr, otherPtr)) return
                }
                // Assignment replaces the whole set: the stored elements are cleared, then every
                // element of value is written. Example: stored {a, b} with value {b, c} gives {b,
                // c}.
                managedSet.clear()
                managedSet.c.w(value, updatePolicy, cache)
            }
        }

    /**
     * The timestamps use the integer getter and fromValue instead of the string versions. While
     * the object is unmanaged they default to 0.
     */
    var createdAt: Long = 0
        get() {
            val reference = backlinks
            return if (reference == null) {
                field
            } else {
                val property = reference.c("createdAt")
                val obj = reference.e
                val rawValue = MiscUtils.newRealmValue(obj, "obj")
                realmcJNI.realm_get_value((obj as LongPointerWrapper).ptr, property.d.a, realm_value_t.b(rawValue), rawValue)
                // Type 0 marks a null value
                val result = if (realmcJNI.realm_value_t_type_get(rawValue.a, rawValue) == 0) null else rawValue
                (if (result != null) realmcJNI.realm_value_t_integer_get(result.a, result) else null)!!
            }
        }
        set(value) {
            val reference = backlinks
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val property = reference.c("createdAt")
                val metadata = reference.f
                val primaryKey = metadata.f?.d
                val key = property.d
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyProperty = metadata.a(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.a + '.' + primaryKeyProperty.b + '\'')
                }
                val scope = MiscUtils.newMemScope()
                val obj = reference.e
                val transport = RealmValueConverter.fromValue(scope, value, reference, "obj", "transport")
                realmcJNI.realm_set_value((obj as LongPointerWrapper).ptr, key.a, realm_value_t.b(transport), transport, false)
                scope.f()
            }
        }

    var updatedAt: Long = 0
        get() {
            val reference = backlinks
            return if (reference == null) {
                field
            } else {
                val property = reference.c("updatedAt")
                val obj = reference.e
                val rawValue = MiscUtils.newRealmValue(obj, "obj")
                realmcJNI.realm_get_value((obj as LongPointerWrapper).ptr, property.d.a, realm_value_t.b(rawValue), rawValue)
                // Type 0 marks a null value
                val result = if (realmcJNI.realm_value_t_type_get(rawValue.a, rawValue) == 0) null else rawValue
                (if (result != null) realmcJNI.realm_value_t_integer_get(result.a, result) else null)!!
            }
        }
        set(value) {
            val reference = backlinks
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val property = reference.c("updatedAt")
                val metadata = reference.f
                val primaryKey = metadata.f?.d
                val key = property.d
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyProperty = metadata.a(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.a + '.' + primaryKeyProperty.b + '\'')
                }
                val scope = MiscUtils.newMemScope()
                val obj = reference.e
                val transport = RealmValueConverter.fromValue(scope, value, reference, "obj", "transport")
                realmcJNI.realm_set_value((obj as LongPointerWrapper).ptr, key.a, realm_value_t.b(transport), transport, false)
                scope.f()
            }
        }

    /**
     * This single switch is read by every accessor. It stays null until t() stores a reference,
     * and I() hands it back. Assigning it copies nothing, so values set while unmanaged stay in
     * the backing fields and can no longer be seen through the accessors once a reference is
     * stored.
     */
    private var backlinks: T0_2? = null

    /**
     * Copies the scalar fields from previousState, which must be a KnownLooper or the cast throws
     * ClassCastException. newState matters only when it is a PrivateUserProfile with a non-null
     * id. In that case subs becomes a one-element set holding that id; otherwise subs keeps its
     * current contents.
     */
    public override fun updateFrom(realm: E_2, previousState: NamedItem, newState: NamedItem?) {
        val item = previousState as KnownLooper
        // _id is set first. On a managed object whose primary key is _id, this throws before any
        // other field changes.
        this._id = item.id
        this.name = item.name
        this.publicUserProfileId = item.publicUserProfileId
        // Joda DateTime values are stored as epoch milliseconds. For example, a DateTime one
        // second after the epoch becomes 1000.
        this.createdAt = item.createdAt.millis
        this.updatedAt = item.updatedAt.millis
        val profile: PrivateUserProfile? = newState as? PrivateUserProfile
        if (profile != null) {
            val newLink: String? = profile.id
            if (newLink != null) this.subs = d_2.J0(newLink)
        }
    }

    /**
     * Resolution is handed entirely to MessageUtils.resolve, with the same three arguments.
     */
    public override fun lookup(realm: E_2, value: Any?, klass: KClass<*>): Any? = MessageUtils.resolve(realm, value, klass)

    /**
     * bool must be a D0, and D0.h must return a Result holding a KnownLooper. A failed cast or a
     * failure result surfaces from getOrThrow and is caught by runCatching, so errors come back as
     * Result.failure instead of being thrown.
     */
    public override suspend fun save(bool: hd.d_2, account: Map<*, *>, callback: Map<*, *>, optionalDataForDebug: Map<*, *>): Result<KnownLooper> =
        runCatching {
            ((bool as D0).h(p0_2(this, this, account, callback, optionalDataForDebug, 16)) as Result<*>).getOrThrow() as KnownLooper
        }

    /**
     * Returns true for the same instance. It also returns true for another object of exactly the
     * same runtime class when K_2.N holds for it and both K_2.P and t_2.R0 give equal results.
     * Every other case, including null, returns false.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other != null && javaClass == other.javaClass) {
            val otherObject = other as b_2
            if (K_2.N(otherObject) && K_2.P(this) == K_2.P(otherObject)) {
                return t_2.R0(this) == t_2.R0(otherObject)
            }
        }
        return false
    }

    /**
     * hashCode and toString delegate to Q0_2. Any change to equals must keep hashCode consistent
     * with it.
     */
    public override fun hashCode(): Int = Q0_2.f(this)

    public override fun toDomain(): KnownLooper = KnownLooper(this._id, this.name, this.publicUserProfileId, DateTime(this.createdAt), DateTime(this.updatedAt))

    /**
     * Stores the reference that switches every accessor to the managed path. Passing null switches
     * them back to the backing fields, which still hold whatever they held before.
     */
    public override fun t(realmObjectReference: T0_2?) {
        this.backlinks = realmObjectReference
    }

    public override fun toString(): String = Q0_2.g(this)

    /**
     * Returns the reference last given to t(), or null while the object is unmanaged.
     */
    public override fun I(): T0_2? = this.backlinks
}
