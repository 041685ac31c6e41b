package ws.loops.common.messaging.api

import app.channel.ItemToShare
import app.collections.LooperNameMap
import app.model2.MeetingSettings
import app.model2.MessageKind
import app.model2.Notification2
import app.model2.PublicUserProfile
import app.model2.ReplyState
import kotlinx.coroutines.flow.Flow
import java.io.File
import java.io.Serializable
import org.joda.time.DateTime
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

/**
 * Operations that change state suspend and hand back a Result, which the callers unwrap. Lookups
 * and observers are plain functions that return queries or streams.
 */
interface MessageProvider {

    /**
     * The session starts listening to message changes after sign-in and stops at logout.
     */
    suspend fun startListening()
    suspend fun stopListening()

    suspend fun joinChannel(
        token: String,
        channelId: String,
        code: String
    ): Result<Channel>

    suspend fun submitRequest(
        target: String,
        key: String,
        value: String
    ): Serializable

    /**
     * Bundles a message with the kind of change applied to it and the isOriginallyCreateEvent
     * flag.
     */
    data class Event(val message: Message, val type: Type, val isOriginallyCreateEvent: Boolean) {
        enum class Type {
            /**
             * Ordinals follow this declaration order, so reordering changes any ordinal-based
             * encoding.
             */
            ADDED, DELETED, UPDATED
        }
    }

    interface Query {
        /**
         * The range is given by from and to, and limit caps the result count.
         */
        fun fetch(from: DateTime, to: DateTime, limit: Int): Any?
    }

    /**
     * A loop's messages as the chat shows them: pages going back in time, whether more are left,
     * and the messages added, changed and deleted in the loop while it is open.
     */
    interface ChatQuery : Query {
        /** The messages created from [from] back to [to] (both inclusive), newest first, at most [limit]. */
        fun getPage(from: DateTime, to: DateTime, limit: Int): Result<List<Message>>
        val hasMore: Flow<Boolean>
        val newMessages: Flow<Message>
        val updatedMessages: Flow<Message>
        val deletedMessages: Flow<Message>
        /** The oldest message created at or after [time], if any. */
        suspend fun firstMessageAfter(time: DateTime): Message?
        fun close()
    }

    fun query(channelId: String): ChatQuery

    /** The loop's scheduled messages by id, again at each change of the loop's messages. */
    fun observeScheduledMessages(channelId: String): Flow<Map<String, Message>>

    /** The id under which the message is found (its own). */
    suspend fun findMessageId(messageId: String): Result<String>

    /** Adds the signed-in profile's reaction to the message, or takes it back when it is already there. */
    suspend fun sendReaction(channelId: String, messageId: String, reaction: String, isBundle: Boolean): Result<Unit>

    /** Sends each shared item to the channel: its file (with its text), or its text alone. */
    suspend fun sendSharedItems(channel: Channel, items: List<ItemToShare>): Result<Unit>

    suspend fun updateMessageStatus(messageId: String, names: LooperNameMap): Unit

    /**
     * The result is nullable, so callers must handle a message that is not returned.
     */
    suspend fun getMessage(messageId: String): Result<Message>

    suspend fun deleteMessages(messageIds: List<String>): Result<Unit>

    /** The profiles of those other than its sender who read the message (its readIds), and of those it was delivered to (deliveredIds). */
    suspend fun readUsers(messageId: String): List<PublicUserProfile>

    suspend fun deliveredUsers(messageId: String): List<PublicUserProfile>

    /** Who reacted to the message, by reaction: the given reactions, or all of the message's when none are given. */
    suspend fun reactions(messageId: String, reactionKeys: List<String>): Map<String, List<PublicUserProfile>>

    suspend fun getPageItems(page: Int?): Result<List<Message>>

    /**
     * The latest messages, newest first; at most limit of them when one is given.
     */
    fun getLatestItems(limit: Int?): Result<List<Message>>

