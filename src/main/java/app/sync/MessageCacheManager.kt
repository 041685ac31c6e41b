/*
 * Wraps a lazily opened ChannelSetting store with query helpers. loadMessages returns the ids of
 * channels whose mute time lies after now, loadChannel fetches the settings matching one channel
 * id, observeChannel watches them, and sessionEvents streams unfiltered changes. Each helper
 * builds a fresh QueryBuilder bound to the store before adding its condition.
 */
package app.sync

import app.auth.DateUtils
import app.auth.DispatcherProvider
import app.channel.sync.Connection
import app.messaging2.MutedUntilProperty
import app.messaging2.QueryBuilder
import app.model2.ChannelSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

/**
 * Reads the channel settings (mute times) of the main realm for the channel list and the in-app
 * notifications.
 */
class MessageCacheManager(
    private val storeFactory: Connection,
    dispatcherProvider: DispatcherProvider
) {

    private val scope = CoroutineScope(dispatcherProvider.io)

    private val store by lazy {
        storeFactory.openChannel(ChannelSetting::class, null)
    }
    private var pendingJob: Job? = null

    /** The signed-in profile's channel settings (mutes) as they change. */
    val sessionEvents get() = store.observeFiltered(null, null)

    private suspend fun flushPendingJob() {
        pendingJob?.cancelAndJoin()
        pendingJob = null
    }

    /**
     * The cutoff is the current clock in milliseconds, read once per call. A failed fetch passes
     * through as a failed Result, while an element that is not a ChannelSetting throws from the
     * cast, because Result.map does not catch.
     */
    suspend fun loadMessages(): Result<List<String>> {
        return store.fetchProfile(
            query = QueryBuilder().apply {
                setStore(store)
                property(MutedUntilProperty)
                greaterThan(DateUtils.nowMillis())
            }.query
        ).map {
            (it as List<*>).map { channel ->
                (channel as ChannelSetting).channelId
            }
        }
    }

    /**
     * Builds the same query as observeChannel but fetches once instead of observing.
     */
    suspend fun loadChannel(channelId: String) = store.fetchMembers(
        QueryBuilder().apply {
            setStore(store)
            property(channelIdOrId)
            equalTo(channelId)
        }.query
    )

    fun observeChannel(channelId: String) = store.observeStatus(
        QueryBuilder().apply {
            setStore(store)
            property(channelIdOrId)
            equalTo(channelId)
        }.query
    )

}
