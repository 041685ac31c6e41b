package ws.loops.common.store.realm.model

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.types.EmbeddedRealmObject
import org.joda.time.DateTime
import app.model2.ViewEvent
import app.realm.properties.ObjectRow
import java.util.UUID
import ws.loops.common.model.AccountSetupTask

class RLAccountSetupTask : ObjectRow<AccountSetupTask>, EmbeddedRealmObject {

    /**
     * Random until fromStorable copies the task's own id.
     */
    var id: String = UUID.randomUUID().toString()
    var type: String = ""
    var invitesDue: Int? = null
    var isCompleted: Boolean? = false
    var createdAt: Long = 0
    var updatedAt: Long = 0

    override fun fromStorable(
        realm: MutableRealm,
        item: AccountSetupTask,
        previous: AccountSetupTask?
    ) {
        this.id = item.id
        // Stored as the enum's name so toStorable can map it back through fromName; names missing from
        // that mapping read back as Placeholder.
        this.type = item.type.name
        this.invitesDue = item.invitesDue
        this.isCompleted = item.isCompleted
        // Kept as epoch milliseconds, so the instant survives a round trip but the time zone does
        // not.
        this.createdAt = item.createdAt.millis
        this.updatedAt = item.updatedAt.millis
    }

    override fun toStorable(): AccountSetupTask {
        val id = id
        // A null completion flag reads back as false.
        return AccountSetupTask(id, ViewEvent.fromName(type), isCompleted = isCompleted ?: false, invitesDue = invitesDue, createdAt = DateTime(createdAt), updatedAt = DateTime(updatedAt))
    }
}

// Maps a stored type name to its enum value; unknown names fall back to Placeholder.
fun ViewEvent.Companion.fromName(type: String): ViewEvent {
    return when (type) {
        "InviteExternalUsers" -> ViewEvent.InviteExternalUsers
        "InviteOrgUsers" -> ViewEvent.InviteOrgUsers
        "AddProfilePicture" -> ViewEvent.AddProfilePicture
        "JoinWorkspace" -> ViewEvent.JoinWorkspace
        "CreateTodoAtPersonalSpace" -> ViewEvent.CreateTodoAtPersonalSpace
        "OpenNewTopic" -> ViewEvent.OpenNewTopic
        "WatchWhatsAppPromo" -> ViewEvent.WatchWhatsAppPromo
        "ChecklistCompletion" -> ViewEvent.ChecklistCompletion
        else -> ViewEvent.Placeholder
    }
}
