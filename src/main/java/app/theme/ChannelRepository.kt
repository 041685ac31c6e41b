package app.theme

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.auth.DispatcherProvider
import app.channel.sync.ChannelStore
import app.channel.sync.Connection
import app.messaging2.QueryBuilder
import app.model2.CategoryItem
import app.persistence.fetchWithDefaults
import app.sync.AccountSetupManager
import app.sync.ProfileRepository
import app.ui.helpers.searchWithDefaults
import flows.stateInViewModel as stateIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import metrics.MetricsProvider
import ws.loops.common.model.Channel

/**
 * Holds state for observing channels and manages changes to channel state, like adding folders.
 */
class ChannelRepository(
    privateUserProfileProvider: AccountSetupManager,
    publicUserProfileProvider: ProfileRepository,
    dispatcherProvider: DispatcherProvider,
    metricsProvider: MetricsProvider,
    channelStore: ChannelStore,
    storeFactory: Connection,
) {
    private val metrics = metricsProvider
    private val privateProfileProvider = privateUserProfileProvider
    private val channelStore = channelStore
    private val storeFactory = storeFactory
    /**
     * The store is built on the first read of store and reused afterwards. Property initializers
     * below read it, so it is created during construction.
     */
    private val lazyStore = lazy { this.storeFactory.openChannel(CategoryItem::class, null) }
    private val store get() = lazyStore.value

    private val scope = CoroutineScope(dispatcherProvider.main)

    /**
     * The initial value is null when the fetch fails. addFolder fails until a profile arrives.
     */
    private val profileState = privateUserProfileProvider
        .buildProfileQuery()
        .stateIn(
            scope,
            initialValue = privateUserProfileProvider.fetchActiveProfile().getOrNull()
        )

    /**
     * Pending folder updates.
     */
    val pendingUpdates = MutableStateFlow<ChannelListViewModel.PersistedState<ChannelListViewModel.FolderUpdate>?>(null)

    /**
     * Pending channel removal.
     */
    val pendingRemovals = MutableStateFlow<ChannelListViewModel.PersistedState<Channel>?>(null)

    /**
     * Runs after profileState and before folderState. If the public profile fetch fails,
     * getOrThrow makes construction throw. Later emissions whose profile failed are skipped, so
     * the organization keeps its previous value.
     */
    init {
        // Shares the organization of the public profile in the scope; the resulting state is not kept.
        publicUserProfileProvider.observeActiveProfile()
            .transformLatest { profile ->
                profile?.let { emit(it.organization) }
            }
            .stateIn(
                scope,
                initialValue = publicUserProfileProvider
                    .fetchActiveProfile()
                    .getOrThrow()
                    .organization
            )
    }

    /**
     * Flow of the user's profile combined with the set of folders.
     */
    val folderState = profileState.combine(
        store.searchWithDefaults(),
        ::buildFolderList
    ).stateIn(
        scope,
        initialValue = mapOf()
    )

    /**
     * A map with no entries is never emitted, so the names keep their last value. This also
     * applies to a genuinely empty folder map.
     */
    val folderNameState = folderState.transformLatest { folders ->
        // Make sure we don't update state if folders are the initial empty map
        if (folders.isNotEmpty()) {
            // Null folders are dropped. If an id repeats, the last name wins. For example,
            // [Folder(1,"Work"), null] gives {1="Work"}.
            emit(folders.values.filterNotNull().map { folder -> folder.id to folder.name }.toMap())
        }
    }.stateIn(
        scope,
        initialValue = mapOf()
    )

    /**
     * Flow of channels in the current store.
     */
    val channelListState = store.searchWithDefaults()
        .transformLatest { result ->
            result.mapCatching { channel ->
                expectChannel(channel)
            }.map { channel ->
                emit(channel)
            }
        }
        .stateIn(scope, initialValue = null)

    /**
     * Failed results, or ones rejected by expectFolder, are skipped. The state stays null until
     * the first success, and after that keeps the previous archive.
     */
    val archiveState = store.searchWithDefaults()
        .transformLatest { result ->
            result.mapCatching { folder ->
                expectFolder(folder)
            }.map { archive ->
                emit(archive)
            }
        }
        .stateIn(scope, initialValue = null)

    /**
     * A flow of all channels, including both unarchived and archived channels.
     */
    val channelCountState = channelListState.combine(
        archiveState,
        ::combineChannelLists
    ).stateIn(scope, initialValue = null)

    /**
     * Adds the given folder.
     *
     * @param folder the folder to add
     */
    suspend fun addFolder(folder: CategoryItem): Result<Unit> {
        // The metric is reported before the work, so it counts failed attempts too. The same holds
        // for the other operations.
        metrics.reportMetric(AnalyticsEvent.FolderAdded)

        return runCatching {
            // Resolve the folder in the store for the active profile
            val profile = profileState.value ?: throw IllegalStateException("no active profile")

            // A failure to resolve aborts before the category is added to the private profile.
            store.resolveFirstItem(folder, profile).getOrThrow()

            //Add the folder to our private profile
            privateProfileProvider.addCategory(folder.id).getOrThrow()
        }
    }

    /**
     * Removes a given folder.
     *
     * @param folderID the ID of the folder to remove
     */
    suspend fun removeFolder(folderID: String): Result<Unit> {
        metrics.reportMetric(AnalyticsEvent.FolderRemoved, mapOf(AnalyticsParam.Folder to folderID))
        return runCatching {
            // A failure here stops before the category is removed from the private profile.
            store.countUnread(folderID).getOrThrow()
            privateProfileProvider.removeCategory(folderID).getOrThrow()
        }
    }

    /**
     * Renames a given folder.
     *
     * @param folderID the ID of the folder to rename
     * @param newName the new name to assign to the folder
     */
    suspend fun renameFolder(folderID: String, newName: String): Result<Any?> {
        metrics.reportMetric(AnalyticsEvent.FolderNameUpdated, mapOf(
            AnalyticsParam.Folder to folderID))
        // Only the name field is set; other folder fields are left as they are.
        return store.fetchWithDefaults(folderID, changes = mapOf("name" to newName))
    }

    /**
     * Sets whether a given folder is hidden or visible.
     */
    suspend fun setFolderHidden(folderID: String, isFolderHidden: Boolean): Result<Any?> {
        metrics.reportMetric(AnalyticsEvent.FolderVisibilityUpdated, mapOf(
            AnalyticsParam.Folder to folderID))
        return store.fetchWithDefaults(folderID, changes = mapOf("hidden" to isFolderHidden))
    }

    /**
     * Adds a channel to a given folder together with the folders it was originally a part of.
     *
     * @param folderID the ID of the folder which the channel should be part of
     * @param channel the channel to move
     * @param originalFolders the set of folders which the channel was originally a part of before moving
     */
    private suspend fun moveChannelToFolder(
        folderID: String,
        channel: Channel,
        originalFolders: Map<String, List<String>>
    ) = store.fetchWithDefaults(
        folderID,
        additions = mapOf(
            "channels" to listOf(channel),
            "originalFolders" to originalFolders
        )
    )

    /**
     * Adds a channel to a given folder.
     *
     * @param folderID the ID of the folder to add the channel to
     * @param channel the channel to add
     */
    private suspend fun addChannelToFolder(
        folderID: String,
        channel: Channel
    ): Result<Any?> {
        metrics.reportMetric(AnalyticsEvent.ChannelAddedToFolder)
        // Explicitly add the channel to the folder
        return store.fetchWithDefaults(folderID, additions = mapOf("channels" to listOf(channel)))
    }

    /**
     * Removes a channel from the folder it is contained in.
     *
     * @param channel the channel to remove
     */
    private suspend fun removeChannelFromFolder(
        channel: Channel
    ): Result<Unit> {
        metrics.reportMetric(AnalyticsEvent.ChannelRemovedFromFolder)
        return runCatching {
            // If the folder key cannot be resolved, nothing is removed.
            val folderID = resolveChannelKey(channel.label()).getOrThrow()
            store.fetchWithDefaults(folderID, removals = mapOf("channels" to listOf(channel))).getOrThrow()
        }
    }

    /**
     * Archives a given channel. The channel is removed from the folder it is contained in
     * prior to archiving.
     *
     * @param channel the channel to archive
     */
    suspend fun archiveChannel(channel: Channel): Result<Unit> {
        metrics.reportMetric(AnalyticsEvent.ChannelArchived)

        return runCatching {
            val archive = archiveState.value ?: throw IllegalStateException("archive is null")
            // A failed lookup becomes null, so a channel with no resolvable folder is archived
            // with empty originalFolders.
            val channelKey = resolveChannelKey(channel.label()).getOrNull()

            val originalFolders = if (channelKey != null) {
                // Records a single folder per label, for example "news" to ["f1"], so unarchiving
                // can restore it.
                mapOf(channel.label() to listOf(channelKey)) ?: emptyMap()
            } else {
                emptyMap()
            }

            // Remove the channel from the folder it is contained in
            if (channelKey != null) {
                // The channel leaves its folder before it is moved. If this fails, the channel is
                // not moved to the archive.
                removeChannelFromFolder(channel).getOrThrow()
            }

            // Move the channel to the archive
            moveChannelToFolder(archive.id, channel, originalFolders).getOrThrow()
        }
    }

    /**
     * Unarchives a given channel. Fails if the channel isn't in the archive.
     */
    suspend fun unarchiveChannel(channel: Channel): Result<Unit> {
        metrics.reportMetric(AnalyticsEvent.ChannelUnarchived)
        return runCatching {
            val archive = archiveState.value ?: throw IllegalStateException("archive is null")
            // A channel is matched by label, not by identity. check throws IllegalStateException,
            // which runCatching turns into a failed Result.
            check(archive.channels.find { it.label() == channel.label() } != null) {
                "channel ${channel.label()} is not contained in archive"
            }

            // folderChannels is keyed by channel label. When no entry exists, the channel leaves
            // the archive without being added to any folder.
            val originalFolders = archive.folderChannels[channel.label()]

            // Remove the channel from the archive and re-add it to any folders
            updateChannelFolders(archive.id, channel, originalFolders?.let { mapOf(channel.label() to it) } ?: emptyMap()).getOrThrow()

            // Folders are added one at a time. A failure stops the remaining adds, but earlier
            // adds and the removal from the archive are kept.
            originalFolders?.forEach { originalFolderID ->
                // Loop through each folder and add the channel
                addChannelToFolder(originalFolderID, channel).getOrThrow()
            }
        }
    }

    /**
     * Looks up the folder whose nested channels contain this label and returns its id. Query
     * failures come back as a failed Result.
     */
    suspend fun resolveChannelKey(channel: String): Result<String> {
        val queryBuilder = QueryBuilder()
        queryBuilder.setStore(store)
        queryBuilder.nested(categoryChannelsProperty) {
            setStore(channelStore)
            property(Channel::id)
            equalTo(channel)
            this
        }
        val query = queryBuilder.query
        return runCatching {
            store.fetchMembers(query).map { (it as CategoryItem).id }.getOrThrow()
        }
    }

    /**
     * Removes the channel and its originalFolders entry in one call, undoing moveChannelToFolder.
     */
    suspend fun updateChannelFolders(
        archiveId: String,
        channel: Channel,
        folderChannels: Map<String, List<String>>
    ) = store.fetchWithDefaults(
        archiveId,
        removals = mapOf(
            "channels" to listOf(channel),
            "originalFolders" to folderChannels
        )
    )
}