    suspend fun sendMessageWithOptions(
        channel: Channel,
        content: String,
        is24HourSchedule: Boolean = false,
        scheduledDateTimes: Message? = null,
        notificationMessage: DateTime? = null,
        feedImages: List<Any> = emptyList(),
    ): Result<Message>

    /** A GIF message: the GIF at [url], sent as a file message whose attachment is a GIF. */
    suspend fun sendGif(channel: Channel, url: String): Result<Message>

    suspend fun uploadChannelImage(channel: Channel, file: File, force: Boolean): Result<Channel>

    suspend fun deliverMessage(channel: Channel, message: Message): Result<Unit>

    /**
     * Only channel and file are required. Every other parameter has a default, so callers usually
     * pass them by name.
     */
    suspend fun sendMessageWithFile(
        channel: Channel,
        text: String = "",
        file: File,
        attachments: List<Any>? = null,
        replyTo: Boolean = false,
        is24HourSchedule: Boolean = false,
        forceSend: Boolean = false,
        optionsMessage: Message? = null,
        content: MessageKind? = null,
        audioStem: List<Any>? = null,
        scheduledDateTimes: List<Any> = emptyList(),
        notificationMessage: DateTime? = null,
    ): Result<Message>

    /**
     * replyTo and optionsMessageUpload have no default, so callers must pass them even when they
     * are null.
     */
    suspend fun sendMessage(
        channel: Channel,
        text: String,
        mentionedUserIds: Map<*, *>,
        link: Map<*, *>? = null,
        extraText: String? = null,
        replyTo: File?,
        optionsMessageUpload: String?,
        content: Boolean = false
    ): Result<Message>

    suspend fun setMuted(channelId: String, muted: Boolean): Result<Channel>

    /**
     * A plain text message needs only channel and text; a task's message also passes the task,
     * its count and how it changed (replyState, by name when the count is omitted).
     */
    suspend fun postMessage(
        channel: Channel,
        text: String,
        message: Notification2? = null,
        replyTo: Long? = null,
        replyState: ReplyState? = null,
        mediaItems: DateTime? = null,
        mentions: List<Any> = emptyList(),
    ): Result<Message>

    fun getChannelMessages(channelId: String): Query

    suspend fun loadMessages(channelId: List<String>): Result<List<Message>>

    fun observeMessages(channelId: List<String>): Flow<List<Message>>

    fun getMessagesBefore(channelId: String, date: DateTime): Any?

    suspend fun leaveChannel(channelId: String): Result<Channel>

    val events: Flow<Event>

    suspend fun scheduleMessage(channel: Channel, text: String, title: String, date: DateTime, description: String, settings: MeetingSettings): Result<Message>

    fun getChannel(channelId: String): Any?

    fun getMessagesSince(channelId: String, date: DateTime): Any?

    suspend fun saveMessage(message: Message): Unit

    suspend fun syncMessages(): Message

    fun observeMessage(channelId: String): Flow<Message?>

    fun observeChannels(channelId: List<Channel>): Flow<List<Message>>

    fun observeUnreadCount(): Flow<Int>

    suspend fun markAllRead()

    /**
     * The result is nullable, so callers must handle null as well as an empty list.
     */
    suspend fun getChannelMembers(channelId: String): List<PublicUserProfile>?

    suspend fun markChannelRead(channelId: String): Result<Unit>

    suspend fun createMessageWithAttachments(
        text: String,
        channel: Channel,
        mentionedUserIds: File,
        fileName: String,
        date: DateTime,
        attachments: List<Any?>,
    ): Result<Message>

    suspend fun archiveChannel(channelId: String): Result<Unit>

    /**
     * actorUserId may be null. memberIds is required, but the type allows an empty list.
     */
    suspend fun createChannel(
        actorUserId: String?,
        name: String,
        memberIds: List<String>,
    ): Result<Channel>

    suspend fun updateChannelSettings(channel: Channel, name: String, color: String, icon: String, muted: Boolean, status: String): Result<Channel>
}
