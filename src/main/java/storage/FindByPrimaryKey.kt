package storage

import io.realm.kotlin.TypedRealm
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

/**
 * The stored object of that class whose _id is id, or null when there is none.
 */
fun <T : TypedRealmObject> findByPrimaryKey(realm: TypedRealm, clazz: KClass<T>, id: String): T? =
    realm.query(clazz, "_id == $0", id).first().find()

/**
 * The stored object of this object's class whose _id is id, or null (the receiver only names the
 * class).
 */
@Suppress("UNCHECKED_CAST")
fun <T : TypedRealmObject> T.findById(realm: TypedRealm, id: String): T? =
    findByPrimaryKey(realm, this::class as KClass<T>, id)
