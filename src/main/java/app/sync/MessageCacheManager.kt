package app.sync

import app.auth.DateUtils
import app.auth.DispatcherProvider
import app.channel.sync.Connection
import app.messaging2.QueryBuilder
import app.jobs.X_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Reloads cached channel data in response to CacheEvent values collected in the background for the
 * lifetime of this object.
 */
class MessageCacheManager(
    private val storeFactory: Connection,
    dispatcherProvider: DispatcherProvider
) {

    private val scope = CoroutineScope(X_2.c)

    /**
     * Has no replay or buffer, so an event emitted while nothing is collecting is dropped.
     */
    private val _events = MutableSharedFlow<CacheEvent>()

    /**
     * The store is created on first use, not when this object is built.
     */
    private val store by lazy {
        storeFactory.get(Channel::class, null)
    }
    private var pendingJob: Job? = null

    init {
        scope.launch {
            // Events are handled one at a time. Each loadChannel call suspends the collector until
            // it finishes, so later events wait.
            _events.onEach {
                when (it) {
                    is CacheEvent.ChannelUpdated -> {
                        loadChannel(it.channelId)
                    }

                    is CacheEvent.ChannelsLoaded -> {
                        // Channels load one after another, in list order.
                        it.channelIds.forEach { channelId ->
                            loadChannel(channelId)
                        }
                    }

                    is CacheEvent.MessageAdded -> {
                        if (it.shouldCacheFiles) {
                            // The chat is reloaded only when the message's replyToId or channelId
                            // equals the event's channelId.
                            if ((it.message.replyToId == it.channelId) || (it.message.channelId == it.channelId)) {
                                loadChannel(it.chatId)
                            }
                        }
                    }

                    is CacheEvent.MessageReadUpdated -> {
                        loadChannel(it.channelId)
                    }

                    is CacheEvent.MessageUpdated -> {
                        // The chat may reload once per matching message. For example, three
                        // matching messages cause three reloads of it.
                        it.messages.forEach { message ->
                            if (message.channelId == it.channelId || message.channelId == it.chatId) {
                                loadChannel(it.chatId)
                            }
                        }
                    }

                    else -> {
                        null
                    }
                }
            }.collect()
        }
    }

    /**
     * Waits for the cancelled job to finish before dropping the reference.
     */
    private suspend fun flushPendingJob() {
        pendingJob?.cancelAndJoin()
        pendingJob = null
    }

    /**
     * Returns the ids of channels whose ChannelMutedUntilProperty is later than the current time
     * in millis. A failed Result passes through unchanged.
     */
    suspend fun loadMessages(): Result<List<String>> {
        return store.fetchProfile(
            query = QueryBuilder().apply {
                setStore(store)
                property(ChannelMutedUntilProperty)
                greaterThan(DateUtils.nowMillis())
            }.query
        ).map {
            it.map { channel ->
                channel.channelId
            }
        }
    }

    suspend fun loadChannel(channelId: String) = store.fetchMembers(
        QueryBuilder().apply {
            setStore(store)
            property(ChannelIdReference)
            equalTo(channelId)
        }.query
    )

    fun observeChannel(channelId: String) = store.observeStatus(
        QueryBuilder().apply {
            setStore(store)
            property(ChannelIdProperty2)
            equalTo(channelId)
        }.query
    )

}
