package app.realm.properties

import app.channel.sync.NamedItem
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm

/**
 * A stored realm object that converts to and from its domain item (a NamedItem whose label is the
 * object's _id).
 */
interface ObjectRow<T : NamedItem> {
    fun toStorable(): T

    /**
     * Copies the item into this object; links to other objects are looked up in realm.
     */
    fun fromStorable(realm: MutableRealm, item: T, previous: T?)

    /**
     * Sets (changes), adds to (additions) or removes from (removals) the collections named by the
     * keys, in one write, and returns the updated item.
     */
    fun update(realm: Realm, changes: Map<*, *>, additions: Map<*, *>, removals: Map<*, *>): Result<Any?> =
        runCatching {
            realm.writeBlocking {
                val latest = findLatest(this@ObjectRow as io.realm.kotlin.types.TypedRealmObject) as ObjectRow<*>
                storable.applyChanges(this, latest, changes, additions, removals)
                latest.toStorable()
            }
        }
}

/**
 * The companion of a stored class: maps a domain member name to its persisted name (names it does
 * not know throw IllegalArgumentException) and builds a new object from a domain item.
 */
interface StorableCompanion {
    fun resolveName(storableMemberName: String): String

    fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?): ObjectRow<*>
}
