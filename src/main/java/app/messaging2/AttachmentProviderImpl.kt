package app.messaging2

import app.auth.DispatcherProvider
import app.channel.sync.ChannelStore
import app.channel.sync.Connection
import app.channel.sync.DataSource
import app.channel.sync.MessageStore
import app.dispatch3.ActionDispatcher
import app.sync.ServiceLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ws.loops.common.messaging.api.AttachmentProvider

class AttachmentProviderImpl(
    storeFactory: Connection,
    private val messageStore: MessageStore,
    private val channelStore: ChannelStore,
    dispatcherProvider: DispatcherProvider,
) : AttachmentProvider {
    /**
     * Both stores are opened lazily, on the first fetchAttachments or restartSync call.
     */
    private val channelsFlow = lazy(ServiceLookup(storeFactory, 9))
    private val statusesFlow = lazy(ServiceLookup(storeFactory, 10))
    private val scope = CoroutineScope(app.jobs.X_2.c)
    /**
     * There is no replay or buffer. Emit suspends until every subscriber takes the event, and
     * events emitted with no subscriber are lost.
     */
    override val events: MutableSharedFlow<AttachmentProvider.Event> = MutableSharedFlow()
    private var syncJob: Job? = null

    init {
        scope.launch {
            // Reacts to every change in the subscriber count for as long as scope lives.
            events.subscriptionCount.collect(ActionDispatcher(this@AttachmentProviderImpl, 29))
        }
    }

    override fun fetchAttachments(
        type: AttachmentProvider.AttachmentType,
        channelId: String?,
        senderId: String?,
        sortBy: AttachmentKind,
    ): AttachmentQuery {
        val channelsStore = channelsFlow.value as DataSource<UserProfile>
        val statusesStore = statusesFlow.value as DataSource<PublicUserProfile>
        return AttachmentQuery(
            userProfileStore = channelsStore,
            messageStore = messageStore,
            channelStore = channelStore,
            statusStore = statusesStore,
            attachmentType = type,
            channelId = channelId,
            senderId = senderId,
            sortBy = sortBy,
        )
    }

    suspend fun restartSync() {
        // Waits for the old sync to stop before the new one starts.
        syncJob?.cancelAndJoin()
        syncJob = scope.launch {
            d9.b_2.K((channelsFlow.value as DataSource<UserProfile>).loadSessions()).collect(EventForwarder(this@AttachmentProviderImpl))
        }
    }

    suspend fun stopSync() {
        syncJob?.cancelAndJoin()
        // Cleared so a later restartSync has no job to cancel.
        syncJob = null
    }
}
