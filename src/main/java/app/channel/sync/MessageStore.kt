package app.channel.sync

import app.auth.DispatcherProvider
import app.media4.MessageInjectionProvider
import app.messaging2.QueryBuilder
import app.model2.Attachment
import app.model2.LastUpdateAction
import app.model2.MessageReaction
import app.model2.Organization
import app.model2.PublicUserProfile
import com.bumptech.glide.d_2
import domain.MessageStatus2
import logging2.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ws.loops.common.model.Message
import ws.loops.common.model.local.EncodedMessage
import ws.loops.common.model.local.EncodedPublicUserProfile

/**
 * The messages of the main realm, with the local realm's messages (those written here before the
 * server has them, and those a push injected) in their main form. A message that reaches the main
 * realm takes the place of its injected copy.
 */
class MessageStore(
    storeFactory: Connection,
    localStoreFactory: Connection,
    dispatcherProvider: DispatcherProvider,
    private val messageInjectionProvider: MessageInjectionProvider,
) : CombinedItemStore<Message, EncodedMessage>(Message::class, EncodedMessage::class, storeFactory, localStoreFactory, dispatcherProvider) {

    private val profileStore: DataSource by lazy { storeFactory.openChannel(PublicUserProfile::class, null) }
    private val attachmentStore: DataSource by lazy { storeFactory.openChannel(Attachment::class, null) }

    override fun StoreItem.isRemoteItem(): Boolean = when (item) {
        is Message -> true
        is EncodedMessage -> false
        else -> error("Unknown item type: $item")
    }

    /**
     * Profiles, attachments and the quoted message are looked up in the main realm by their ids;
     * those it lacks are left out. A message that fails to convert is logged and gives null.
     */
    override fun toRemoteItem(item: NamedItem): NamedItem? = runCatching {
        val message = item as EncodedMessage
        Message(
            id = message.id,
            text = message.text,
            createdAt = message.createdAt,
            updatedAt = message.updatedAt,
            status = message.status,
            type = message.type,
            adminType = message.adminType,
            sender = message.sender?.let(::profile),
            isForwarded = message.isForwarded,
            isEdited = message.isEdited,
            isAnnouncement = message.isAnnouncement,
            attachments = message.attachments?.mapNotNull { attachmentStore.markRead(it).getOrNull() as Attachment? }?.toSet(),
            quotedMessage = message.quotedMessage?.let { remoteStore.markRead(it.id).getOrNull() as Message? },
            channelId = message.channelId,
            readIds = message.readIds.orEmpty(),
            deliveredIds = message.deliveredIds.orEmpty(),
            recipientIds = message.recipientIds.orEmpty(),
            mentionedProfiles = message.mentionedProfiles.orEmpty().mapNotNull(::profile),
            messageReactions = message.messageReactions.orEmpty().map {
                MessageReaction(it.id, it.reaction, it.sender?.let(::profile), it.createdAt, it.updatedAt)
            },
            lastUpdateAction = message.lastUpdateAction ?: LastUpdateAction.Created,
            subs = message.subs,
        )
    }.getOrElse {
        AppLogger.logger.warn("failed to convert local message ${item.label()}", it)
        null
    }

    private fun profile(encoded: EncodedPublicUserProfile): PublicUserProfile? =
        profileStore.markRead(encoded.id).getOrNull() as PublicUserProfile?

    /** Saved in the main realm; the injected copy of the message is cleared then. */
    override suspend fun resolveFirstItem(name: NamedItem, query: NamedItem?): Result<Any?> =
        remoteStore.resolveFirstItem(name, query).onSuccess { messageInjectionProvider.clearInjectedMessage(name.label()) }

    /** The local messages not yet on the server (Sending or Pending), in their main form. */
    @Suppress("UNCHECKED_CAST")
    fun pendingMessages(): List<Message> {
        val query = QueryBuilder().apply {
            setStore(localStore)
            property(Message::status)
            addIn(listOf(MessageStatus2.Sending.name, MessageStatus2.Pending.name))
        }.query
        return localStore.loadDraft(query).getOrThrow().mapNotNull(::convertItem) as List<Message>
    }

    /** The messages that a query (QueryBuilder's text) finds, local ones in their main form. */
    /** The stored public profile [id], followed as it changes (null while none is stored). */
    fun getPublicUser(id: String): Flow<PublicUserProfile?> {
        val query = QueryBuilder().apply {
            setStore(profileStore)
            property(PublicUserProfile::id)
            equalTo(id)
        }.query
        return profileStore.observeStatus(query).map { it as PublicUserProfile? }
    }

    /** The signed-in user's organization (their public profile's), followed as it changes. */
    val publicOrganization: Flow<Organization?> get() = getPublicUser(d_2.c ?: "").map { it?.organization }

    /** The signed-in user's organization as it is stored now (null while their profile holds none). */
    fun publicOrganizationResult(): Result<Organization?> =
        profileStore.markRead(d_2.c ?: "").mapCatching { (it as PublicUserProfile?)?.organization }

    /** The signed-in user's public profile, followed as it changes (the admin view models read it as `profile`). */
    val profile: Flow<PublicUserProfile?> get() = getPublicUser(d_2.c ?: "")

    /** The signed-in user's public profile as it is stored now. */
    val user: Result<PublicUserProfile?> get() = profileStore.markRead(d_2.c ?: "").mapCatching { it as PublicUserProfile? }

    fun find(query: String): Result<List<Message>> = loadDraft(query).map { it.filterIsInstance<Message>() }

    fun deleteLocalItem(id: String): Result<Unit> = localStore.countUnread(id)

    /** Hands a local message to the main realm. */
    @JvmName("updateLocalMessage")
    suspend fun updateLocalMessage(message: Message): Result<Any?> = resolveFirstItem(message, null)
}
