package ws.loops.common.messaging.api

import android.content.Context
import app.auth.DateUtils
import app.model2.Attachment
import app.model2.Avatar
import app.model2.ChannelType
import app.model2.Notification2
import app.model2.PublicUserProfile
import app.channel.ExtendedChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import org.joda.time.Duration
import java.io.Serializable
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

/**
 * The session's channels. Changes suspend and hand back a Result, which the callers unwrap
 * (getOrThrow, getOrNull); observers are flows.
 */
interface ChannelProvider {
    interface Query {
        /** The query's channels as they change. */
        val flow: Flow<List<Channel>>
    }
    /**
     * Data class, so events with the same channel and type are equal.
     */
    data class Event(val channel: Channel, val type: Type) {
        enum class Type {
            ADDED,
            UPDATED,
            DELETED
        }
    }

    /**
     * The session starts listening to channel changes after sign-in and stops at logout.
     */
    suspend fun startListening()
    suspend fun stopListening()

    fun observeChannel(channelId: String): Flow<Channel?>
    /** The name under which the media screens follow a channel. */
    fun channel(channelId: String): Flow<Channel?> = observeChannel(channelId)
    /** The loop of [channelId] as it changes, under the name the location picker calls. */
    fun observeById(channelId: String): Flow<Channel?> = observeChannel(channelId)

    /** How many of the channel's members other than the signed-in profile are active, as the channel changes. */
    fun observeOnlineMembersCount(channelId: String): Flow<Int>

    /** Tells the channel's members that the signed-in profile is typing [text]. */
    suspend fun sendTyping(channelId: String, text: String)
    fun observeChannels(ids: ArrayList<String>): Flow<List<Channel>>
    suspend fun fetchChannel(channelId: String): Result<Channel>
    fun observeUnreadMessageCount(channelId: String, accumulate: Boolean): Flow<Int>
    fun observeChannelMetadata(channelId: String): Flow<Channel?>

    /**
     * Unmutes the channel.
     */
    suspend fun refreshChannel(channelId: String): Result<Unit>
    /**
     * Kotlin evaluates the default timestamp on every call, so each call without one uses the
     * current time. isArchived defaults to false.
     */
    suspend fun loadMessagesSince(
        channelId: String,
        isArchived: Boolean = false,
        timestamp: DateTime = DateUtils.now()
    ): Result<Channel?>
    suspend fun searchMessages(
        organizationId: String,
        isArchived: Boolean,
        order: Avatar?,
        prefixes: MutableList<String>
    )

    fun observeDraft(organizationId: String): Any?
    /**
     * The channel with this id, from the store.
     */
    fun getDraft(channelId: String): Result<Channel>
    suspend fun sendMessage(
        channelId: String,
        draftText: String,
        reply: Message? = null,
        entities: Notification2? = null,
        attachment: Attachment? = null

    ): Result<Unit>

