package app.messaging2

import android.content.Context
import app.auth.DateUtils
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.filter
import app.model2.MessageReaction
import app.channel.ItemToShare
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.auth.UserSession
import app.channel.sync.Connection
import app.channel.sync.DataSource
import app.channel.sync.MessageStatusStore
import app.channel.sync.MessageStore
import app.channel.sync.NamedItem
import app.collections.LooperNameMap
import app.files.getCacheFile
import app.media4.FileUploader
import app.media4.FileUtilsProvider
import app.model2.ActionState
import app.model2.Attachment
import app.model2.ChannelType
import app.model2.ContactAttachment
import app.model2.FileAttachment
import app.model2.FileAttachmentVariant
import app.model2.LastUpdateAction
import app.model2.LocationAttachment
import app.model2.MeetingAttachment
import app.model2.MeetingSettings
import app.model2.MessageKind
import app.model2.MessageType
import app.model2.Notification2
import app.model2.PublicUserProfile
import app.model2.ReplyState
import app.model2.TaskActivity
import app.util2.CacheFolder
import app.persistence.fetchWithDefaults
import com.bumptech.glide.d_2
import com.google.gson.Gson
import domain.MessageStatus2
import files.checksum
import files.getMimeType
import io.realm.kotlin.query.Sort
import java.io.File
import java.io.Serializable
import java.net.URL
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
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.messaging.api.MessageProvider
import ws.loops.common.model.Channel
import ws.loops.common.model.Message
import ws.loops.common.network.MessageEndpoint

/**
 * The logged-in session's messages (OnboardingMessenger's messageProvider): read from and written
 * to the app's message store (main realm, with the local realm's messages in their main form), sent
 * by writing them to the main realm, deleted and reported delivered through the backend's message
 * endpoint. [channelStore] is the session's channel repository. While listening, changes of the
 * store are handed on as [events], and messages of others are marked delivered as they arrive.
 */
