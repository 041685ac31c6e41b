package app.sync

import app.actions.ChannelAction
import app.auth.DateUtils
import app.auth.OnboardingListener
import app.channels.PinnedChannels
import app.model2.CategoryItem
import org.joda.time.Duration
import ws.loops.common.model.Channel
import ws.loops.common.model.Message
import app.auth.OrganizationSize
import app.auth.PreferenceStore
import app.channel.sync.Connection
import app.channel.sync.DataSource
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.media4.FileUploader
import app.messaging2.QueryBuilder
import app.model2.ChannelType
import app.model2.MessageAction
import app.model2.Organization
import app.model2.PublicUserProfile
import app.model2.UserStatus
import app.model2.ViewEvent
import app.persistence.fetchWithDefaults
import app.profile.isExcludedProfile
import app.theme.LocalDataStore
import app.ui.isSpecialChannel
import app.ui.getOtherMember
import com.bumptech.glide.d_2
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import logging2.AppLogger
import metrics.MetricsProvider
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.messaging.api.MessageProvider

/**
 * Reads and updates profiles through one lazily created DataSource, and every query here is built
 * against that store.
 */
class ProfileRepository(
    private val storeFactory: Connection,
    private val messageProvider: MessageProvider,
    private val channelProvider: ChannelProvider,
    private val fileUploader: FileUploader,
    private val privateUserProfileProvider: AccountSetupManager,
    private val preferences: LocalDataStore,
    private val metricsProvider: MetricsProvider,
    private val usageProvider: OnboardingListener,
) {
    /**
     * Created on first use, so constructing the repository does not create the store.
     */
    val store: DataSource by lazy {
        ServiceLookup(storeFactory, 7)() as DataSource
    }

    private val cache = LinkedHashMap<Any, Any>()

    /**
     * Computed once on first read, so a failure or empty list stays for the lifetime of this
     * instance.
     */
    val recentDirectContacts: Result<List<PublicUserProfile>> by lazy {
        loadDirectChannels()
    }

    /** The people picked before in a person search: the recent direct contacts (the new loop reads them so too). */
    fun getSelectedPeople(): Result<List<PublicUserProfile>> = recentDirectContacts

    /**
     * Matches profiles whose phone number is in phoneNumbers or whose email is in emails.
     */
    suspend fun fetchProfiles(phoneNumbers: List<String>, emails: List<String>): Result<List<PublicUserProfile>> {
        val query = QueryBuilder().apply {
            setStore(store)
            property(PublicUserProfile::phoneNumber)
            addIn(phoneNumbers)
            beginOr(null)
            property(PublicUserProfile::email)
            addIn(emails)
        }.query
        @Suppress("UNCHECKED_CAST")
        return store.fetchProfile(query).map { it as List<PublicUserProfile> }
    }

    /**
     * Fails without querying the store when d_2.c is null.
     */
    fun fetchActiveProfile(): Result<PublicUserProfile> =
        if (d_2.c != null) {
            store.markRead(d_2.c ?: "").mapCatching { it as PublicUserProfile }
        } else {
            Result.failure(Exception("No active profile"))
        }

    /** The stored profile with this id. */
    fun getProfile(id: String): Result<PublicUserProfile> = store.markRead(id).mapCatching { it as PublicUserProfile }

    /**
     * Counts active profiles in the active user's organization and wraps any failure, including a
     * missing active profile, in the result.
     */
    fun refreshOrganizationSize(): Result<Unit> {
        return runCatching {
            val preferenceStore: PreferenceStore = preferences
            val publicActiveUser = fetchActiveProfile().getOrThrow()
            val query = QueryBuilder().apply {
                setStore(store)
                nested(ProfileOrganizationAccessor) {
                    QueryBuilder().apply {
                        setStore(store)
                        property(Organization::id)
                        equalTo(publicActiveUser.organization?.id)
                    }
                }
                beginAnd(null)
                property(ProfileStatusAccessor)
                equalTo(UserStatus.Active)
            }.query
            store.loadChannel(query).onSuccess { organization ->
                val organizationSize = (organization as Number).toInt()
                val organizationId = publicActiveUser.organization?.id
                AppLogger.debug("found $organizationSize active users in org ${organizationId}")
                val lastSize = preferenceStore.prefs.getInt("last_organization_size", 0)
                // The stored size defaults to 0, so a first count of 0 reports nothing; the metric
                // and event are sent only when the count changes.
                if (lastSize != organizationSize) {
                    preferenceStore.setLastOrganizationSize(organizationSize)
                    metricsProvider.reportMetric(
                        AnalyticsEvent.OrganizationSize,
                        mapOf(AnalyticsParam.Custom to organizationSize.toString())
                    )
                    usageProvider.onEventEmitted(OrganizationSize(organizationSize))
                }
            }.getOrThrow()
        }
    }

    fun observeActiveProfile(): Flow<PublicUserProfile?> {
        val query = QueryBuilder().apply {
            setStore(store)
            property(PublicUserProfile::id)
            equalTo(d_2.c ?: "")
        }.query
        return store.observeDrafts(query).map { it as PublicUserProfile? }
    }

    /** The signed-in user's public profile; the name the files screens follow it under. */
    val currentUser: Flow<PublicUserProfile?> get() = observeActiveProfile()

    /** The signed-in user's profile as it changes (loop info's user). */
    val userFlow: Flow<PublicUserProfile?> get() = observeActiveProfile()

    /**
     * The active profile as the store changes it, shared from first use in the repository's own scope; it starts
     * from the stored profile (null when there is none).
     */
    val profileState: StateFlow<PublicUserProfile?> by lazy {
        observeActiveProfile().stateIn(CoroutineScope(SupervisorJob() + Dispatchers.Default), SharingStarted.Eagerly, fetchActiveProfile().getOrNull())
    }

    /** The active members of the active user's organization, each time the store changes them; none without one. */
    val networkUpdates: Flow<List<PublicUserProfile>>
        get() {
            val organizationId = fetchActiveProfile().getOrNull()?.organization?.id ?: return flowOf(emptyList())
            val query = QueryBuilder().apply {
                setStore(store)
                nested(ProfileOrganizationAccessor) {
                    QueryBuilder().apply {
                        setStore(store)
                        property(Organization::id)
                        equalTo(organizationId)
                    }
                }
                beginAnd(null)
                property(ProfileStatusAccessor)
                equalTo(UserStatus.Active)
            }.query
            return store.observeFiltered(query, null).map { it.filterIsInstance<PublicUserProfile>() }
        }

    fun observeUser(id: String): Flow<PublicUserProfile?> {
        val query = QueryBuilder().apply {
            setStore(store)
            property(PublicUserProfile::id)
            equalTo(id)
        }.query
        return store.observeStatus(query).map { it as PublicUserProfile? }
    }

    /** The stored public profiles of the workspace's people other than the active user, as they change. */
    fun observeContacts(): Flow<List<PublicUserProfile>> =
        store.observeFiltered(null, null).map { items -> items.filterIsInstance<PublicUserProfile>().filter { it.id != d_2.c } }

    /**
     * Steps run in order and stop at the first failure: upload, then save the image id on the
     * profile, then set the flag. A later failure leaves the earlier steps done.
     */
    suspend fun uploadProfilePicture(file: File): Result<Unit> = runCatching {
        val activeProfile = fetchActiveProfile().getOrThrow()
        // A new random id per upload links the uploaded file to the profile field.
        val profileImageId = UUID.randomUUID().toString()
        fileUploader.uploadProfileImage(activeProfile, file, profileImageId).getOrThrow()
        store.fetchWithDefaults(activeProfile.id, mapOf("profileImageId" to profileImageId)).getOrThrow()
        privateUserProfileProvider.updateSetupTask(ViewEvent.AddProfilePicture, true).getOrThrow()
    }

    // Other members of direct channels with recent messages, at most four.
    private fun loadDirectChannels(): Result<List<PublicUserProfile>> = runCatching {
        // A failed message load gives an empty list rather than a failure, and a channel that
        // fails to load is skipped.
        messageProvider.getLatestItems(null).getOrNull()
            ?.mapNotNull { message ->
                if (message.adminType != MessageAction.TopicCreated) {
                    val channel = channelProvider.getDraft(message.channelId).getOrNull()
                    if (channel != null && channel.isSpecialChannel && channel.type == ChannelType.DIRECT &&
                        !isExcludedProfile(channel.getOtherMember())
                    ) {
                        channel.getOtherMember()
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            ?.take(4)
            ?: emptyList()
    }

    /**
     * With null userIds no member filter is added, and a blank query text is passed on as null.
     */
    fun createUserUrl(userIds: List<String>? = null): Flow<List<PublicUserProfile>> {
        val query = QueryBuilder().apply {
            setStore(store)
            if (userIds != null) {
                property(PublicUserProfile::id)
                addIn(userIds)
            }
        }.query
        @Suppress("UNCHECKED_CAST")
        return store.observeFiltered(if (query.isBlank()) null else query, null) as Flow<List<PublicUserProfile>>
    }

    // The channel list's commands (ChannelsViewModel's channelSync)

    /** A message of the channel was made, changed or deleted; the list rereads the channel from the store, this logs the new neighbours. */
    fun onMessageChanged(message: Message, previous: Message?, next: Message?, deleted: Boolean) {
        AppLogger.debug("message ${message.id} of ${message.channelId} ${if (deleted) "deleted" else "changed"}: before ${previous?.id}, after ${next?.id}")
    }

    /** Puts the channel into the folder (a CategoryItem of the signed-in user); [isToday] folders are the day's. */
    suspend fun moveToFolder(channel: Channel, folderId: String, isToday: Boolean): Result<Unit> = runCatching {
        storeFactory.openChannel(CategoryItem::class, null).fetchWithDefaults(folderId, additions = mapOf("channels" to listOf(channel))).getOrThrow()
        AppLogger.debug("channel ${channel.id} moved to folder $folderId (today: $isToday)")
    }

    /** Pins the channel for the signed-in user, or unpins a pinned one (the private profile's pinned channels). */
    suspend fun togglePinChannel(channel: Channel): Result<Unit> = runCatching {
        val profile = privateUserProfileProvider.fetchActiveProfile().getOrThrow()
        val change = mapOf("pinnedChannelIds" to listOf(channel.id))
        val pinned = channel.id in profile.pinnedChannelIds
        if (pinned) privateUserProfileProvider.dataStore.fetchWithDefaults(profile.id, removals = change).getOrThrow()
        else privateUserProfileProvider.dataStore.fetchWithDefaults(profile.id, additions = change).getOrThrow()
        PinnedChannels.ids = if (pinned) profile.pinnedChannelIds.toSet() - channel.id else profile.pinnedChannelIds.toSet() + channel.id
    }

    /** Takes the channel off this device; with [leave], the signed-in user also leaves it at the backend. */
    suspend fun removeChannel(channelId: String, leave: Boolean): Result<Unit> = runCatching {
        if (leave) channelProvider.leaveChannel(channelId).getOrThrow() else channelProvider.deleteChannel(channelId)
    }

    /** Does the action on the channel; false when it failed (no connection, say). */
    suspend fun dispatchChannelAction(channelId: String, action: ChannelAction): Boolean = when (action) {
        // its messages read, and the unread mark taken off a loop marked unread
        ChannelAction.MarkRead -> channelProvider.muteChannel(channelId).mapCatching {
            if (channelProvider.isMarkedAsUnread(channelId).getOrDefault(false)) channelProvider.unarchiveChannel(channelId)
        }
        ChannelAction.MarkUnread -> channelProvider.archiveChannel(channelId)
        ChannelAction.Unmute -> channelProvider.refreshChannel(channelId)
        ChannelAction.Leave -> channelProvider.leaveChannel(channelId)
    }.onFailure { AppLogger.warn("channel action $action on $channelId failed", it) }.isSuccess

    /** Turns the channel's notifications on (unmuted) or off (muted until turned on again). */
    suspend fun setChannelState(channel: Channel, enabled: Boolean): Result<Unit> =
        if (enabled) channelProvider.refreshChannel(channel.id) else channelProvider.editMessage(channel.id, Duration(Long.MAX_VALUE / 2 - DateUtils.nowMillis()))
}
