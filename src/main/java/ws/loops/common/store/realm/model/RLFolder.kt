package ws.loops.common.store.realm.model

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.ext.toRealmSet
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import org.joda.time.DateTime
import ws.loops.common.model.Folder
import ws.loops.common.model.FolderContext
import ws.loops.common.model.Model

open class RLFolder : Stored<Folder, Model>, RealmObject {

    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()

    var name: String = ""

    /**
     * Nullable here, but toModel reads null as false.
     */
    var hidden: Boolean? = false

    var locked: Boolean? = false

    var type: String = "Folder"

    var channels: RealmSet<RLChannel> = realmSetOf()

    var folders: RealmSet<RLFolder> = realmSetOf()

    var originalFolders: RealmSet<String> = realmSetOf()

    var subs: RealmSet<String> = realmSetOf()

    var createdAt: Long = 0

    var updatedAt: Long = 0

    override fun toModel(): Folder {
        // The stored type string selects the model subtype; unknown values become placeholders.
        return when (type) {
            "Folder" -> Folder.Regular(
                _id,
                name,
                hidden ?: false,
                locked ?: false,
                channels.map { it.toModel() },
                folders.map { it.toModel() },
                setToMap("@", originalFolders) ?: emptyMap(),
                DateTime(createdAt),
                DateTime(updatedAt)
            )
            "Archive" -> Folder.Archive(
                _id,
                hidden ?: false,
                locked ?: false,
                channels.map { it.toModel() },
                setToMap("@", originalFolders) ?: emptyMap(),
                DateTime(createdAt),
                DateTime(updatedAt)
            )
            "BuiltIn" -> Folder.BuiltIn(
                _id,
                name,
                hidden ?: false,
                locked ?: false,
                DateTime(createdAt),
                DateTime(updatedAt)
            )
            else -> Folder.Placeholder(
                _id,
                name,
                DateTime(createdAt),
                DateTime(updatedAt)
            )
        }
    }

    override fun fromModel(realm: MutableRealm, item: Folder, extra: Model?) {
        _id = item.id
        name = item.name
        hidden = item.hidden
        locked = item.locked
        channels = item.channels.map { RLChannel().reference(realm, it.id) }.toRealmSet()
        folders = item.folders.map { RLFolder().reference(realm, it.id) }.toRealmSet()
        // The map is stored flattened with "@"; toModel reverses this with the same separator and
        // falls back to an empty map.
        originalFolders = mapToSet("@", item.originalFolders).toRealmSet()
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
        // The strings written here must match the ones toModel switches on. "Placeholder" has no
        // branch there, but it still reads back as a Placeholder through the else branch.
        type = when (item) {
            is Folder.Regular -> "Folder"
            is Folder.Archive -> "Archive"
            is Folder.BuiltIn -> "BuiltIn"
            is Folder.Placeholder -> "Placeholder"
        }
        // Subs change only when extra is a FolderContext with a non-null sub. In that case the
        // whole set is replaced by that one value; otherwise the stored subs are kept.
        val context = extra as? FolderContext
        if (context != null) {
            val sub = context.sub
            if (sub != null) {
                subs = realmSetOf(sub)
            }
        }
    }

    override suspend fun save(
        realm: Realm,
        firstMap: Map<String, Any?>,
        secondMap: Map<String, Any?>,
        thirdMap: Map<String, Any?>
    ): Result<Folder> = runCatching {
        // getOrThrow turns a failed upsert into an exception, so runCatching returns it as a
        // failed Result instead of a Folder.
        realm.write { upsert(this@RLFolder, firstMap, secondMap, thirdMap) }.getOrThrow()
    }

    companion object : StoredCompanion {
        /**
         * Only "channels" has a mapping; any other member name throws IllegalArgumentException.
         */
        override fun realmMemberName(storableMemberName: String): String {
            if (storableMemberName != "channels") {
                throw IllegalArgumentException("no conversion found for '$storableMemberName'")
            }
            return "channels"
        }
    }
}