class MessageRepository(
    private val context: Context,
    private val contentProvider: ContentProvider,
    private val fileUploader: FileUploader,
    val storeFactory: Connection,
    dispatcherProvider: DispatcherProvider,
    private val messageEndpoint: MessageEndpoint,
    private val metricsProvider: MetricsProvider,
    private val usageProvider: OnboardingListener,
    val messageStore: MessageStore,
    private val channelStore: ChannelProvider,
    private val gson: Gson,
    private val messageStatusStore: MessageStatusStore,
    private val fileUtilsProvider: FileUtilsProvider,
    private val eventsProvider: UserSession,
) : MessageProvider {

    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)
    private val syncMutex = Mutex()

    /** The job that hands the store's changes on; null while not listening. */
    var syncJob: Job? = null

    override val events = MutableSharedFlow<MessageProvider.Event>(extraBufferCapacity = 64)

    /** The main realm's attachments, written before the message that links them. */
    val attachmentStore: DataSource by lazy { storeFactory.openChannel(Attachment::class, null) }

    /** The public profiles: the sender of what this device sends, mentioned profiles. */
    val userDbStore: Lazy<DataSource> = lazy { storeFactory.openChannel(PublicUserProfile::class, null) }

    private val channelDbStore: DataSource by lazy { storeFactory.openChannel(Channel::class, null) }

    // Listening

    override suspend fun startListening() = restartSync()

    override suspend fun stopListening() = stopSync()

    /** Starts handing on the store's changes, in place of a running listener. */
    suspend fun restartSync() {
        syncMutex.withLock {
            syncJob?.cancelAndJoin()
            syncJob = scope.launch { collectMessageChanges() }
        }
    }

    suspend fun stopSync() {
        syncMutex.withLock {
            syncJob?.cancelAndJoin()
            syncJob = null
        }
    }

    /**
     * The store reports all its messages at each change; the first report is what is there when
     * listening starts, each later one is compared with the one before: a new id is ADDED, a gone
     * id DELETED, a changed message UPDATED.
     */
    private suspend fun collectMessageChanges() = messageStore.collectChanges<Message>({ it.id }, ::changed) { message, change ->
        handleEvent(message, MessageProvider.Event.Type.valueOf(change.name), change == StoreChange.ADDED)
    }

    /**
     * The event is emitted before the delivery is marked, so subscribers get it even when that
     * fails; a deleted message is not marked.
     */
    private suspend fun handleEvent(message: Message, type: MessageProvider.Event.Type, isCreate: Boolean) {
        events.emit(MessageProvider.Event(message, type, isCreate))
        if (type != MessageProvider.Event.Type.DELETED && shouldMarkDelivered(message)) {
            leaveChannel(message.id).onFailure {
                AppLogger.error("failed to mark as delivered from ${if (isCreate) "create" else "update"}", it)
            }
        }
    }

    /** A message of someone else that is not yet delivered to the signed-in profile. */
    fun shouldMarkDelivered(message: Message): Boolean {
        val userId = d_2.c ?: return false
        return message.sender?.id != userId && userId !in message.deliveredIds
    }

    private fun changed(old: Message, new: Message): Boolean =
        old.updatedAt.millis != new.updatedAt.millis || old.status != new.status || old.text != new.text ||
            old.readIds != new.readIds || old.deliveredIds != new.deliveredIds || old.isEdited != new.isEdited ||
            old.messageReactions != new.messageReactions || old.attachments?.map { it.id } != new.attachments?.map { it.id }

    // Reads

    override suspend fun getMessage(messageId: String): Result<Message> =
        messageStore.markRead(messageId).map { it as Message }

    override suspend fun readUsers(messageId: String): List<PublicUserProfile> =
        getMessage(messageId).getOrThrow().let { message -> profiles(message.readIds - setOfNotNull(message.sender?.id)) }

    override suspend fun deliveredUsers(messageId: String): List<PublicUserProfile> =
        getMessage(messageId).getOrThrow().let { message -> profiles(message.deliveredIds - setOfNotNull(message.sender?.id)) }

    override suspend fun reactions(messageId: String, reactionKeys: List<String>): Map<String, List<PublicUserProfile>> =
        getMessage(messageId).getOrThrow().messageReactions
            .filter { reactionKeys.isEmpty() || it.reaction in reactionKeys }
            .groupBy({ it.reaction }, { it.sender })
            .mapValues { (_, senders) -> senders.filterNotNull() }

    override suspend fun loadMessages(channelId: List<String>): Result<List<Message>> =
        if (channelId.isEmpty()) Result.success(emptyList()) else messageStore.saveChannels(channelId).map(::messages)

    override fun observeMessages(channelId: List<String>): Flow<List<Message>> =
        messageStore.observeFiltered(query { property(Message::id); addIn(channelId) }, null).map(::messages)

    override fun observeMessage(channelId: String): Flow<Message?> =
        messageStore.observeStatus(query { property(Message::id); equalTo(channelId) }).map { it as? Message }

    /** The messages of these channels, newest first. */
    override fun observeChannels(channelId: List<Channel>): Flow<List<Message>> =
        messageStore.observeFiltered(query { property(Message::channelId); addIn(channelId.map { it.id }) }, null)
            .map { newestFirst(messages(it)) }

    /** The latest message of each channel, newest first; at most [page] of them when given. */
    override suspend fun getPageItems(page: Int?): Result<List<Message>> =
        messageStore.sendMessage(Message::createdAt, Sort.DESCENDING, Message::channelId, page).map { items ->
            newestFirst(messages(items)).distinctBy { it.channelId }.let { if (page != null) it.take(page) else it }
        }

    override fun getLatestItems(limit: Int?): Result<List<Message>> =
        messageStore.sendMessage(Message::createdAt, Sort.DESCENDING, null, limit).map { items ->
            newestFirst(messages(items)).let { if (limit != null) it.take(limit) else it }
        }

    /** The channel's messages created from..to, newest first, at most limit (a Result of the list). */
    override fun getChannelMessages(channelId: String): MessageProvider.Query = MessageQuery(messageStore, channelId)

    override fun query(channelId: String): MessageProvider.ChatQuery = ChatMessagesQuery(messageStore, channelId, events)

    override fun observeScheduledMessages(channelId: String): Flow<Map<String, Message>> = flow {
        emit(scheduledMessages(channelId))
        events.filter { it.message.channelId == channelId }.collect { emit(scheduledMessages(channelId)) }
    }

    private fun scheduledMessages(channelId: String): Map<String, Message> =
        MessageQuery(messageStore, channelId).fetch(DateTime(Long.MAX_VALUE), DateTime(0L), ChatMessagesQuery.MAX_MESSAGES)
            .getOrDefault(emptyList())
            .filter { it.status == MessageStatus2.Scheduled }
            .associateBy { it.id }

    override suspend fun findMessageId(messageId: String): Result<String> = getMessage(messageId).map { it.id }

    /** The channel's messages created before date, newest first (a Result of the list). */
    override fun getMessagesBefore(channelId: String, date: DateTime): Any? =
        channelMessages(channelId, "< ${date.millis}")

    /** The channel's messages created after date, newest first (a Result of the list). */
    override fun getMessagesSince(channelId: String, date: DateTime): Any? =
        channelMessages(channelId, "> ${date.millis}")

    override fun getChannel(channelId: String): Any? = channelStore.getDraft(channelId)

    override suspend fun getChannelMembers(channelId: String): List<PublicUserProfile>? =
        channelStore.getDraft(channelId).getOrNull()?.members

    /** The messages of others that the signed-in profile has not read. */
    override fun observeUnreadCount(): Flow<Int> {
        val userId = quote(d_2.c ?: "")
        return messageStore.observeMessages(
            "NONE ${name("readIds")} == $userId AND ${name("sender")}._id != $userId "
        )
    }

    // Sending

    /**
     * A text message; with a task, a task message (Tool) whose attachment tells the task's state,
     * its subtask count ([replyTo]) and what was done to it ([replyState]). [mediaItems] schedules
     * it; [is24HourSchedule] are the mentioned profiles (or their ids).
     */
    override suspend fun postMessage(
        channel: Channel,
        text: String,
        message: Notification2?,
        replyTo: Long?,
        replyState: ReplyState?,
        mediaItems: DateTime?,
        is24HourSchedule: List<Any>,
    ): Result<Message> = runCatching {
        val id = UUID.randomUUID().toString()
        val now = DateUtils.now()
        val task = message?.let {
            TaskActivity(
                UUID.randomUUID().toString(), channel.id, id, now, now, it.id, it.getTitle(), it.getText(), it.status,
                it.readAt, it.pinned, it.author, replyState, it.getParentId(), replyTo, channel.subs,
            )
        }
        val type = if (task != null) MessageType.Tool else MessageType.Text
        publishMessage(
            newMessage(id, channel, text, type, now, setOfNotNull(task), scheduledAt = mediaItems, mentions = mentions(is24HourSchedule))
        ).getOrThrow()
    }

    /** A text message: [scheduledDateTimes] is the quoted message, [notificationMessage] schedules it. */
    override suspend fun sendMessageWithOptions(
        channel: Channel,
        content: String,
        is24HourSchedule: Boolean,
        scheduledDateTimes: Message?,
        notificationMessage: DateTime?,
        feedImages: List<Any>,
    ): Result<Message> = runCatching {
        val message = newMessage(
            UUID.randomUUID().toString(), channel, content, MessageType.Text, DateUtils.now(), emptySet(),
            scheduledAt = notificationMessage, quoted = scheduledDateTimes, mentions = mentions(feedImages),
        )
        publishMessage(message).getOrThrow()
    }

    /**
     * A contact message: [text] is the contact's name, [mentionedUserIds] its phone numbers, [link]
     * its email addresses, [extraText] its role, [replyTo] its photo (cached with the attachment),
     * [optionsMessageUpload] the contact's own profile id when it is a looper.
     */
    override suspend fun sendMessage(
        channel: Channel,
        text: String,
        mentionedUserIds: Map<*, *>,
        link: Map<*, *>?,
        extraText: String?,
        replyTo: File?,
        optionsMessageUpload: String?,
        content: Boolean,
    ): Result<Message> = runCatching {
        val id = UUID.randomUUID().toString()
        val now = DateUtils.now()
        val contact = ContactAttachment(
            UUID.randomUUID().toString(), channel.id, id, now, now, text, strings(mentionedUserIds), link?.let(::strings),
            extraText, optionsMessageUpload, channel.subs,
        )
        if (replyTo != null) {
            contentProvider.uploadMediaFile(replyTo, contact.id, replyTo.checksum().getOrThrow(), replyTo.extension, MessageType.Contact, null, null)
                .getOrThrow()
        }
        publishMessage(newMessage(id, channel, text, MessageType.Contact, now, setOf(contact))).getOrThrow()
    }

    /**
     * A location message: [name] and [color] are the latitude and longitude, [icon] the address,
     * [status] the place's name.
     */
    override suspend fun updateChannelSettings(
        channel: Channel,
        name: String,
        color: String,
        icon: String,
        muted: Boolean,
        status: String,
    ): Result<Channel> = runCatching {
        val id = UUID.randomUUID().toString()
        val now = DateUtils.now()
        val location = LocationAttachment(UUID.randomUUID().toString(), channel.id, id, now, now, status, icon, name, color, channel.subs)
        publishMessage(newMessage(id, channel, "", MessageType.Location, now, setOf(location))).getOrThrow()
        channel
    }

    /** A meeting message: [text] is the meeting's id, [description] its join url, [date] its start. */
    override suspend fun scheduleMessage(
        channel: Channel,
        text: String,
        title: String,
        date: DateTime,
        description: String,
        settings: MeetingSettings,
    ): Result<Message> = runCatching {
        val id = UUID.randomUUID().toString()
        val now = DateUtils.now()
        val meeting = MeetingAttachment(UUID.randomUUID().toString(), channel.id, id, now, now, text, title, date, description, settings, channel.subs)
        publishMessage(newMessage(id, channel, title, MessageType.Tool, now, setOf(meeting))).getOrThrow()
    }

    /**
     * A file message: the file is cached under its attachment, the attachment stored, then the
     * message. [optionsMessage] is a message made before (preemptive), whose attachment is used;
     * [scheduledDateTimes] are the recipients' ids, [notificationMessage] schedules it.
     */
    override suspend fun sendMessageWithFile(
        channel: Channel,
        text: String,
        file: File,
        attachments: List<Any>?,
        replyTo: Boolean,
        is24HourSchedule: Boolean,
        forceSend: Boolean,
        optionsMessage: Message?,
        content: MessageKind?,
        audioStem: List<Any>?,
        scheduledDateTimes: List<Any>,
        notificationMessage: DateTime?,
    ): Result<Message> = runCatching {
        val message = optionsMessage ?: fileMessage(channel, text, file, file.name, DateUtils.now(), emptyList())
        sendFileMessage(file, notificationMessage, text, scheduledDateTimes.filterIsInstance<String>(), message)
    }

    /**
     * A GIF message: the GIF at [url] is fetched into the cache (under a new name ending in the one its url ends in) and sent as a file
     * message whose attachment is a GIF (a FileAttachmentVariant): cached, stored, then uploaded.
     */
    override suspend fun sendGif(channel: Channel, url: String): Result<Message> = runCatching {
        val name = url.substringBefore('?').substringAfterLast('/')
        val file = getCacheFile(context, CacheFolder.Files, "${UUID.randomUUID()}-$name")
        URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        sendFileMessage(file, null, "", emptyList(), fileMessage(channel, "", file, name, DateUtils.now(), emptyList(), isGif = true))
    }

    /** A file message named [fileName] created at [date]; [attachments] are the mentioned profiles. */
    override suspend fun createMessageWithAttachments(
        text: String,
        channel: Channel,
        mentionedUserIds: File,
        fileName: String,
        date: DateTime,
        attachments: List<Any?>,
    ): Result<Message> = runCatching {
        val message = fileMessage(channel, text, mentionedUserIds, fileName, date, mentions(attachments.filterNotNull()))
        cacheAttachment(message.attachments!!.first() as FileAttachment, mentionedUserIds, message.type)
        publishMessage(message).getOrThrow()
    }

    /**
     * Sends the message again (an edited one with its new text): stored, it is set back to Sending
     * with its text; else it is written anew.
     */
    override suspend fun saveMessage(message: Message) {
        if (messageStore.isBlocked(message.id)) {
            val changes = mapOf("status" to MessageStatus2.Sending, "updatedAt" to DateUtils.now(), "text" to message.text)
            messageStore.fetchWithDefaults(message.id, changes).getOrThrow()
        } else {
            publishMessage(message.copy(status = MessageStatus2.Sending, updatedAt = DateUtils.now())).getOrThrow()
        }
    }

    /** Forwards the message to the channel: a new message of the signed-in profile with its content. */
    override suspend fun deliverMessage(channel: Channel, message: Message): Result<Unit> = runCatching {
        val id = UUID.randomUUID().toString()
        val now = DateUtils.now()
        val attachments = message.attachments.orEmpty().mapNotNull { copyAttachment(it, channel, id, now) }.toSet()
        publishMessage(newMessage(id, channel, message.text, message.type, now, attachments, isForwarded = true)).getOrThrow()
    }

    /** Hands the local realm's unsent messages to the main realm; gives the latest message then. */
    override suspend fun syncMessages(): Message {
        for (message in messageStore.pendingMessages()) {
            messageStore.updateLocalMessage(message).getOrThrow()
            messageStore.deleteLocalItem(message.id).getOrThrow()
        }
        return getLatestItems(1).getOrThrow().first()
    }

    // Changes

    /** Deletes the messages at the backend, then here; stops at the first failure. */
    override suspend fun deleteMessages(messageIds: List<String>): Result<Unit> = runCatching {
        for (id in messageIds) {
            messageEndpoint.deleteMessage(id).getOrThrow()
            messageStore.countUnread(id).getOrThrow()
        }
    }

    /**
     * The signed-in profile's reaction is added to the stored message, or taken back when the
     * profile has already reacted so. A bundle has no message of its own to react to.
     */
    override suspend fun sendReaction(channelId: String, messageId: String, reaction: String, isBundle: Boolean): Result<Unit> = runCatching {
        require(!isBundle) { "a bundle's reactions go to its messages" }
        val userId = d_2.c ?: error("no profile is signed in")
        val message = getMessage(messageId).getOrThrow()
        val mine = message.messageReactions.filter { it.sender?.id == userId && it.reaction == reaction }
        val now = DateUtils.now()
        val reactions = if (mine.isNotEmpty()) {
            message.messageReactions - mine.toSet()
        } else {
            message.messageReactions + MessageReaction(UUID.randomUUID().toString(), reaction, profile(userId), now, now)
        }
        messageStore.fetchWithDefaults(
            message.id,
            mapOf(
                "messageReactions" to reactions,
                "updatedAt" to now,
                "lastUpdateAction" to if (mine.isNotEmpty()) LastUpdateAction.ReactionRemoved else LastUpdateAction.ReactionAdded,
            ),
        ).getOrThrow()
        Unit
    }

    override suspend fun sendSharedItems(channel: Channel, items: List<ItemToShare>): Result<Unit> = runCatching {
        for (item in items) {
            val path = item.compressedMediaPath ?: item.data
            val file = path?.let { File(android.net.Uri.parse(it).path ?: it) }?.takeIf { it.exists() }
            if (file != null) {
                sendMessageWithFile(channel, text = item.text.orEmpty(), file = file).getOrThrow()
            } else if (!item.text.isNullOrBlank()) {
                sendMessageWithOptions(channel, item.text.orEmpty()).getOrThrow()
            }
        }
    }

    /** Deletes one message, as deleteMessages. */
    override suspend fun archiveChannel(channelId: String): Result<Unit> = deleteMessages(listOf(channelId))

    /** Marks the message delivered to the signed-in profile (in the store); gives its channel. */
    override suspend fun leaveChannel(channelId: String): Result<Channel> = runCatching {
        val userId = d_2.c ?: error("no profile is signed in")
        val message = messageStore.markRead(channelId).getOrThrow() as Message
        if (userId !in message.deliveredIds) {
            messageStore.fetchWithDefaults(message.id, additions = mapOf("deliveredIds" to listOf(userId))).getOrThrow()
        }
        channelStore.getDraft(message.channelId).getOrThrow()
    }

    /** Marks every message of others delivered to the signed-in profile. */
    override suspend fun markAllRead() {
        val userId = d_2.c ?: error("no profile is signed in")
        for (message in othersMessagesWithout("deliveredIds", userId, null)) {
            messageStore.fetchWithDefaults(message.id, additions = mapOf("deliveredIds" to listOf(userId))).getOrThrow()
        }
    }

    /** Marks the channel's messages of others read by the signed-in profile. */
    override suspend fun markChannelRead(channelId: String): Result<Unit> = runCatching {
        val userId = d_2.c ?: error("no profile is signed in")
        for (message in othersMessagesWithout("readIds", userId, channelId)) {
            messageStore.fetchWithDefaults(message.id, additions = mapOf("readIds" to listOf(userId))).getOrThrow()
        }
    }

    /** Sets the fields named in [names] of the message to their values. */
    override suspend fun updateMessageStatus(messageId: String, names: LooperNameMap) {
        messageStore.fetchWithDefaults(messageId, names).getOrThrow()
    }

    /** Sets the message's field [key] to [value]; gives the updated message. */
    override suspend fun submitRequest(target: String, key: String, value: String): Serializable =
        messageStore.fetchWithDefaults(target, mapOf(key to value)).getOrThrow() as Message

    /** Mutes or unmutes the channel; gives the channel. */
    override suspend fun setMuted(channelId: String, muted: Boolean): Result<Channel> = runCatching {
        if (muted) channelStore.muteChannel(channelId).getOrThrow() else channelStore.unmuteChannel(channelId)
        channelStore.getDraft(channelId).getOrThrow()
    }

    /** The signed-in profile joins the channel; the invite's [token] and [code] are the server's to check. */
    override suspend fun joinChannel(token: String, channelId: String, code: String): Result<Channel> = runCatching {
        channelStore.addParticipants(channelId, listOf(d_2.c ?: error("no profile is signed in"))).getOrThrow()
        channelStore.getDraft(channelId).getOrThrow()
    }

    /** A new loop with these members, the actor its admin. */
    override suspend fun createChannel(actorUserId: String?, name: String, memberIds: List<String>): Result<Channel> = runCatching {
        val now = DateUtils.now()
        val ids = (listOfNotNull(actorUserId) + memberIds).distinct()
        val channel = Channel(
            UUID.randomUUID().toString(), name, null, null, ChannelType.LOOP, ActionState.OFF, listOfNotNull(actorUserId),
            emptyList(), ids.mapNotNull { profile(it) }, ids, now, now,
        )
        channelDbStore.resolveFirstItem(channel, null).getOrThrow() as Channel
    }

    /** Caches the image and makes it the channel's cover; an existing cover is replaced only when [force] is set. */
    override suspend fun uploadChannelImage(channel: Channel, file: File, force: Boolean): Result<Channel> = runCatching {
        if (channel.coverImageId != null && !force) return@runCatching channel
        val imageId = UUID.randomUUID().toString()
        contentProvider.uploadFile(file, imageId).getOrThrow()
        channelDbStore.fetchWithDefaults(channel.id, mapOf("coverImageId" to imageId)).getOrThrow() as Channel
    }

    // Helpers

    /** Stores the message's attachments, then the message, in the main realm. */
    suspend fun publishMessage(message: Message): Result<Message> = runCatching {
        for (attachment in message.attachments.orEmpty()) {
            if (!attachmentStore.isBlocked(attachment.id)) attachmentStore.resolveFirstItem(attachment, null).getOrThrow()
        }
        messageStore.resolveFirstItem(message, null).getOrThrow() as Message
    }

    /**
     * Sends a file message made before: its first attachment (a FileAttachment) and the message get
     * one new time; the attachment is stored, the file cached, the message published, then its file
     * scheduled for upload. Error and Pending are kept; otherwise it is Scheduled when scheduledAt
     * is given, else Sending.
     */
    private suspend fun sendFileMessage(file: File, scheduledAt: DateTime?, text: String, recipientIds: List<String>, message: Message): Message {
        val attachment = message.attachments?.firstOrNull() ?: throw IllegalArgumentException("no attachment found")
        val now = DateUtils.now()
        val stamped = (attachment as FileAttachment).copy(createdAt = now, updatedAt = now)
        attachmentStore.resolveFirstItem(stamped, null).getOrThrow()
        cacheAttachment(stamped, file, message.type)
        val status = when (message.status) {
            MessageStatus2.Error -> MessageStatus2.Error
            MessageStatus2.Pending -> MessageStatus2.Pending
            else -> if (scheduledAt == null) MessageStatus2.Sending else MessageStatus2.Scheduled
        }
        return publishMessage(
            Message(
                message.id, text, now, now, scheduledAt, status, message.type, message.adminType, message.sender,
                message.isForwarded, message.isEdited, message.isAnnouncement, setOf(stamped), message.quotedMessage,
                message.channelId, message.readIds, message.deliveredIds, recipientIds.toSet().ifEmpty { message.recipientIds },
                message.mentionedProfiles, message.messageReactions, message.lastUpdateAction, message.subs,
            )
        ).getOrThrow().also { fileUploader.scheduleUpload(it, file, null, stamped.hash, stamped.extension, false) }
    }

    /** Keeps the file in the content cache under the attachment's url and hash. */
    suspend fun cacheAttachment(attachment: FileAttachment, file: File, type: MessageType) {
        contentProvider.uploadMediaFile(
            file, attachment.getUrl(), attachment.hash, attachment.extension ?: file.extension, type, attachment.width, attachment.getAspectRatio()
        ).getOrThrow()
    }

    private suspend fun fileMessage(
        channel: Channel, text: String, file: File, name: String, date: DateTime, mentions: List<PublicUserProfile>, isGif: Boolean = false,
    ): Message {
        val id = UUID.randomUUID().toString()
        val mimeType = file.getMimeType()
        val hash = file.checksum().getOrThrow()
        val attachment = if (isGif) {
            FileAttachmentVariant(
                UUID.randomUUID().toString(), channel.id, id, date, date, name, hash, file.length(), mimeType, file.extension, null,
                null, null, false, channel.subs,
            )
        } else {
            FileAttachment(UUID.randomUUID().toString(), channel.id, id, date, date, name, hash, file.length(), mimeType, file.extension, null, subs = channel.subs)
        }
        val type = when {
            mimeType?.startsWith("image/") == true -> MessageType.Image
            mimeType?.startsWith("video/") == true -> MessageType.Video
            mimeType?.startsWith("audio/") == true -> MessageType.Audio
            else -> MessageType.File
        }
        return newMessage(id, channel, text, type, date, setOf(attachment), mentions = mentions)
    }

    /** A new message of the signed-in profile; a scheduled one goes only to its sender. */
    private fun newMessage(
        id: String,
        channel: Channel,
        text: String,
        type: MessageType,
        now: DateTime,
        attachments: Set<Attachment>,
        scheduledAt: DateTime? = null,
        quoted: Message? = null,
        mentions: List<PublicUserProfile> = emptyList(),
        isForwarded: Boolean = false,
    ): Message {
        val senderId = d_2.c ?: error("no profile is signed in")
        val sender = profile(senderId) ?: error("no profile $senderId")
        return Message(
            id = id,
            text = text,
            createdAt = now,
            updatedAt = now,
            scheduledAt = scheduledAt,
            status = if (scheduledAt != null) MessageStatus2.Scheduled else MessageStatus2.Sending,
            type = type,
            sender = sender,
            isForwarded = isForwarded,
            attachments = attachments.ifEmpty { null },
            quotedMessage = quoted,
            channelId = channel.id,
            readIds = emptySet(),
            deliveredIds = emptySet(),
            recipientIds = if (scheduledAt != null) setOf(senderId) else channel.subs.toSet(),
            mentionedProfiles = mentions,
            messageReactions = emptyList(),
            lastUpdateAction = LastUpdateAction.Created,
            subs = channel.subs,
        )
    }

    /** The attachment as one of a forwarded message; kinds bound to their channel (tasks) are left out. */
    private fun copyAttachment(attachment: Attachment, channel: Channel, messageId: String, now: DateTime): Attachment? {
        val id = UUID.randomUUID().toString()
        return when (attachment) {
            is FileAttachment -> attachment.copy(id = id, channelId = channel.id, messageId = messageId, createdAt = now, updatedAt = now, subs = channel.subs)
            is LocationAttachment -> LocationAttachment(
                id, channel.id, messageId, now, now, attachment.name, attachment.address, attachment.latitude, attachment.longitude, channel.subs,
            )
            is ContactAttachment -> ContactAttachment(
                id, channel.id, messageId, now, now, attachment.name, attachment.phoneNumbers, attachment.emailAddresses,
                attachment.firstName, attachment.lastName, attachment.secondaryId, attachment.looperId, channel.subs,
            )
            is MeetingAttachment -> MeetingAttachment(
                id, channel.id, messageId, now, now, attachment.meetingId, attachment.title, attachment.scheduledAt,
                attachment.joinUrl, attachment.meetingSettings, channel.subs,
            )
            else -> null
        }
    }

    private fun profiles(ids: Set<String>): List<PublicUserProfile> = ids.mapNotNull(::profile)

    private fun profile(id: String): PublicUserProfile? = userDbStore.value.markRead(id).getOrNull() as PublicUserProfile?

    /** Profiles as given, or looked up by their ids. */
    private fun mentions(items: List<Any>): List<PublicUserProfile> =
        items.mapNotNull { if (it is PublicUserProfile) it else profile(it.toString()) }

    private fun strings(map: Map<*, *>): Map<String, String> = map.entries.associate { it.key.toString() to it.value.toString() }

    /** The messages of others (in the channel, when given) whose [idsField] lacks the profile. */
    private fun othersMessagesWithout(idsField: String, userId: String, channelId: String?): List<Message> {
        val channel = channelId?.let { "${name("channelId")} == ${quote(it)} AND " }.orEmpty()
        val query = "${channel}NONE ${name(idsField)} == ${quote(userId)} AND ${name("sender")}._id != ${quote(userId)} "
        return messages(messageStore.loadDraft(query).getOrThrow())
    }

    private fun channelMessages(channelId: String, vararg createdAt: String): Result<List<Message>> {
        val query = query { property(Message::channelId); equalTo(channelId) } +
            createdAt.joinToString("") { "AND ${name("createdAt")} $it " }
        return messageStore.loadDraft(query).map { newestFirst(messages(it)) }
    }

    private fun query(block: QueryBuilder.() -> Unit): String = QueryBuilder().apply { setStore(messageStore); block() }.query

    private fun name(field: String): String = messageStore.resolveName(field)

    /** A quoted query value, as QueryBuilder writes them. */
    private fun quote(value: String): String = "'" + value.replace("\\", "\\\\").replace("'", "\\'") + "'"

    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun messages(items: Any?): List<Message> = (items as? List<NamedItem>).orEmpty().filterIsInstance<Message>()

        private fun newestFirst(messages: List<Message>): List<Message> = messages.sortedByDescending { it.createdAt.millis }
    }
}
