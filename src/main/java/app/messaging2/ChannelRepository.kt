package app.messaging2

import android.content.Context
import app.auth.DateUtils
import app.channel.ExtendedChannel
import app.channels.PinnedChannels
import app.auth.DispatcherProvider
import app.channel.sync.ChannelStore
import app.channel.sync.Connection
import app.channel.sync.DataSource
import app.channel.sync.MessageStatusStore
import app.channel.sync.MessageStore
import app.media4.AssetContainer
import app.media4.FileUploader
import app.media4.StorageUrlBuilder
import app.media4.Visibility
import app.model2.ActionState
import app.model2.Attachment
import app.model2.Avatar
import app.model2.ChannelSetting
import app.model2.ChannelType
import app.model2.EmojiContent
import app.model2.ImageContent
import app.model2.MessageDraft
import app.model2.Notification2
import app.model2.PrivateUserProfile
import app.model2.PublicUserProfile
import app.model2.UserStatus
import app.persistence.fetchWithDefaults
import com.bumptech.glide.d_2
import java.io.File
import java.io.Serializable
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging2.AppLogger
import metrics.MetricsProvider
import org.joda.time.DateTime
import org.joda.time.Duration
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.model.Channel
import ws.loops.common.model.Message
import ws.loops.common.model.MessageStatus
import ws.loops.common.network.ChannelEndpoint

/**
 * The logged-in session's channels (OnboardingMessenger's channelProvider): read from and written to
 * the app's channel store (main realm, with the channels made on this device and not yet sent kept
 * in the local realm), the signed-in profile's channel settings (muting), private profile (channels
 * marked unread) and message drafts; member and admin changes go to the backend's channel endpoint
 * and, once it accepts them, to the stored channel. While listening, changes of the store are handed
 * on as [events].
 *
 * The interface's member names don't all tell what they do; each member says what its callers use
 * it for.
 */
