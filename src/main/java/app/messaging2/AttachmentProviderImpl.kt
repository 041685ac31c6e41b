package app.messaging2

import app.auth.DispatcherProvider
import app.channel.sync.ChannelStore
import app.channel.sync.Connection
import app.channel.sync.DataSource
import app.channel.sync.MessageStore
import app.model2.Attachment
import app.sync.ServiceLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.model2.FileAttachment
import java.util.Locale
import kotlinx.coroutines.launch
import ws.loops.common.messaging.api.AttachmentProvider

class AttachmentProviderImpl(
    storeFactory: Connection,
    private val messageStore: MessageStore,
    private val channelStore: ChannelStore,
    dispatcherProvider: DispatcherProvider,
) : AttachmentProvider {
    /**
     * Both stores are opened lazily, on the first fetchAttachments or restartSync call: the
     * attachments and the public profiles.
     */
    private val channelsFlow = lazy(ServiceLookup(storeFactory, 9))
    private val statusesFlow = lazy(ServiceLookup(storeFactory, 10))
    private val scope = CoroutineScope(dispatcherProvider.io)
    /**
     * There is no replay or buffer. Emit suspends until every subscriber takes the event, and
     * events emitted with no subscriber are lost.
     */
    override val events: MutableSharedFlow<AttachmentProvider.Event> = MutableSharedFlow()
    private var syncJob: Job? = null

    init {
        scope.launch {
            // Reacts to every change in the subscriber count for as long as scope lives: the first
            // subscriber starts the sync (when none runs), the last one leaving stops it.
            events.subscriptionCount.collect { count ->
                when (count) {
                    0 -> stopSync()
                    1 -> if (syncJob == null) restartSync()
                }
            }
        }
    }

    override fun fetchAttachments(
        type: AttachmentProvider.AttachmentType,
        channelId: String?,
        senderId: String?,
        sortBy: AttachmentKind,
    ): AttachmentQuery {
        val channelsStore = channelsFlow.value as DataSource
        val statusesStore = statusesFlow.value as DataSource
        return AttachmentQuery(
            channelsStore,
            messageStore,
            channelStore,
            statusesStore,
            type,
            channelId,
            senderId,
            sortBy,
        )
    }

    /** The attachments of [type], of one channel when [channelId] is given. */
    fun attachments(type: AttachmentProvider.AttachmentType, channelId: String?): AttachmentQuery = fetchAttachments(type, channelId)

    /** The files (no images or videos) of a sender and of a channel, each when given, newest first, as they change. */
    fun searchFiles(senderId: String?, channelId: String?): Flow<List<Attachment>> =
        fetchAttachments(AttachmentProvider.AttachmentType.NonMedia, channelId, senderId).observe(null)

    /** The extensions (upper case) of the stored files, each once: what the files summary's filter offers. */
    fun availableFileTypes(): Flow<List<String>> = searchFiles(null, null).map { files ->
        files.mapNotNull { (it as? FileAttachment)?.extension?.uppercase(Locale.ROOT) }.distinct()
    }

    suspend fun restartSync() {
        // Waits for the old sync to stop before the new one starts.
        syncJob?.cancelAndJoin()
        syncJob = scope.launch { collectAttachmentChanges(channelsFlow.value as DataSource) }
    }

    suspend fun stopSync() {
        syncJob?.cancelAndJoin()
        // Cleared so a later restartSync has no job to cancel.
        syncJob = null
    }

    /**
     * The store reports all its attachments at each change; the first report is what is there when
     * the sync starts, each later one is compared with the one before: a new id is ADDED, a gone id
     * DELETED, a changed attachment UPDATED.
     */
    private suspend fun collectAttachmentChanges(store: DataSource) =
        store.collectChanges<Attachment>({ it.id }, { old, new -> old.updatedAt != new.updatedAt }) { attachment, change ->
            events.emit(AttachmentProvider.Event(attachment, AttachmentProvider.Event.Type.valueOf(change.name)))
        }
}