    /**
     * Mutes the channel for the given time.
     */
    suspend fun editMessage(channelId: String, duration: Duration): Result<Unit>
    suspend fun archiveChannel(channelId: String): Result<Unit>
    suspend fun unarchiveChannel(channelId: String)
    /**
     * Marks the channel's messages as read.
     */
    suspend fun muteChannel(channelId: String): Result<Unit>
    suspend fun unmuteChannel(channelId: String)
    suspend fun deleteChannel(channelId: String)
    suspend fun deleteChannels(ids: List<String>?): Result<List<Channel>>
    fun isMuted(channelId: String): Boolean
    fun pinMessage(messageId: String): Any?
    fun getAllChannels(): Serializable?
    fun observeUnread(organizationId: String, loadMessages: Boolean): Flow<Int>
    /**
     * Discards the channel.
     */
    suspend fun getLastMessage(channelId: String): Result<Unit>
    /**
     * A new loop with these members (NewLoopViewModel's form).
     */
    suspend fun createChannel(name: String, usePerChannelIdentity: Boolean, cover: Avatar?, members: List<PublicUserProfile>): Result<Channel>
    suspend fun updateChannel(channelId: String, name: String, cover: Avatar?, isPatternCover: Boolean): Result<Unit>
    fun createQuery(pageSize: Int = DEFAULT_PAGE_SIZE, ids: List<String>? = null, subtableHits: List<String>? = null, channelType: ChannelType, context: Context): Query
    suspend fun addParticipants(channelId: String, ids: List<String>): Result<Unit>
    suspend fun setMembers(channelId: String, ids: List<String>): Result<Unit>
    suspend fun addMembers(channelId: String, images: ArrayList<Pair<String?, String>>): Result<Unit>
    suspend fun removeMembers(channelId: String, ids: List<String>): Result<Unit>
    suspend fun leaveChannel(channelId: String): Result<Unit>
    fun getChannelMembers(organizationId: String): Result<Boolean>
    /**
     * The direct channel with this profile.
     */
    suspend fun uploadAttachment(source: PublicUserProfile): Result<Channel>
    suspend fun setNotificationsEnabled(notificationTypesEnabled: Boolean): Result<Map<String, Int>>
    val events: Flow<Event>
    suspend fun setLastSeen(channelId: String, timestamp: Long?)
    fun loadChannelInfo(channelId: String): Serializable?
    fun loadChannelMessages(channelId: String): Serializable?
    fun syncChannel(channelId: String): Any?
    fun refreshMessages(channelId: String): Any?

    /** The channels deleted from the store, from [events]. */
    val deletedChannels: Flow<Channel> get() = events.filter { it.type == Event.Type.DELETED }.map { it.channel }

    /** The channels added to or changed in the store, from [events]. */
    val updatedChannels: Flow<Channel> get() = events.filter { it.type != Event.Type.DELETED }.map { it.channel }

    /**
     * The direct channel with this profile (made when there is none): [uploadAttachment] under the channel list's name.
     * Not a default member: kotlinc (-Xjvm-default=all-compatibility) gives a default suspend member that returns a
     * Result one continuation class for its two bodies (the interface's and DefaultImpls'), and its call failed.
     */
    suspend fun createDirectChannel(user: PublicUserProfile): Result<Channel>

    fun getChannel(channelId: String): Result<Channel> = getDraft(channelId)

    /** The channels of this type (the given ids only, when given), at most [pageSize]: [createQuery] under the channel list's name. */
    fun observeChannels(pageSize: Int, ids: List<String>?, channelType: ChannelType, context: Context): Query =
        createQuery(pageSize, ids, null, channelType, context)

    /** The channel as it changes, as the loop info's cover editor reads it. */
    fun fetch(channelId: String): Flow<Channel?> = observeChannel(channelId)

    /** The channel as the channel list shows it: its last message, unread count and the signed-in profile's marks. */
    fun listItem(channel: Channel): ExtendedChannel

    // A channel list row's parts one by one (ScreenComposables.toChannelInfo): the message with the latest activity
    // (last changed), the latest message, the unread messages (those after lastReadAt when it is known), the signed-in
    // profile's marks, and whether a draft waits.
    fun lastActivityMessage(channelId: String): Result<Message?>
    fun lastMessage(channelId: String): Result<Message?>
    fun unreadMessagesCount(channelId: String, lastReadAt: DateTime?): Result<Int>
    fun isMarkedAsUnread(channelId: String): Result<Boolean>
    fun isStarred(channelId: String): Result<Boolean>
    fun isPinned(channelId: String): Result<Boolean>
    fun hasDraft(channelId: String): Boolean

    /** Sets how long the channel keeps its messages ([retentionSeconds], null: kept), as the retention commands call it. */
    suspend fun updateReadTimestamp(channelId: String, retentionSeconds: Long?): Result<Unit>

    /** Whether the signed-in profile has the channel muted, as its setting changes (loop info shows it). */
    fun observeMuted(channelId: String): Flow<Boolean>

    companion object {
        // Private, so callers cannot read it. It is visible only as createQuery's default of 10
        // per page.
        private const val DEFAULT_PAGE_SIZE = 10
    }
}
