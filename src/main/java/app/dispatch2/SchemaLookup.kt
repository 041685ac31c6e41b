/*
 * Maps a Kotlin class to an accessor: three special classes get fixed accessor types, and any
 * other class must have a schema in the configuration, whose newInstance builds the accessor; a
 * class with no schema throws IllegalStateException.
 */
package app.dispatch2

import io.realm.kotlin.dynamic.DynamicMutableRealmObject

import kotlin.reflect.KClass

class SchemaLookup(val configuration: SchemaConfiguration) {
    fun createAccessor(clazz: KClass<*>): RealmObjectAccessor {
        return if (clazz == id.a_2::class) kd.d_2()
            else if (clazz == DynamicMutableRealmObject::class) kd.b_2()
            else if (clazz == kd.e_2::class) kd.b_2()
            else getClassSchema(clazz).newInstance() as RealmObjectAccessor
    }

    fun getClassSchema(clazz: KClass<*>): ClassSchema {
        return configuration.schemas[clazz] as ClassSchema?
            ?: throw IllegalStateException("$clazz not part of this configuration schema")
    }
}
