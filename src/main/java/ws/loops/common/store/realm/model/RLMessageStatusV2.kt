/*
 * Maps a message status record to a Realm-style stored object with eight columns, and back into
 * the MessageStatus model. While objectReference is null, the fields hold all values. Once a
 * reference is attached, getPrimaryKey and the four setters read and write the native object
 * through realmcJNI instead. copyToRealm builds a MessageStatus from the current fields. The
 * companion describes the stored schema, meaning the property names, types, set column,
 * nullability and primary key, maps member names and creates new instances.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ws.loops.common.store.realm.model

import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.realmcJNI
import java.util.UUID
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import storage.ManagedRealmObject
import storage.SchemaCompanion
import update.UpdateContext
import ws.loops.common.model.MessageStatus

class RLMessageStatusV2 : ManagedRealmObject<MessageStatus>, Ke.i_2, te.q0_2 {
  /**
   * Backs _id while detached; the default is a new random UUID string, so each fresh instance
   * starts with its own key.
   */
  @JvmField
  public var primaryKey: String = UUID.randomUUID().toString()

  @JvmField
  public var messageId: String = ""

  @JvmField
  public var channelId: String = ""

  /**
   * Nullable, but the default is 0L rather than null, so a fresh instance reports 0 until null is
   * set explicitly; readAt below behaves the same way.
   */
  @JvmField
  public var deliveredAt: Long? = 0L

  @JvmField
  public var readAt: Long? = 0L

  @JvmField
  public var createdAt: Long = 0L

  @JvmField
  public var updatedAt: Long = 0L

  @JvmField
  public var subs: Ke.j_2<String> = q1.c_2.H<String>()

  /**
   * Null means detached: accessors use the plain fields. Non-null means the accessors below go to
   * the native object.
   */
  @JvmField
  public var objectReference: te.r0_2<out Ke.b_2>? = null

  /**
   * Storing a non-null reference switches getPrimaryKey and every setter in this class to native
   * reads and writes; storing null switches them back to the fields.
   */
  override fun F(reference: te.r0_2<out Ke.b_2>?) {
    objectReference = reference
  }

  override fun I(): te.r0_2<out Ke.b_2>? = objectReference

  override fun updateInRealm(realm: te.r_2, item: MessageStatus, updatePolicy: UpdateContext) {
    TODO("Not yet implemented")
  }

  // Builds the model inside the context; any failure ends up in the returned result.
  override suspend fun copyToRealm(
    mutableContext: te.c0_2,
    objectCache: Map<*, *>,
    listCache: Map<*, *>,
    setCache: Map<*, *>,
  ): Result<MessageStatus> = runCatching {
    // Reads the fields directly, not through getPrimaryKey, and copies subs with toSet, so the
    // model gets its own snapshot of the set. The result of mutableContext.i is unwrapped with
    // getOrThrow, so any failure there lands in the outer runCatching.
    mutableContext.i {
      MessageStatus(primaryKey, messageId, channelId, deliveredAt, readAt, createdAt, updatedAt,
          subs.toSet())
    }.getOrThrow() as MessageStatus
  }

  override fun toModel(): MessageStatus {
    TODO("Not yet implemented")
  }

  override fun fromRealmValue(
    realm: te.r_2,
    value: Any?,
    clazz: KClass<*>,
  ): Any? = com.facebook.imagepipeline.nativecode.c_2.D(realm, value, clazz)

  // Reads the stored value while attached to a realm, else the local field.
  fun getPrimaryKey(): String? {
    val reference = objectReference ?: return primaryKey
    val property = reference.e("_id")
    val pointer = reference.e
    val valueHolder = pi.d_2.k(pointer, "obj")
    // Copies the _id column into valueHolder; its type tag is checked before the string is read,
    // so a stored null comes back as null even though the field type is non-null.
    realmcJNI.realm_get_value(pointer.ptr, property.d, valueHolder.a, valueHolder)
    // Value type 0 marks a null value.
    return if (realmcJNI.realm_value_t_type_get(valueHolder.a, valueHolder) == 0) {
      null
    } else {
      realmcJNI.realm_value_t_string_get(valueHolder.a, valueHolder)
    }
  }

  /**
   * Writes _id, either to the field when detached or to the native column, after passing the
   * primary-key guard below.
   */
  fun setPrimaryKey(`value`: String) {
    val reference = objectReference
    if (reference == null) {
      primaryKey = value
      return
    }
    reference.a()
    val property = reference.e("_id")
    val metadata = reference.f
    val primaryKeyKey = metadata.f?.d
    val key = property.d
    // The column's key is compared with the class's primary key key taken from the metadata. When
    // they match, the write is refused with IllegalArgumentException naming class and property.
    // Since the schema declares _id as primary key, an attached object's _id is expected to hit
    // this check.
    if (primaryKeyKey != null && key == primaryKeyKey) {
      val primaryKeyProperty = metadata.a(primaryKeyKey)!!
      throw IllegalArgumentException(
          "Cannot update primary key property '${reference.a}.${primaryKeyProperty.b}'")
    }
    val scope = pi.d_2.i()
    // The String is packed into transport within scope, and realm_set_value then writes it to the
    // column key with the final flag false.
    val transport = S.i_2.h(scope, value, reference, "obj", "transport")
    val pointer = reference.e
    val objectPointer = pi.d_2.e(transport, "value", pointer, "<this>")
    realmcJNI.realm_set_value(objectPointer, key, transport.a, transport, false)
    scope.z()
  }

  /**
   * Same detached/attached split and primary-key guard as setPrimaryKey, for the nullable
   * deliveredAt column.
   */
  fun setDeliveredAt(`value`: Long?) {
    val reference = objectReference
    if (reference == null) {
      deliveredAt = value
      return
    }
    reference.a()
    val property = reference.e("deliveredAt")
    val metadata = reference.f
    val primaryKeyKey = metadata.f?.d
    val key = property.d
    if (primaryKeyKey != null && key == primaryKeyKey) {
      val primaryKeyProperty = metadata.a(primaryKeyKey)!!
      throw IllegalArgumentException(
          "Cannot update primary key property '${reference.a}.${primaryKeyProperty.b}'")
    }
    val scope = pi.d_2.i()
    val pointer = reference.e
    val transportValue: Any? = value
    // A null value gets its own transport built without a value, so the column is set to null
    // rather than to 0.
    if (transportValue == null) {
      val transport = S.i_2.i(scope, reference, "obj", "transport")
      val objectPointer = pi.d_2.e(transport, "value", pointer, "<this>")
      realmcJNI.realm_set_value(objectPointer, key, transport.a, transport, false)
    } else if (transportValue is ByteArray) {
      val transport = S.i_2.j(scope, transportValue, reference, "obj", "transport")
      val objectPointer = pi.d_2.e(transport, "value", pointer, "<this>")
      realmcJNI.realm_set_value(objectPointer, key, transport.a, transport, false)
    } else {
      val transport = S.i_2.g(scope, transportValue, reference, "obj", "transport")
      val objectPointer = pi.d_2.e(transport, "value", pointer, "<this>")
      realmcJNI.realm_set_value(objectPointer, key, transport.a, transport, false)
    }
    scope.z()
  }

  /**
   * Mirrors setDeliveredAt exactly, only for the readAt column.
   */
  fun setReadAt(`value`: Long?) {
    val reference = objectReference
    if (reference == null) {
      readAt = value
      return
    }
    reference.a()
    val property = reference.e("readAt")
    val metadata = reference.f
    val primaryKeyKey = metadata.f?.d
    val key = property.d
    if (primaryKeyKey != null && key == primaryKeyKey) {
      val primaryKeyProperty = metadata.a(primaryKeyKey)!!
      throw IllegalArgumentException(
          "Cannot update primary key property '${reference.a}.${primaryKeyProperty.b}'")
    }
    val scope = pi.d_2.i()
    val pointer = reference.e
    val transportValue: Any? = value
    if (transportValue == null) {
      val transport = S.i_2.i(scope, reference, "obj", "transport")
      val objectPointer = pi.d_2.e(transport, "value", pointer, "<this>")
      realmcJNI.realm_set_value(objectPointer, key, transport.a, transport, false)
    } else if (transportValue is ByteArray) {
      val transport = S.i_2.j(scope, transportValue, reference, "obj", "transport")
      val objectPointer = pi.d_2.e(transport, "value", pointer, "<this>")
      realmcJNI.realm_set_value(objectPointer, key, transport.a, transport, false)
    } else {
      val transport = S.i_2.g(scope, transportValue, reference, "obj", "transport")
      val objectPointer = pi.d_2.e(transport, "value", pointer, "<this>")
      realmcJNI.realm_set_value(objectPointer, key, transport.a, transport, false)
    }
    scope.z()
  }

  /**
   * updatedAt is a non-null Long, so unlike the two nullable setters there is no null branch here.
   */
  fun setUpdatedAt(`value`: Long) {
    val reference = objectReference
    if (reference == null) {
      updatedAt = value
      return
    }
    reference.a()
    val property = reference.e("updatedAt")
    val metadata = reference.f
    val primaryKeyKey = metadata.f?.d
    val key = property.d
    if (primaryKeyKey != null && key == primaryKeyKey) {
      val primaryKeyProperty = metadata.a(primaryKeyKey)!!
      throw IllegalArgumentException(
          "Cannot update primary key property '${reference.a}.${primaryKeyProperty.b}'")
    }
    val scope = pi.d_2.i()
    val pointer = reference.e
    val transportValue: Any = value
    if (transportValue is ByteArray) {
      val transport = S.i_2.j(scope, transportValue, reference, "obj", "transport")
      val objectPointer = pi.d_2.e(transport, "value", pointer, "<this>")
      realmcJNI.realm_set_value(objectPointer, key, transport.a, transport, false)
    } else {
      val transport = S.i_2.g(scope, transportValue, reference, "obj", "transport")
      val objectPointer = pi.d_2.e(transport, "value", pointer, "<this>")
      realmcJNI.realm_set_value(objectPointer, key, transport.a, transport, false)
    }
    scope.z()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing javaClass means an instance of any other class, subclasses included, is never
    // equal to this one.
    if (other == null || javaClass != other.javaClass) return false

    other as Ke.b_2

    if (ec.F_2.A(other) && ec.F_2.C(this) == ec.F_2.C(other)) {
      return com.facebook.imagepipeline.nativecode.b_2.M(this) ==
          com.facebook.imagepipeline.nativecode.b_2.M(other)
    }
    return false
  }

  override fun hashCode(): Int = te.o0_2.f(this)

  override fun toString(): String = te.o0_2.g(this)

  companion object : SchemaCompanion, te.h0_2 {
    public val classReference: KClass<RLMessageStatusV2> = RLMessageStatusV2::class

    public val className: String = "RLMessageStatusV2"

    // Keyed by stored name, not member name: "_id" points at primaryKey. Both nullable Long
    // columns are listed as Long::class, and the subs set is listed by its element type
    // String::class.
    public val propertyTypes: Map<String, Pair<KClass<*>, KMutableProperty1<RLMessageStatusV2, *>>> =
        mapOf("_id" to Pair(String::class, RLMessageStatusV2::primaryKey),
        "messageId" to Pair(String::class, RLMessageStatusV2::messageId),
        "channelId" to Pair(String::class, RLMessageStatusV2::channelId),
        "deliveredAt" to Pair(Long::class, RLMessageStatusV2::deliveredAt),
        "readAt" to Pair(Long::class, RLMessageStatusV2::readAt),
        "createdAt" to Pair(Long::class, RLMessageStatusV2::createdAt),
        "updatedAt" to Pair(Long::class, RLMessageStatusV2::updatedAt),
        "subs" to Pair(String::class, RLMessageStatusV2::subs))

    // Points at primaryKey, matching "_id" as the primary key in the ClassInfo built by f(); h()
    // returns this.
    public val schemaFactory: KMutableProperty1<RLMessageStatusV2, String> =
        RLMessageStatusV2::primaryKey

    public val schemaMode: Je.c_2 = Je.c_2.STANDARD

    // Maps a storable member name to the stored property name.
    override fun mapMemberName(storableMemberName: String): String = when (storableMemberName) {
      "id" -> "_id"
      "messageId" -> "messageId"
      "channelId" -> "channelId"
      "createdAt" -> "createdAt"
      else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
    }

    override fun b(): String = className

    override fun c(): KClass<RLMessageStatusV2> = classReference

    override fun d(): Map<String, Pair<KClass<*>, KMutableProperty1<RLMessageStatusV2, *>>> =
        propertyTypes

    override fun e(): Je.c_2 = schemaMode

    override fun f(): ze.d_2 {
      val classKey = io.realm.kotlin.internal.interop.t_2.c()
      // The ClassInfo names "_id" as primary key and gives 8L properties. That count matches the
      // eight entries in the properties list below and must change together with it.
      val info = ClassInfo("RLMessageStatusV2", "_id", 8L, 0L, classKey, 0)

      val stringType = PropertyType.RLM_PROPERTY_TYPE_STRING
      val noCollection = CollectionType.RLM_COLLECTION_TYPE_NONE
      val prop_0 = x7.e_2.a("_id", stringType, noCollection, null, false, true, false)
      val prop_1 = x7.e_2.a("messageId", stringType, noCollection, null, false, false, false)
      val prop_2 = x7.e_2.a("channelId", stringType, noCollection, null, false, false, false)
      val intType = PropertyType.RLM_PROPERTY_TYPE_INT
      // deliveredAt and readAt differ from createdAt and updatedAt only in the fifth argument,
      // true here. This matches their Long? fields.
      val prop_3 = x7.e_2.a("deliveredAt", intType, noCollection, null, true, false, false)
      val prop_4 = x7.e_2.a("readAt", intType, noCollection, null, true, false, false)
      val prop_5 = x7.e_2.a("createdAt", intType, noCollection, null, false, false, false)
      val prop_6 = x7.e_2.a("updatedAt", intType, noCollection, null, false, false, false)
      // The only column with a set collection type. It holds String elements, matching the subs
      // field.
      val prop_7 = x7.e_2.a("subs", stringType, CollectionType.RLM_COLLECTION_TYPE_SET, null,
          false, false, false)

      val properties = listOf(prop_0, prop_1, prop_2, prop_3, prop_4, prop_5, prop_6, prop_7)

      return ze.d_2(info, properties)
    }

    // Returns a fresh detached instance, which has a new random primaryKey and no objectReference.
    override fun g(): Any = RLMessageStatusV2()

    override fun h(): KMutableProperty1<RLMessageStatusV2, String> = schemaFactory
  }
}
