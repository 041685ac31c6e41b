/*
 * Converts between a Folder and its Realm row: fromStorable copies a Folder's fields in, storing
 * timestamps as epoch milliseconds, and toStorable rebuilds a Folder from them. The companion
 * makes a new row from a NamedItem and maps model member names to stored property names.
 */
package ws.loops.common.store.realm.model

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.ext.toRealmSet
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import app.channel.sync.NamedItem
import app.model2.Folder
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import org.joda.time.DateTime

open class RLTemplate : RealmObject, ObjectRow<Folder> {

    /**
     * The random UUID is only a default, and fromStorable overwrites it with item.id.
     */
    @PrimaryKey var _id: String = UUID.randomUUID().toString()
    var title: String = ""
    var createdAt: Long = 0L
    var updatedAt: Long = 0L
    /**
     * Each fromStorable call replaces this set, so duplicate entries in item.subs collapse to one.
     */
    var subs: RealmSet<String> = realmSetOf()

    /**
     * The previous value is not used here.
     */
    final override fun fromStorable(realm: MutableRealm, item: Folder, previous: Folder?) {
        _id = item.id
        title = item.title
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
        subs = item.subs.toRealmSet()
    }

    final override fun toStorable(): Folder = Folder(
        id = _id,
        title = title,
        createdAt = DateTime(createdAt),
        updatedAt = DateTime(updatedAt),
        subs = subs.toList()
    )

    companion object : StorableCompanion {
        // Maps a model member name to the Realm property it is stored in
        override fun resolveName(storableMemberName: String): String = when (storableMemberName) {
            "id" -> "_id"
            "createdAt" -> "createdAt"
            else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
        }

        // The cast throws ClassCastException when item is not a Folder.
        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?): ObjectRow<*> =
            RLTemplate().apply { fromStorable(realm, item as Folder, previous as Folder?) }
    }

}
