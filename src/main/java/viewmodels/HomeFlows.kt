package viewmodels

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import app.channel.ExtendedChannel
import app.channel.sync.ConnectionState
import app.model2.Feature
import app.model2.Invitation
import app.model2.Organization
import app.model2.PublicUserProfile
import com.bumptech.glide.d_2
import kotlin.coroutines.Continuation
import logging2.AppLogger
import ws.loops.app.viewModel.HomeViewModel
import ws.loops.common.model.Message

// The home screen's flow steps (HomeViewModel's mapLatest and combine steps). [kind] tells the step of a family.

/** The enabled contact books. */
class ContactsSourceMapper(private val kind: Int, completion: Continuation<*>?) : suspend (List<Feature>) -> List<Feature> {
    override suspend fun invoke(features: List<Feature>): List<Feature> = features.filter { it.enabled }
}

/** The enabled meeting platforms. */
class InstantMeetingSourceMapper(private val kind: Int, completion: Continuation<*>?) : suspend (List<Feature>) -> List<Feature> {
    override suspend fun invoke(features: List<Feature>): List<Feature> = features.filter { it.enabled }
}

/** The user's stored preferences by name. */
class PreferencesMapper(private val kind: Int, completion: Continuation<*>?) : suspend (Preferences) -> Map<String, Any> {
    override suspend fun invoke(preferences: Preferences): Map<String, Any> = preferences.asMap().mapKeys { it.key.name }
}

/** Whether invites the signed-in user sent are still pending. */
class InvitesMapper(private val kind: Int, completion: Continuation<*>?) : suspend (List<Invitation>) -> Boolean {
    override suspend fun invoke(invites: List<Invitation>): Boolean = invites.any { it.inviterId == d_2.c && !it.isExpired }
}

/** The pending invitations to the signed-in user. */
class InvitationsMapper(private val kind: Int, completion: Continuation<*>?) : suspend (List<Invitation>) -> List<Invitation> {
    override suspend fun invoke(invites: List<Invitation>): List<Invitation> = invites.filter { it.inviteeId == d_2.c && !it.isExpired }
}

/** The pending invitations the signed-in user sent. */
class PendingRequestsMapper(private val kind: Int, completion: Continuation<*>?) : suspend (List<Invitation>) -> List<Invitation> {
    override suspend fun invoke(invites: List<Invitation>): List<Invitation> = invites.filter { it.inviterId == d_2.c && !it.isExpired }
}

/** The signed-in user's workspace. */
class ActiveProfileMapper(private val kind: Int, completion: Continuation<*>?) : suspend (PublicUserProfile?) -> Organization? {
    override suspend fun invoke(profile: PublicUserProfile?): Organization? = profile?.organization
}

/** The sort in effect: the chosen one, else recent activity. */
class DefaultFilterMapper(private val kind: Int, completion: Continuation<*>?) : suspend (String?) -> String {
    override suspend fun invoke(sort: String?): String = sort ?: "recent"
}

/** Whether direct chats are listed: every filter but "loops" shows them. */
class DmsMapper(private val kind: Int, completion: Continuation<*>?) : suspend (String?) -> Boolean {
    override suspend fun invoke(filter: String?): Boolean = filter != "loops"
}

/** How many rows are listed. */
class ItemCountMapper(private val kind: Int, completion: Continuation<*>?) : suspend (List<*>?) -> Int {
    override suspend fun invoke(items: List<*>?): Int = items?.size ?: 0
}

/** The rows that show an unread count (their channel, id and count). */
class BadgeCountMapper(private val kind: Int, completion: Continuation<*>?) : suspend (List<ExtendedChannel>?) -> List<ExtendedChannel> {
    override suspend fun invoke(channels: List<ExtendedChannel>?): List<ExtendedChannel> = channels.orEmpty().filter { it.showUnread }
}

/**
 * Kind 0: the list's sections (pinned rows, then the others) of the rows shown; kind 1: the unread messages of the
 * rows shown (muted channels left out).
 */
class ChannelStateCombiner(private val kind: Int, completion: Continuation<*>?) : suspend (Any?, Any?, Any?, Any?, Any?) -> Any {
    override suspend fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?): Any {
        val rows = if (kind == 0) data.sortedBy((first as List<*>).filterIsInstance<ExtendedChannel>()
            .filter { fourth as Boolean || it.channel.type != app.model2.ChannelType.DIRECT }, fifth as String?)
        else (second as List<*>).filterIsInstance<ExtendedChannel>()
        return if (kind == 0) rows.partition { it.isPinned }.let { (pinned, others) -> mapOf("pinned" to pinned, "channels" to others) }
        else rows.filter { !it.isMuted }.sumOf { it.unreadCount }
    }
}

/** The channels whose name, or a member's name, holds the search text; none while the text is blank. */
class SearchResultsCombiner(private val context: Context, completion: Continuation<*>?, private val kind: Int) :
    suspend (String, List<ExtendedChannel>?, List<PublicUserProfile>) -> List<ExtendedChannel> {
    override suspend fun invoke(query: String, channels: List<ExtendedChannel>?, profiles: List<PublicUserProfile>): List<ExtendedChannel> =
        if (query.isBlank()) emptyList()
        else channels.orEmpty().filter { row -> row.channel.name.contains(query, true) || row.channel.members.any { it.name.contains(query, true) } }
}

/** The stored messages whose text holds the search text, newest first; none while it is blank. */
class SearchMessagesMapper(private val viewModel: HomeViewModel, private val context: Context, completion: Continuation<*>?) :
    suspend (String) -> List<Message> {
    override suspend fun invoke(query: String): List<Message> =
        if (query.isBlank()) emptyList()
        else viewModel.messageRepository.getLatestItems(null).getOrElse { emptyList() }.filter { it.text.contains(query, true) }
}

/** The people (not the signed-in user) whose name holds the search text, those with a direct chat first. */
class ContactSearchCombiner(private val context: Context, completion: Continuation<*>?) :
    suspend (String?, String, List<PublicUserProfile>, List<ws.loops.common.model.Channel>) -> List<PublicUserProfile> {
    override suspend fun invoke(destination: String?, query: String, profiles: List<PublicUserProfile>, direct: List<ws.loops.common.model.Channel>): List<PublicUserProfile> {
        if (query.isBlank()) return emptyList()
        val chatted = direct.flatMap { channel -> channel.members.map { it.id } }.toSet()
        return profiles.filter { it.id != d_2.c && it.name.contains(query, true) }.sortedByDescending { it.id in chatted }
    }
}

/** The session's connection as the home screen shows it; a lost connection drops the channel being opened. */
class ConnectionStateMapper(private val viewModel: HomeViewModel, completion: Continuation<*>?) : suspend (ConnectionState) -> ConnectionState {
    override suspend fun invoke(state: ConnectionState): ConnectionState {
        AppLogger.debug("home: connection $state")
        if (state == ConnectionState.Disconnected) viewModel.pendingChannelState.value = null
        return state
    }
}
