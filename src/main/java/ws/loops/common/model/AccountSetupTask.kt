/*
 * Holds one account setup step: its kind, completion flag, an optional invitesDue count and
 * timestamps.
 */
package ws.loops.common.model

import app.channel.sync.NamedItem
import app.model2.ViewEvent
import java.io.Serializable
import org.joda.time.DateTime

data class AccountSetupTask(
    val id: String,
    val type: ViewEvent,
    val isCompleted: Boolean,
    val invitesDue: Int?,
    val createdAt: DateTime,
    val updatedAt: DateTime,
) : NamedItem, Serializable {
    /**
     * Named by its id.
     */
    override fun label(): String = id
}
