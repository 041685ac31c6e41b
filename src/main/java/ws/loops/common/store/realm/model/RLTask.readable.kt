package ws.loops.common.store.realm.model

import app.channel.sync.NamedItem
import app.model2.Notification2
import app.model2.TaskStatus
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.ext.toRealmSet
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PersistedName
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import org.joda.time.DateTime
import storage.findById

/**
 * The readable form of RLTask.kt (the compiler plugin's lowered form, which stays out of the build): a task of a channel or
 * of a template (Notification2). Its stored names are the task's: templateId holds Notification2.parentId, parentId its
 * replyToId, index its progress, assignee its author, closedAt its scheduledAt, dueDate its readAt and
 * isDueDateTimeSelected its pinned flag. Times are epoch milliseconds, the status its name.
 */
open class RLTask : ObjectRow<Notification2>, RealmObject {
    @PrimaryKey
    @PersistedName("_id")
    var id: String = UUID.randomUUID().toString()
    var channelId: String = ""
    var templateId: String? = null
    var index: Double = Double.MAX_VALUE
    var title: String = ""
    var parentId: String? = null
    var text: String? = null
    var status: String = "Open"
    var assignee: RLPublicUserProfile? = null
    var createdAt: Long = System.currentTimeMillis()
    var updatedAt: Long = System.currentTimeMillis()
    var dueDate: Long? = null
    var closedAt: Long? = null
    var isDueDateTimeSelected: Boolean? = false
    var subs: RealmSet<String> = realmSetOf()

    override fun toStorable(): Notification2 = Notification2(
        id, channelId, templateId, parentId, index, title, text ?: "", TaskStatus.valueOf(status), assignee?.toStorable(),
        DateTime(updatedAt), DateTime(createdAt), closedAt?.let { DateTime(it) }, dueDate?.let { DateTime(it) },
        isDueDateTimeSelected ?: false, subs.toList(),
    )

    /** The assignee is linked to the stored profile with the author's id. */
    override fun fromStorable(realm: MutableRealm, item: Notification2, previous: Notification2?) {
        id = item.id
        channelId = item.channelId
        templateId = item.getParentId()
        parentId = item.replyToId
        title = item.getTitle()
        text = item.getText()
        index = item.progress
        assignee = item.author?.let { RLPublicUserProfile().findById(realm, it.id) }
        status = item.status.name
        updatedAt = item.updatedAt.millis
        createdAt = item.createdAt.millis
        dueDate = item.readAt?.millis
        closedAt = item.scheduledAt?.millis
        isDueDateTimeSelected = item.pinned
        subs = item.subs.toRealmSet()
    }

    /** Only id is renamed (to "_id"); title, text, closedAt and subs are not queried, and throw. */
    companion object : StorableCompanion {
        override fun resolveName(storableMemberName: String): String = when (storableMemberName) {
            "id" -> "_id"
            "channelId", "templateId", "index", "parentId", "status", "assignee", "createdAt", "updatedAt", "dueDate",
            "isDueDateTimeSelected" -> storableMemberName
            else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
        }

        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?): ObjectRow<*> =
            RLTask().apply { fromStorable(realm, item as Notification2, previous as Notification2?) }
    }
}
