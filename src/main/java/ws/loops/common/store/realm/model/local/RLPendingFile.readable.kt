package ws.loops.common.store.realm.model.local

import app.channel.sync.NamedItem
import app.model2.PendingFile
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID

/**
 * The readable form of RLPendingFile.kt (the compiler plugin's lowered form, which stays out of the build).
 * A file waiting to be uploaded, kept in the local realm. The id is stored under "_id".
 */
open class RLPendingFile : ObjectRow<PendingFile>, RealmObject {
    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()
    var attachmentSourceId: String? = null
    var messageId: String = ""
    var fileName: String = ""
    var extension: String = ""
    var channelId: String = ""
    var senderId: String = ""
    var hash: String = ""
    var targetUrl: String? = null
    var isPreemptive: Boolean = false

    override fun fromStorable(realm: MutableRealm, item: PendingFile, previous: PendingFile?) {
        _id = item.id
        attachmentSourceId = item.attachmentSourceId
        messageId = item.messageId
        fileName = item.fileName
        extension = item.extension
        channelId = item.channelId
        senderId = item.senderId
        hash = item.hash
        targetUrl = item.targetUrl
        isPreemptive = item.isPreemptive
    }

    /**
     * A null targetUrl becomes an empty string.
     */
    override fun toStorable(): PendingFile = PendingFile(
        _id, attachmentSourceId, messageId, channelId, senderId, fileName, extension, hash, targetUrl ?: "", isPreemptive,
    )

    companion object : StorableCompanion {
        // Only "targetUrl" has a mapping; any other name throws IllegalArgumentException.
        override fun resolveName(storableMemberName: String): String = when (storableMemberName) {
            "targetUrl" -> "targetUrl"
            else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
        }

        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?) =
            RLPendingFile().apply { fromStorable(realm, item as PendingFile, previous as PendingFile?) }
    }
}
