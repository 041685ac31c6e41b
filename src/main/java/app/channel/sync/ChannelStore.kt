package app.channel.sync

import app.auth.DispatcherProvider
import app.model2.PublicUserProfile
import com.bumptech.glide.d_2
import domain.ChannelProperty
import logging2.AppLogger
import ws.loops.common.model.Channel
import ws.loops.common.model.local.EncodedPublicUserProfile
import ws.loops.common.model.local.LocalChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import kotlin.time.Duration.Companion.seconds

class ChannelStore(
    storeFactory: Connection,
    localStoreFactory: Connection,
    dispatcherProvider: DispatcherProvider
) : CombinedItemStore<Channel, LocalChannel>(Channel::class, LocalChannel::class, storeFactory, localStoreFactory, dispatcherProvider) {

    var collectJob: Job? = null

    private val scope = CoroutineScope(dispatcherProvider.io)

    /**
     * Created on first use, then shared by member lookups and refreshes.
     */
    internal val profileStore: DataSource by lazy { storeFactory.openChannel(PublicUserProfile::class, null) }

    /**
     * Channel counts as remote and LocalChannel as local. Any other item throws.
     */
    override fun StoreItem.isRemoteItem(): Boolean {
        return when (item) {
            is Channel -> true
            is LocalChannel -> false
            else -> error("Unknown item type: $item")
        }
    }

    override fun toRemoteItem(item: NamedItem): NamedItem? {
        return (item as LocalChannel).localToRemoteChannel()
    }

    companion object {

        /**
         * Properties are kept as their names and members as encoded profiles holding only the id.
         */
        private fun remoteToLocalChannel(channel: Channel): LocalChannel {
            return LocalChannel(
                channel.id,
                channel.name,
                channel.coverImageId,
                channel.coverImageText,
                channel.type,
                channel.messagesRetentionOption,
                channel.admins.toList(),
                channel.properties.map { it.name },
                channel.members.map { EncodedPublicUserProfile(it.id) },
                channel.subs,
                channel.updatedAt,
                channel.createdAt
            )
        }
    }

    @OptIn(FlowPreview::class)
    suspend fun fetchChannel(id: String, timestamp: DateTime): Result<Channel> {
        return runCatching {
            val currentUserId = d_2.c ?: ""
            val localChannel = localStore.markRead(id).getOrThrow() as LocalChannel
            val channel0 = localChannel.localToRemoteChannel()
                ?: error("failed to convert local channel to remote")
            // The remote copy drops its subscribers, makes the current user the only admin and
            // stamps both times with the given timestamp.
            val remote = channel0.copy(
                subs = emptyList(),
                admins = listOf(currentUserId),
                createdAt = timestamp,
                updatedAt = timestamp
            )
            // waits up to five seconds for the remote store to report the channel
            var syncJob: Job? = null
            // Launched before the save so a change reported during the save is not missed. The job
            // cancels itself on the first match. On timeout, catch ends it without failing the
            // fetch.
            syncJob = scope.launch {
                remoteStore.observeChanges()
                    .filter { (it.item as? Channel)?.id == id }
                    .timeout(5.seconds)
                    .catch { syncJob?.cancel() }
                    .collect { syncJob?.cancel() }
            }
            val message = remoteStore.resolveFirstItem(remote, null).getOrThrow() as Channel

            // Returns once the remote change was seen or five seconds passed.
            syncJob.join()
            message
        }
    }

    /**
     * A member that fails to load is logged and left out, so the result can have fewer members.
     * Any other exception, including a non-profile item, gives null.
     */
    fun LocalChannel.localToRemoteChannel(): Channel? {
        return runCatching {
            val members = ArrayList<PublicUserProfile>()
            for (profile in this.members) {
                val result = profileStore.markRead(profile.id)
                val error = result.exceptionOrNull()
                if (error != null) {
                    AppLogger.logger.error("failed to get member with id ${profile.id}", error)
                }
                val member = result.getOrNull() as PublicUserProfile?
                if (member != null) {
                    members.add(member)
                }
            }
            Channel(
                id,
                name,
                coverImageId,
                coverImageText,
                type,
                messageRetentionOption,
                admins.toList(),
                properties.map { ChannelProperty.parseCategory(it) },
                members,
                subs,
                updatedAt,
                createdAt
            )
        }.getOrElse {
            AppLogger.logger.warn("failed to parse local channel with id $id")
            null
        }
    }

    override suspend fun resolveFirstItem(name: NamedItem, query: NamedItem?): Result<Any?> {
        // item must be a Channel. Another type throws here instead of returning a failure.
        return persistChannel(name as Channel)
    }

    private suspend fun persistChannel(channel: Channel): Result<Channel> {
        return runCatching {
            // A channel with no id yet is the server's to make, so it goes straight to the remote
            // store; one with an id made here is kept in the local store until fetchChannel sends it.
            if (channel.id.isEmpty()) {
                remoteStore.resolveFirstItem(channel, null).getOrThrow() as Channel
            } else {
                // stored locally, the saved copy is returned in its remote form
                val saved = localStore.resolveFirstItem(remoteToLocalChannel(channel), null).getOrThrow() as LocalChannel
                saved.localToRemoteChannel() ?: error("failed to create local channel")
            }
        }
    }

}
