/*
 * Keeps each chat channel's saved scroll position by mirroring the preferences repository's
 * position map into a StateFlow and writing changes back through it. Reads come straight from
 * positions.value. save and updatePosition build a new ChatPositionData and pass it to
 * ChatPositionUpdateCoroutine, which rewrites the whole map under updateMutex. updatePosition
 * shifts the stored index by the number of list rows a new message adds.
 */
package app.sync

import app.auth.DispatcherProvider
import logging2.AppLogger
import app.model2.MessageType
import app.theme.UserPreferencesRepository
import app.util.meetingAttachment
import app.util.taskActivity
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ws.loops.app.viewModel.chat.ChatPositionData
import ws.loops.common.model.Message

class ChatPositionProvider(
    val dataStore: UserPreferencesRepository,
    dispatcherProvider: DispatcherProvider,
) {
    /**
     * All stored-position work runs on this IO scope, including the init coroutine and the
     * launched writes; nothing here cancels it.
     */
    val scope = CoroutineScope(dispatcherProvider.io)
    /**
     * Sharing starts eagerly with an empty map, so getPosition returns null for every channel
     * until the repository's first value arrives.
     */
    val positions = dataStore.chatPositionMap.stateIn(scope, SharingStarted.Eagerly, emptyMap())
    /**
     * Guards the read-copy-write of the whole map in ChatPositionUpdateCoroutine. Mutex is not
     * reentrant, so code that already holds it must not call that coroutine's run directly.
     */
    val updateMutex = Mutex()

    init {
        AppLogger.debug("ChatPositionProvider init")
        scope.launch {
            ChatPositionInitCoroutine(this@ChatPositionProvider).run()
        }
    }

    fun getPosition(channelId: String): ChatPositionData? {
        val value = positions.value[channelId]
        return if (value == null)  null else value
    }

    /** Keeps where the chat was scrolled to when it closed: its first visible row and that row's offset. */
    suspend fun save(channelId: String, firstVisibleItemIndex: Int, firstVisibleItemScrollOffset: Int) {
        // The creation time and required count carry over from the earlier entry. With no earlier
        // entry, the time starts at 0 and the count at the row index.
        val old = getPosition(channelId)
        val position = ChatPositionData(
            firstVisibleItemScrollOffset,
            firstVisibleItemIndex,
            old?.firstVisibleItemCreatedAt ?: 0L,
            old?.requiredMessagesCount ?: firstVisibleItemIndex,
        )
        // This runs in the caller's coroutine, so save returns only after the map is written.
        ChatPositionUpdateCoroutine(this, position, channelId).run()
    }

    suspend fun updatePosition(message: Message, previousMessage: Message?, nextMessage: Message?, showImmediately: Boolean) {
        try {
            val position = getPosition(message.channelId)
            // Without a saved position, or for a message older than the first visible one, the
            // saved position is left unchanged.
            if (position == null || message.createdAt.millis < position.firstVisibleItemCreatedAt) {
                return;
            }

            var delta = 0;
            // A message whose date differs from both neighbours gets its own date header row.
            if (!isSameDate(message, nextMessage) && !isSameDate(message, previousMessage)) {
                // if is a new date marker
                delta++;
            }
            // A tool message that groups with neither neighbour gets its own group row.
            if (message.type == MessageType.Tool
                && !isSameGroup(message, nextMessage)
                && !isSameGroup(message, previousMessage)) {
                // if is a tool group
                delta++;
            }
            delta++; // new message

            var item = position.firstVisibleItemIndex ?: 0
            var count = position.requiredMessagesCount ?: 0
            // Example: a new-date, non-tool message gives delta 2. With index 5 and count 3,
            // showing immediately yields index 3 and count 2; otherwise it yields index 7 and
            // count 4. An entry that isAtTop resets both to 0, and max keeps both from going below
            // 0.
            val index = if (showImmediately) max(0, item - delta) else if (position.isAtTop) 0 else item + delta;
            val c = if (showImmediately) max(0, count - 1) else if (position.isAtTop) 0 else count+1;
            val p = position.copy(firstVisibleItemIndex = index, requiredMessagesCount = c);
            // The write is launched, not run here, because run takes updateMutex itself and would
            // wait forever on the lock this block holds.
            updateMutex.withLock {
                scope.launch {
                    ChatPositionUpdateCoroutine(this@ChatPositionProvider, p, message.channelId).run();
                }
            }
        } catch (e: Throwable) {
            AppLogger.error("failed to update chat position", e);
        }
    }

    companion object {
        /**
         * Compares the calendar dates of the creation times. A null second message compares as
         * null, so it matches only if the first date is also null.
         */
        fun isSameDate(message1: Message, message2: Message?): Boolean {
            val messageDate = message1.createdAt.toLocalDate();
            val nextMessageDate = message2?.createdAt?.toLocalDate();
            return messageDate == nextMessageDate;
        }

        /**
         * True only for the same date and the very same assignment or meeting settings object,
         * because === checks identity, not equality. A null on the first message never matches.
         */
        fun isSameGroup(message1: Message, message2: Message?): Boolean {
            if (!isSameDate(message1, message2)) {
                return false;
            }

            // check if in the same task assignment
            val task = message1.taskActivity?.assignment;
            val nextMessageTask = message2?.taskActivity?.assignment
            if (task !== null && task === nextMessageTask) {
                return true;
            }

            // check if in the same meeting
            val call = message1.meetingAttachment?.meetingSettings;
            val nextCall = message2?.meetingAttachment?.meetingSettings
            return call !== null && call === nextCall;
        }
    }
}
