package ws.loops.common.store.realm.model

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.ext.toRealmSet
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import model.RealmTarget
import org.joda.time.DateTime
import storage.RealmStorable
import storage.StorableMemberConverter

open class RLTemplate : RealmObject, RealmStorable<RealmTarget> {

    /**
     * The random default is replaced by item.id whenever update runs.
     */
    @PrimaryKey var _id: String = UUID.randomUUID().toString()
    var title: String = ""
    var createdAt: Long = 0L
    var updatedAt: Long = 0L
    var subs: RealmSet<String> = realmSetOf()

    final override fun update(realm: MutableRealm, item: RealmTarget, previous: RealmTarget?) {
        _id = item.id
        title = item.title
        // Times are stored as epoch milliseconds; toModel rebuilds them in the default time zone,
        // so the original zone is lost.
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
        // Converting to a set drops duplicate entries, so toModel can return fewer subs than were
        // stored.
        subs = item.subs.toRealmSet()
    }

    final override fun toModel(): RealmTarget = RealmTarget(
        id = _id,
        title = title,
        createdAt = DateTime(createdAt),
        updatedAt = DateTime(updatedAt),
        subs = subs.toList()
    )

    companion object : StorableMemberConverter {
        // Maps a model member name to the Realm property it is stored in
        override fun realmMemberName(storableMemberName: String): String = when (storableMemberName) {
            "id" -> "_id"
            "createdAt" -> "createdAt"
            else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
        }
    }

}