class ChannelRepository(
    private val context: Context,
    val storeFactory: Connection,
    dispatcherProvider: DispatcherProvider,
    private val contentProvider: ContentProvider,
    private val fileUploader: FileUploader,
    private val channelEndpoint: ChannelEndpoint,
    private val metricsProvider: MetricsProvider,
    private val messageStore: MessageStore,
    val channelStore: ChannelStore,
    private val messageStatusStore: MessageStatusStore,
) : ChannelProvider {

    val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)
    private val syncMutex = Mutex()

    /** The job that hands the store's changes on; null while not listening. */
    var pendingJob: Job? = null

    override val events = MutableSharedFlow<ChannelProvider.Event>(extraBufferCapacity = 64)

    // The stores ServiceLookupFactory opens: profiles, the private profile, drafts, channel settings.
    private val profileStore: DataSource by lazy { storeFactory.openChannel(PublicUserProfile::class, null) }
    private val privateProfileStore: DataSource by lazy { storeFactory.openChannel(PrivateUserProfile::class, null) }
    private val draftStore: DataSource by lazy { storeFactory.openChannel(MessageDraft::class, null) }
    private val settingStore: DataSource by lazy { storeFactory.openChannel(ChannelSetting::class, null) }

    // Listening

    override suspend fun startListening() {
        syncMutex.withLock {
            if (pendingJob == null) pendingJob = scope.launch { collectChannelChanges() }
        }
    }

    override suspend fun stopListening() = stopPendingJob()

    suspend fun stopPendingJob() {
        syncMutex.withLock {
            pendingJob?.cancelAndJoin()
            pendingJob = null
        }
    }

    /**
     * The store reports all its channels at each change; the first report is what is there when
     * listening starts, each later one is compared with the one before: a new id is ADDED, a gone id
     * DELETED, a changed channel UPDATED.
     */
    private suspend fun collectChannelChanges() = channelStore.collectChanges<Channel>({ it.id }, { old, new -> old != new }) { channel, change ->
        events.emit(ChannelProvider.Event(channel, ChannelProvider.Event.Type.valueOf(change.name)))
    }

    // Reads

    override fun observeChannel(channelId: String): Flow<Channel?> =
        channelStore.observeStatus(channelQuery(channelId)).map { it as? Channel }

    /** No presence service reports who is online: the members whose account is active stand for it. */
    override fun observeOnlineMembersCount(channelId: String): Flow<Int> =
        observeChannel(channelId).map { channel ->
            channel?.members.orEmpty().count { it.id != d_2.c && it.status == UserStatus.Active }
        }

    /** The backend has no typing endpoint, so nothing is sent. */
    override suspend fun sendTyping(channelId: String, text: String) = Unit

    override fun observeChannels(ids: ArrayList<String>): Flow<List<Channel>> =
        channelStore.observeFiltered(query(channelStore) { property(Channel::id); addIn(ids.toList()) }, null).map(::channels)

    /** The channel's name and cover as they change (only those fields are watched). */
    override fun observeChannelMetadata(channelId: String): Flow<Channel?> =
        channelStore.observeFiltered(channelQuery(channelId), listOf(Channel::name, Channel::coverImageId, Channel::coverImageText))
            .map { channels(it).firstOrNull() }

    override suspend fun fetchChannel(channelId: String): Result<Channel> = getDraft(channelId)

    /** The channel with this id, from the store (the main realm's, else the local one). */
    override fun getDraft(channelId: String): Result<Channel> = channelStore.markRead(channelId).map { it as Channel }

    /** The channels with these ids; null: every channel. */
    override suspend fun deleteChannels(ids: List<String>?): Result<List<Channel>> =
        channelStore.saveChannels(ids).map(::channels)

    /** Every channel (a Result of the list). */
    override fun getAllChannels(): Serializable? = channelStore.saveChannels(null).map(::channels)

    /** Whether the channel is only on this device (in the local realm, not yet sent). */
    override fun isMuted(channelId: String): Boolean =
        !channelStore.remoteStore.isBlocked(channelId) && channelStore.localStore.isBlocked(channelId)

    /**
     * The channel as the server has it. A channel only on this device is sent first when
     * [isArchived] is set (its times set to [timestamp]); else it gives null.
     */
    override suspend fun loadMessagesSince(channelId: String, isArchived: Boolean, timestamp: DateTime): Result<Channel?> =
        when {
            !isMuted(channelId) -> getDraft(channelId)
            isArchived -> channelStore.fetchChannel(channelId, timestamp)
            else -> Result.success(null)
        }

    /**
     * The signed-in profile's unread messages in the channel: their count when [accumulate] is set,
     * else 1 while there is any.
     */
    override fun observeUnreadMessageCount(channelId: String, accumulate: Boolean): Flow<Int> =
        messageStatusStore.observeMessages(
            query(messageStatusStore) {
                property(MessageStatus::channelId); equalTo(channelId); beginAnd(); property(MessageStatus::isRead); equalTo(false)
            }
        ).map { if (accumulate) it else minOf(it, 1) }

    /** The signed-in profile's unread messages in all channels. */
    override fun observeUnread(organizationId: String, loadMessages: Boolean): Flow<Int> =
        messageStatusStore.observeMessages(query(messageStatusStore) { property(MessageStatus::isRead); equalTo(false) })

    /** Whether the signed-in profile muted the channel. */
    override fun getChannelMembers(organizationId: String): Result<Boolean> = runCatching {
        val mutedUntil = setting(organizationId)?.mutedUntil
        mutedUntil != null && mutedUntil > DateUtils.nowMillis()
    }

    /** The channels of this type (and ids, and members) as they change, newest first. */
    override fun createQuery(pageSize: Int, ids: List<String>?, subtableHits: List<String>?, channelType: ChannelType, context: Context): ChannelProvider.Query =
        ChannelQuery(storeFactory, channelStore, pageSize, ids, subtableHits, channelType, context)

    override fun loadChannelInfo(channelId: String): Serializable? = getDraft(channelId)

    /** The channel's messages in the store (a Result of the list). */
    override fun loadChannelMessages(channelId: String): Serializable? =
        messageStore.loadDraft(query(messageStore) { property(Message::channelId); equalTo(channelId) })
            .map { it.filterIsInstance<Message>() }

    override fun syncChannel(channelId: String): Any? = observeChannel(channelId)

    override fun refreshMessages(channelId: String): Any? =
        messageStore.observeFiltered(query(messageStore) { property(Message::channelId); equalTo(channelId) }, null)
            .map { it.filterIsInstance<Message>() }

    // Drafts

    /** The channel's draft as it changes. */
    override fun observeDraft(organizationId: String): Any? =
        runCatching { draftStore.observeStatus(draftQuery(organizationId)).map { it as? MessageDraft } }

    /** The channel's draft (a Result; null when it has none). */
    override fun pinMessage(messageId: String): Any? = runCatching { draft(messageId) }

    /** Keeps the channel's draft in place of the one before; an empty one is just removed. */
    override suspend fun sendMessage(channelId: String, draftText: String, reply: Message?, entities: Notification2?, attachment: Attachment?) = runCatching {
        val old = draft(channelId)
        if (old != null) draftStore.countUnread(old.id).getOrThrow()
        if (draftText.isBlank() && reply == null && entities == null && attachment == null) return@runCatching
        val now = DateUtils.now()
        val draft = MessageDraft(
            old?.id ?: UUID.randomUUID().toString(), draftText, channelId, reply, entities, setOfNotNull(attachment),
            old?.createdAt ?: now, now,
        )
        draftStore.resolveFirstItem(draft, null).getOrThrow()
        Unit
    }

    // Muting, read state

    /** Mutes the channel for the signed-in profile for this long. */
    override suspend fun editMessage(channelId: String, duration: Duration): Result<Unit> =
        setDuration(channelId, DateUtils.nowMillis() + duration.millis)

    /** Unmutes the channel for the signed-in profile. */
    override suspend fun refreshChannel(channelId: String): Result<Unit> = setDuration(channelId, null)

    override suspend fun unmuteChannel(channelId: String) = refreshChannel(channelId).getOrThrow()

    /** Sets until when the channel is muted, in its setting for the signed-in profile (made when it has none). */
    suspend fun setDuration(channelId: String, mutedUntil: Long?): Result<Unit> = runCatching {
        val existing = setting(channelId)
        if (existing != null) {
            settingStore.fetchWithDefaults(existing.id, mapOf("mutedUntil" to mutedUntil, "updatedAt" to DateUtils.now())).getOrThrow()
        } else if (mutedUntil != null) {
            val now = DateUtils.now()
            val profileId = selfId()
            settingStore.resolveFirstItem(ChannelSetting(UUID.randomUUID().toString(), channelId, profileId, mutedUntil, now, now, listOf(profileId)), null)
                .getOrThrow()
        }
    }

    /** Sets the channel's message retention at the backend, then in the stored channel. */
    override suspend fun updateReadTimestamp(channelId: String, retentionSeconds: Long?): Result<Unit> = runCatching {
        channelEndpoint.setMessageRetention(channelId, retentionSeconds).getOrThrow()
        channelStore.fetchWithDefaults(channelId, mapOf("messagesRetentionSeconds" to retentionSeconds)).getOrThrow()
        Unit
    }

    override fun observeMuted(channelId: String): Flow<Boolean> =
        settingStore.observeStatus(settingQuery(channelId)).map { setting ->
            val mutedUntil = (setting as? ChannelSetting)?.mutedUntil
            mutedUntil != null && mutedUntil > DateUtils.nowMillis()
        }

    /** Marks the channel's messages read by the signed-in profile. */
    override suspend fun muteChannel(channelId: String): Result<Unit> = runCatching { markMessagesAsRead(channelId) }

    suspend fun markMessagesAsRead(channelId: String) {
        val unread = messageStatusStore.loadDraft(
            query(messageStatusStore) {
                property(MessageStatus::channelId); equalTo(channelId); beginAnd(); property(MessageStatus::isRead); equalTo(false)
            }
        ).getOrThrow()
        markStatusesAsRead(unread.filterIsInstance<MessageStatus>())
    }

    suspend fun markStatusesAsRead(items: List<MessageStatus>) {
        for (status in items) {
            messageStatusStore.fetchWithDefaults(status.id, mapOf("isRead" to true, "updatedAt" to DateUtils.now())).getOrThrow()
        }
    }

    /** Marks the channel unread in the signed-in profile's private profile. */
    override suspend fun archiveChannel(channelId: String) = runCatching {
        if (channelId !in privateProfile().unreadChannelIds) {
            privateProfileStore.fetchWithDefaults(selfId(), additions = mapOf("unreadChannelIds" to listOf(channelId))).getOrThrow()
        }
        Unit
    }

    /** Takes the unread mark off the channel. */
    override suspend fun unarchiveChannel(channelId: String) {
        privateProfileStore.fetchWithDefaults(selfId(), removals = mapOf("unreadChannelIds" to listOf(channelId))).getOrThrow()
    }

    /**
     * The signed-in profile's unread messages per channel id (channels without any left out); with
     * [notificationTypesEnabled], only those that mention the profile.
     */
    override suspend fun setNotificationsEnabled(notificationTypesEnabled: Boolean): Result<Map<String, Int>> = runCatching {
        val unread = messageStatusStore.loadDraft(query(messageStatusStore) { property(MessageStatus::isRead); equalTo(false) })
            .getOrThrow().filterIsInstance<MessageStatus>()
        if (!notificationTypesEnabled) return@runCatching unread.groupingBy { it.channelId }.eachCount()
        val self = selfId()
        val mentioning = messageStore.saveChannels(unread.map { it.messageId }).getOrThrow().let { (it as? List<*>).orEmpty() }
            .filterIsInstance<Message>().filter { message -> message.mentionedProfiles.any { it.id == self } }.map { it.id }.toSet()
        unread.filter { it.messageId in mentioning }.groupingBy { it.channelId }.eachCount()
    }

    /** Keeps the time the signed-in profile last saw the channel: its messages up to then are read. */
    override suspend fun setLastSeen(channelId: String, timestamp: Long?) {
        val until = timestamp ?: DateUtils.nowMillis()
        val unread = messageStatusStore.loadDraft(
            query(messageStatusStore) {
                property(MessageStatus::channelId); equalTo(channelId); beginAnd(); property(MessageStatus::isRead); equalTo(false)
            }
        ).getOrThrow().filterIsInstance<MessageStatus>()
        markStatusesAsRead(unread.filter { it.createdAt.millis <= until })
    }

    // Channels made, changed, left

    /**
     * A new loop of the signed-in profile (its admin) with these members, kept on this device until
     * it is sent. The channel model has no field for [usePerChannelIdentity].
     */
    override suspend fun createChannel(name: String, usePerChannelIdentity: Boolean, cover: Avatar?, members: List<PublicUserProfile>) = runCatching {
        val id = UUID.randomUUID().toString()
        val self = selfId()
        val now = DateUtils.now()
        val (imageId, text) = if (cover != null) cover(id, cover) else null to null
        val profiles = (listOfNotNull(profile(self)) + members).distinctBy { it.id }
        val channel = Channel(
            id, name, imageId, text, ChannelType.LOOP, ActionState.OFF, listOf(self), emptyList(), profiles,
            (listOf(self) + profiles.map { it.id }).distinct(), now, now,
        )
        channelStore.resolveFirstItem(channel, null).getOrThrow() as Channel
    }

    /** Renames the channel and sets its cover (kept when none is given). */
    override suspend fun updateChannel(channelId: String, name: String, cover: Avatar?, isPatternCover: Boolean): Result<Unit> = runCatching {
        val changes = mutableMapOf<String, Any?>("name" to name, "updatedAt" to DateUtils.now())
        if (cover != null) {
            val (imageId, text) = cover(channelId, cover)
            changes["coverImageId"] = imageId
            changes["coverImageText"] = text
        }
        channelStore.fetchWithDefaults(channelId, changes).getOrThrow()
    }

    /** The direct channel of the signed-in profile with this profile; made (on this device) when there is none. */
    override suspend fun uploadAttachment(source: PublicUserProfile): Result<Channel> = runCatching {
        val self = selfId()
        val direct = query(channelStore) { property(Channel::type); equalTo(ChannelType.DIRECT.rawValue) }
        channels(channelStore.loadDraft(direct).getOrThrow()).firstOrNull { channel ->
            channel.members.map { it.id }.toSet() == setOf(self, source.id)
        } ?: run {
            val now = DateUtils.now()
            val ids = listOf(self, source.id).distinct()
            val channel = Channel(
                UUID.randomUUID().toString(), "", null, null, ChannelType.DIRECT, ActionState.OFF, ids, emptyList(),
                ids.mapNotNull { profile(it) }, ids, now, now,
            )
            channelStore.resolveFirstItem(channel, null).getOrThrow() as Channel
        }
    }

    override suspend fun createDirectChannel(user: PublicUserProfile): Result<Channel> = uploadAttachment(user)

    /** Discards a channel that is only on this device. */
    override suspend fun getLastMessage(channelId: String): Result<Unit> = channelStore.localStore.countUnread(channelId)

    override suspend fun deleteChannel(channelId: String) = channelStore.countUnread(channelId).getOrThrow()

    /** The signed-in profile leaves the channel at the backend; it is then gone from the store. */
    override suspend fun leaveChannel(channelId: String): Result<Unit> = runCatching {
        channelEndpoint.removeMembers(channelId, listOf(selfId())).getOrThrow()
        channelStore.countUnread(channelId).getOrThrow()
    }

    /** Adds the members (the pairs' second values are their ids). */
    override suspend fun addMembers(channelId: String, images: ArrayList<Pair<String?, String>>): Result<Unit> =
        addUsersWithRetry(channelId, images.map { it.second })

    /** Adds the members at the backend, trying again after a failure up to [MAX_ATTEMPTS] times in all. */
    suspend fun addUsersWithRetry(channelId: String, ids: List<String>): Result<Unit> {
        var error: Throwable? = null
        repeat(MAX_ATTEMPTS) {
            val result = channelEndpoint.addMembers(channelId, ids)
            if (result.isSuccess) return runCatching { setStoredMembers(channelId, added = ids, removed = emptyList()) }
            error = result.exceptionOrNull()
            AppLogger.warn("failed to add members to $channelId (attempt ${it + 1})")
        }
        return Result.failure(error!!)
    }

    /** Removes the members from the channel. */
    override suspend fun addParticipants(channelId: String, ids: List<String>): Result<Unit> = runCatching {
        channelEndpoint.removeMembers(channelId, ids).getOrThrow()
        setStoredMembers(channelId, added = emptyList(), removed = ids)
    }

    /** Makes these members admins (the backend makes them members too). */
    override suspend fun removeMembers(channelId: String, ids: List<String>): Result<Unit> = runCatching {
        channelEndpoint.addAdmins(channelId, ids).getOrThrow()
        setStoredMembers(channelId, added = ids, removed = emptyList())
        channelStore.fetchWithDefaults(channelId, additions = mapOf("admins" to ids)).getOrThrow()
    }

    /** Makes these admins plain members. */
    override suspend fun setMembers(channelId: String, ids: List<String>): Result<Unit> = runCatching {
        channelEndpoint.removeAdmins(channelId, ids).getOrThrow()
        channelStore.fetchWithDefaults(channelId, removals = mapOf("admins" to ids)).getOrThrow()
    }

    /** No caller names it; the channel search is the store's (searchMessages of the message side). */
    override suspend fun searchMessages(organizationId: String, isArchived: Boolean, order: Avatar?, prefixes: MutableList<String>) {
        AppLogger.debug("channel search of $organizationId: ${prefixes.size} prefixes")
    }

    // Helpers

    /**
     * The stored channel's members as the backend now has them: the channel is written anew with
     * them (its member links are profiles, which a field change can't add); removed members are no
     * longer admins either.
     */
    private suspend fun setStoredMembers(channelId: String, added: List<String>, removed: List<String>) {
        val channel = getDraft(channelId).getOrThrow()
        val ids = (channel.members.map { it.id } + added).distinct() - removed.toSet()
        if (ids == channel.members.map { it.id }) return
        val updated = channel.copy(
            members = ids.mapNotNull { id -> channel.members.firstOrNull { it.id == id } ?: profile(id) },
            admins = channel.admins - removed.toSet(),
            updatedAt = DateUtils.now(),
        )
        // Written back where it was: the main realm, or (a channel only on this device) the local one.
        val store = if (channelStore.remoteStore.isBlocked(channelId)) channelStore.remoteStore else channelStore
        channelStore.countUnread(channelId).getOrThrow()
        store.resolveFirstItem(updated, null).getOrThrow()
    }

    /** The cover's stored form: an image is cached under the channel's storage url (its id kept), an emoji kept as text. */
    private suspend fun cover(channelId: String, avatar: Avatar): Pair<String?, String?> = when (avatar) {
        is ImageContent -> {
            val imageId = UUID.randomUUID().toString()
            val url = StorageUrlBuilder.buildStorageUrl(imageId, channelId, Visibility.Private, AssetContainer.Channel, "jpg")
            contentProvider.uploadFile(File(avatar.url), url).getOrThrow()
            imageId to null
        }
        is EmojiContent -> null to avatar.emoji.removePrefix("emoji://")
        else -> null to null
    }

    override fun listItem(channel: Channel): ExtendedChannel {
        val messages = messages(channel.id).sortedByDescending { it.createdAt }
        val unread = unreadStatuses(channel.id).size
        val marks = runCatching { privateProfile() }.getOrNull()
        if (marks != null) PinnedChannels.ids = marks.pinnedChannelIds.toSet()
        val mutedUntil = setting(channel.id)?.mutedUntil
        return ExtendedChannel(
            channel, messages.firstOrNull(), messages.firstOrNull { it.messageReactions.isNotEmpty() }, unread,
            markedAsUnread = marks?.unreadChannelIds.orEmpty().contains(channel.id),
            markedAsStarred = marks?.starredChannelIds.orEmpty().contains(channel.id),
            isPinned = marks?.pinnedChannelIds.orEmpty().contains(channel.id),
            isMuted = mutedUntil != null && mutedUntil > DateUtils.nowMillis(),
            isLocal = isMuted(channel.id),
        )
    }

    private fun messages(channelId: String): List<Message> =
        messageStore.loadDraft(query(messageStore) { property(Message::channelId); equalTo(channelId) }).getOrThrow().filterIsInstance<Message>()

    override fun lastActivityMessage(channelId: String): Result<Message?> = runCatching { messages(channelId).maxByOrNull { it.updatedAt } }

    override fun lastMessage(channelId: String): Result<Message?> = runCatching { messages(channelId).maxByOrNull { it.createdAt } }

    private fun unreadStatuses(channelId: String): List<MessageStatus> = messageStatusStore.loadDraft(
        query(messageStatusStore) { property(MessageStatus::channelId); equalTo(channelId); beginAnd(); property(MessageStatus::isRead); equalTo(false) }
    ).getOrThrow().filterIsInstance<MessageStatus>()

    override fun unreadMessagesCount(channelId: String, lastReadAt: DateTime?): Result<Int> = runCatching {
        unreadStatuses(channelId).count { lastReadAt == null || it.createdAt.isAfter(lastReadAt) }
    }

    override fun isMarkedAsUnread(channelId: String): Result<Boolean> = runCatching { channelId in privateProfile().unreadChannelIds }

    override fun isStarred(channelId: String): Result<Boolean> = runCatching { channelId in privateProfile().starredChannelIds }

    override fun isPinned(channelId: String): Result<Boolean> = runCatching { channelId in privateProfile().pinnedChannelIds }

    override fun hasDraft(channelId: String): Boolean = draft(channelId) != null

    private fun setting(channelId: String): ChannelSetting? =
        settingStore.loadDraft(settingQuery(channelId)).getOrThrow().filterIsInstance<ChannelSetting>().firstOrNull()

    private fun settingQuery(channelId: String) = query(settingStore) {
        property(ChannelSetting::channelId); equalTo(channelId); beginAnd(); property(ChannelSetting::profileId); equalTo(selfId())
    }

    private fun draft(channelId: String): MessageDraft? =
        draftStore.loadDraft(draftQuery(channelId)).getOrThrow().filterIsInstance<MessageDraft>().firstOrNull()

    private fun draftQuery(channelId: String) = query(draftStore) { property(MessageDraft::channelId); equalTo(channelId) }

    private fun privateProfile(): PrivateUserProfile = privateProfileStore.markRead(selfId()).getOrThrow() as PrivateUserProfile?
        ?: error("no private profile of ${selfId()}")

    private fun profile(id: String): PublicUserProfile? = profileStore.markRead(id).getOrNull() as PublicUserProfile?

    private fun selfId(): String = d_2.c ?: error("no profile is signed in")

    private fun channelQuery(channelId: String) = query(channelStore) { property(Channel::id); equalTo(channelId) }

    private fun query(store: DataSource, block: QueryBuilder.() -> Unit): String = QueryBuilder().apply { setStore(store); block() }.query

    companion object {
        const val MAX_ATTEMPTS = 3

        private fun channels(items: Any?): List<Channel> = (items as? List<*>).orEmpty().filterIsInstance<Channel>()
    }
}
