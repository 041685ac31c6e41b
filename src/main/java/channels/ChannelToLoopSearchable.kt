package channels

import android.content.Context
import ws.loops.common.messaging.api.UnreadCount
import ws.loops.common.model.Channel

/**
 * The loop search's results: the loops whose name holds the query (any case), those with the most unread messages
 * first, in the loop list's shape (under no folder, ""); no query is no search, so no results.
 */
class ChannelToLoopSearchable(private val context: Context) :
    suspend (String, List<Channel>, List<UnreadCount>) -> Map<String, List<Channel>> {
    override suspend fun invoke(query: String, loops: List<Channel>, unread: List<UnreadCount>): Map<String, List<Channel>> {
        if (query.isBlank()) return emptyMap()
        val unreadCounts = unread.associate { it.id to it.count }
        val matches = loops
            .filter { it.name.contains(query.trim(), ignoreCase = true) }
            .sortedByDescending { unreadCounts[it.id] ?: 0 }
        return if (matches.isEmpty()) emptyMap() else mapOf("" to matches)
    }
}
