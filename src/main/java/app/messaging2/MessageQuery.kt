/*
 * Loads one page of a channel's messages between two times and records in hasMore whether earlier
 * pages may exist. fetch asks for one item more than requested to detect a further page. Once
 * hasMore is false, every later fetch returns an empty list without querying.
 */
package app.messaging2

import app.channel.sync.MessageStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime
import ws.loops.common.messaging.api.MessageProvider
import ws.loops.common.model.Message

class MessageQuery constructor(
    private val store: MessageStore,
    private val channelId: String
) : MessageProvider.Query {

    val hasMore = MutableStateFlow(true)

    override fun fetch(
        fromTime: DateTime,
        toTime: DateTime,
        count: Int
    ): Result<List<Message>> {
        if (!hasMore.value) {
            return Result.success(emptyList())
        }
        val builder = QueryBuilder()
        builder.setStore(store)
        builder.property(Message::channelId)
        builder.equalTo(channelId)
        builder.beginAnd()
        builder.property(Message::createdAt)
        // fromTime is the upper bound and toTime the lower, so paging runs backwards in time.
        builder.lessOrEqual(fromTime.millis)
        builder.beginAnd()
        builder.property(Message::createdAt)
        builder.greaterOrEqual(toTime.millis)
        builder.sortDesc(Message::createdAt)
        // One extra item is requested to tell whether more messages remain.
        val limit = count.inc()
        builder.limit(limit)
        return store.find(builder.query).map { cached ->
            when {
                cached.size > limit -> {
                    hasMore.update { true }
                    cached.sortedByDescending { it.createdAt }.subList(0, count)
                }
                cached.size == limit -> {
                    hasMore.update { true }
                    cached.subList(0, count)
                }
                else -> {
                    // With fewer rows than the limit, more may remain only when toTime is not
                    // zero. For example, count 20 with 12 rows and toTime 0 sets hasMore to false.
                    hasMore.update { toTime.millis != 0L }
                    cached
                }
            }
        }
    }

}
