package ws.loops.common.messaging.api

import android.content.Context
import app.auth.DateUtils
import app.messaging2.ChannelQuery
import app.model2.Attachment
import app.model2.Avatar
import app.model2.ChannelType
import app.model2.Duration
import app.model2.Notification2
import app.model2.PublicUserProfile
import app.theme.InitializeContinuation
import org.joda.time.DateTime
import java.io.Serializable
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

interface ChannelProvider {
    interface Query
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

    fun observeChannel(organizationId: String): nf.w0_2
    fun observeChannels(ids: ArrayList<String>): nf.l_2
    suspend fun fetchChannel(channelId: String)
    fun observeUnreadMessageCount(channelId: String, accumulate: Boolean): Serializable?
    fun observeChannelMetadata(channelId: String): nf.w0_2

    suspend fun refreshChannel(userId: String)
    /**
     * Kotlin evaluates the default timestamp on every call, so each call without one uses the
     * current time. isArchived defaults to false.
     */
    suspend fun loadMessagesSince(
        organizationId: String,
        isArchived: Boolean = false,
        timestamp: DateTime = DateUtils.currentDateTime()
    ): Serializable?
    suspend fun searchMessages(
        organizationId: String,
        isArchived: Boolean,
        order: Avatar?,
        prefixes: MutableList<String>
    )

    fun observeDraft(organizationId: String): Any?
    fun getDraft(organizationId: String): Serializable?
    suspend fun sendMessage(
        channelId: String,
        text: String,
        reply: Message? = null,
        entities: Notification2? = null,
        attachment: Attachment? = null

    )

    suspend fun editMessage(messageId: String, messageProperties: Duration)
    suspend fun archiveChannel(channelId: String)
    suspend fun unarchiveChannel(channelId: String)
    suspend fun muteChannel(channelId: String)
    suspend fun unmuteChannel(channelId: String)
    suspend fun deleteChannel(channelId: String)
    fun deleteChannels(ids: List<String>): Any?
    fun isMuted(channelId: String): Boolean
    fun pinMessage(messageId: String): Any?
    fun getAllChannels(): Serializable?
    fun observeUnread(organizationId: String, loadMessages: Boolean): nf.w0_2
    fun getLastMessage(channelId: String): Serializable?
    suspend fun createChannel(name: String, description: String, color: Avatar, isPublic: Boolean): Channel?
    fun updateChannel(details: InitializeContinuation): Any?
    fun createQuery(pageSize: Int = DEFAULT_PAGE_SIZE, ids: List<String>? = null, subtableHits: List<String>? = null, channelType: ChannelType, context: Context): ChannelQuery
    suspend fun addParticipants(channelId: String, ids: List<String>)
    suspend fun setMembers(channelId: String, ids: List<String>)
    suspend fun addMembers(channelId: String, images: ArrayList<Pair<String?, String>>)
    suspend fun removeMembers(channelId: String, images: List<Pair<String?, String>>)
    suspend fun leaveChannel(organizationId: String)
    fun getChannelMembers(organizationId: String): Serializable?
    suspend fun uploadAttachment(source: PublicUserProfile): Pair<String, Long>?
    fun setNotificationsEnabled(enabled: Boolean): Any?
    fun getEvents(): app.coroutines4.G0_2
    suspend fun setLastSeen(channelId: String, timestamp: Long?)
    fun loadChannelInfo(channelId: String): Serializable?
    fun loadChannelMessages(channelId: String): Serializable?
    fun syncChannel(channelId: String): Any?
    fun refreshMessages(channelId: String): Any?

    companion object {
        // Private, so callers cannot read it. It is visible only as createQuery's default of 10
        // per page.
        private const val DEFAULT_PAGE_SIZE = 10
    }
}
