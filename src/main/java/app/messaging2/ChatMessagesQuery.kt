/*
 * Serves one channel's chat: pages come from a MessageQuery over the store, and added, updated and
 * deleted messages come from the shared event flow, filtered to this channel. Calling close sets
 * isOpen to false, which ends every event flow built on loopEvents.
 */
package app.messaging2

import app.channel.sync.MessageStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.takeWhile
import org.joda.time.DateTime
import ws.loops.common.messaging.api.MessageProvider
import ws.loops.common.model.Message

/**
 * The chat's query over one loop: pages come from the message store (MessageQuery), the loop's
 * added, changed and deleted messages from the session's message events, until it is closed.
 */
class ChatMessagesQuery(
    private val store: MessageStore,
    private val channelId: String,
    events: Flow<MessageProvider.Event>,
) : MessageProvider.ChatQuery {

    private val pages = MessageQuery(store, channelId)
    private val isOpen = MutableStateFlow(true)
    /**
     * After close, the merge injects a null, so takeWhile stops there or at any event arriving
     * after close. Collectors then complete instead of waiting on session events. A query already
     * closed stops at once, because the StateFlow replays false.
     */
    private val loopEvents = merge(events, isOpen.filter { !it }.map { null })
        .takeWhile { it != null && isOpen.value }
        .filterNotNull()
        .filter { it.message.channelId == channelId }

    override fun fetch(from: DateTime, to: DateTime, limit: Int): Any? = pages.fetch(from, to, limit)

    override fun getPage(from: DateTime, to: DateTime, limit: Int): Result<List<Message>> = pages.fetch(from, to, limit)

    override val hasMore: Flow<Boolean> = pages.hasMore

    override val newMessages: Flow<Message> = eventsOf(MessageProvider.Event.Type.ADDED)

    override val updatedMessages: Flow<Message> = eventsOf(MessageProvider.Event.Type.UPDATED)

    override val deletedMessages: Flow<Message> = eventsOf(MessageProvider.Event.Type.DELETED)

    /**
     * Uses a fresh MessageQuery, so the fetch does not touch the paging state of pages. It fetches
     * from the largest DateTime down to time in one page and returns the last entry, or null when
     * the fetch fails or finds nothing.
     */
    override suspend fun firstMessageAfter(time: DateTime): Message? =
        MessageQuery(store, channelId).fetch(DateTime(Long.MAX_VALUE), time, MAX_MESSAGES).getOrNull()?.lastOrNull()

    override fun close() {
        isOpen.value = false
    }

    /**
     * Each call filters loopEvents by one event type, so each flow ends on close.
     */
    private fun eventsOf(type: MessageProvider.Event.Type): Flow<Message> =
        loopEvents.filter { it.type == type }.map { it.message }

    companion object {
        /** More than a loop holds: the whole loop in one page. */
        const val MAX_MESSAGES = 1_000_000
    }
}
