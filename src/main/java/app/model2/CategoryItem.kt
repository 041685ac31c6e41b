package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime
import ws.loops.common.model.Channel

/**
 * A folder of channels in the folder store: the user's own folders (Workspace) and the archive
 * (ArchivedFolder). folderChannels keys a channel id to the folder ids the channel was in before it
 * was archived. The label is the folder id.
 */
open class CategoryItem(
    val id: String,
    val name: String,
    val isHidden: Boolean,
    val isMuted: Boolean,
    val channels: List<Channel>,
    val folders: List<String> = emptyList(),
    originalFolders: Map<String, List<String>> = emptyMap(),
    val createdAt: DateTime,
    val updatedAt: DateTime,
) : NamedItem, Serializable {
    val folderChannels: Map<String, List<String>> = originalFolders

    override fun label(): String = id
}
