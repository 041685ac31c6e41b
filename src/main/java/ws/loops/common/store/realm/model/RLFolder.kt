package ws.loops.common.store.realm.model

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.ext.toRealmSet
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import org.joda.time.DateTime
import app.channel.sync.NamedItem
import app.model2.ArchivedFolder
import app.model2.CategoryItem
import app.model2.Workspace
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import storage.findById

open class RLFolder : ObjectRow<CategoryItem>, RealmObject {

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

    override fun toStorable(): CategoryItem {
        // The stored type string selects the model subtype; unknown values become placeholders.
        return when (type) {
            "Folder" -> Workspace(
                _id,
                name,
                hidden ?: false,
                locked ?: false,
                channels.map { it.toStorable() },
                folders.map { it._id },
                setToMap("@", originalFolders) ?: emptyMap(),
                DateTime(createdAt),
                DateTime(updatedAt)
            )
            "Archive" -> ArchivedFolder(
                _id,
                hidden ?: false,
                locked ?: false,
                channels.map { it.toStorable() },
                setToMap("@", originalFolders) ?: emptyMap(),
                DateTime(createdAt),
                DateTime(updatedAt)
            )
            "BuiltIn" -> Workspace(
                _id,
                name,
                hidden ?: false,
                locked ?: false,
                DateTime(createdAt),
                DateTime(updatedAt)
            )
            else -> Workspace(
                _id,
                name,
                DateTime(createdAt),
                DateTime(updatedAt)
            )
        }
    }

    override fun fromStorable(realm: MutableRealm, item: CategoryItem, previous: CategoryItem?) {
        _id = item.id
        name = item.name
        hidden = item.isHidden
        locked = item.isMuted
        channels = item.channels.mapNotNull { RLChannel().findById(realm, it.id) }.toRealmSet()
        folders = item.folders.mapNotNull { RLFolder().findById(realm, it) }.toRealmSet()
        // The map is stored flattened with "@"; toModel reverses this with the same separator and
        // falls back to an empty map.
        originalFolders = mapToSet("@", item.folderChannels).toRealmSet()
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
        // The strings written here must match the ones toStorable switches on: the archive is
        // "Archive", every other folder "Folder".
        type = when (item) {
            is ArchivedFolder -> "Archive"
            else -> "Folder"
        }
    }

    companion object : StorableCompanion {
        /**
         * Only "channels" has a mapping; any other member name throws IllegalArgumentException.
         */
        override fun resolveName(storableMemberName: String): String {
            if (storableMemberName != "channels") {
                throw IllegalArgumentException("no conversion found for '$storableMemberName'")
            }
            return "channels"
        }

        /** previous is the owner's private profile where a folder is added (ChannelRepository.addFolder), not a folder. */
        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?): ObjectRow<*> =
            RLFolder().apply { fromStorable(realm, item as CategoryItem, previous as? CategoryItem) }
    }
}
