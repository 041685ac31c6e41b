package data

import androidx.datastore.preferences.core.Preferences
import app.channel.ExtendedChannel
import app.theme.UserPreferencesRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

/** The invites (app.theme.InviteManager) under the package the home screen imports them from. */
typealias InviteManager = app.theme.InviteManager

/** The user's stored preferences as they change ([kind] names the home screen's reading of them). */
fun PreferencesFlow(data: Flow<Preferences>, repository: UserPreferencesRepository, kind: Int): Flow<Preferences> = data

/**
 * The home list's rows: the channels, direct chats left out unless [dms] shows them, in the order the sort in effect
 * gives (recent activity, or by name).
 */
class ChannelFilterCombiner(private val kind: Int, completion: Continuation<*>?) :
    suspend (List<ExtendedChannel>, Boolean, String?) -> List<ExtendedChannel> {
    override suspend fun invoke(channels: List<ExtendedChannel>, dms: Boolean, sort: String?): List<ExtendedChannel> =
        sortedBy(channels.filter { dms || !it.channel.isPrivateChat }, sort)
}

private val ws.loops.common.model.Channel.isPrivateChat get() = type == app.model2.ChannelType.DIRECT

/** The rows in the order of [sort]: "name" by the channel's name, else as listed (pinned, then latest activity). */
fun sortedBy(channels: List<ExtendedChannel>, sort: String?): List<ExtendedChannel> =
    if (sort == "name") channels.sortedBy { it.channel.name.lowercase() } else channels
