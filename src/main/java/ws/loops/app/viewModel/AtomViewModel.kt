/*
 * Backs a channel screen: it observes the channel named in the navigation arguments, exposes state
 * flows that decide which meeting options are shown, and on creation tries to open the
 * create-meeting route with a prefilled name. Instant meetings run through two methods that call
 * each other: startInstantMeeting makes the provider account usable (directly, by SSO reconnect or
 * by Zoom sign-in) and then calls createInstantMeeting. createInstantMeeting creates the meeting
 * and posts an agenda message with its ID, password and link to the channel. If meeting creation
 * reports that reauthentication is needed, createInstantMeeting calls back into
 * startInstantMeeting once, guarded by a volatile flag. A shared loading flag is set by the click
 * handler and cleared on failure or on a cancelled reconnect.
 */
package ws.loops.app.viewModel

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.MetricsProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import auth.AuthProvider
import auth.AuthScope
import auth.ZoomSignInMethod
import app.coroutines.BaseActivityViewModel
import app.ui5.ChatTab
import com.bumptech.glide.e_2
import data.LocalDataStore
import dispatch.DispatcherProvider
import extensions.getChannelDisplayName
import extensions.getOtherMember
import extensions.isSelfChannel
import extensions.routeArguments
import helpers.displayName
import helpers.getDisplayName
import helpers.isReauthenticationRequired
import helpers.toStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import model.AuthProviderType
import model.FeatureFlag
import navigation.ChannelDestination
import app.navigation.CreateMeetingDestination
import organization.OrganizationsState
import app.media2.PhoneNumberChecker
import app.sync.ActivityProvider
import app.sync.ChatShortcutManager
import providers.InAppReviewsProvider
import app.sync.SsoReconnector
import app.navigation.args.AtomArguments
import app.navigation2.NavigationManager
import app.di.LoggedInComponentManager
import ws.loops.app.R

@OptIn(ExperimentalCoroutinesApi::class)
class AtomViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    metricsProvider: MetricsProvider,
    dispatcherProvider: DispatcherProvider,
    loggedInComponentManager: LoggedInComponentManager,
    savedStateHandle: SavedStateHandle,
    navigator: NavigationManager,
    dataStore: LocalDataStore,
    ssoConnectionProvider: SsoReconnector,
    authProviderFactory: AuthProvider,
    phoneNumberFormatter: PhoneNumberChecker,
    appShortcutProvider: ChatShortcutManager,
    inAppReviewsProvider: InAppReviewsProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {
    lateinit var sessionSettings: Job

    private val metrics = metricsProvider
    private val dispatchers = dispatcherProvider

    private val loggedInComponents = loggedInComponentManager
    private val savedState = savedStateHandle

    private val ssoConnection = ssoConnectionProvider
    private val authProviders = authProviderFactory
    private val phoneFormatter = phoneNumberFormatter
    private val appShortcuts = appShortcutProvider
    private val inAppReviews = inAppReviewsProvider

    private val channels = loggedInComponentManager.channelProvider
    private val organizations = loggedInComponentManager.privateOrganizationProvider

    /**
     * Read once from the channel destination arguments in the saved state, so every flow and
     * metric below refers to this one channel.
     */
    val channelId = ChannelDestination.arguments(savedStateHandle).channelId

    /**
     * Seeded with the result of getChannel, or null if that fails, so channel.value can already
     * hold the channel when convertToRemote reads it right after construction, before the observed
     * flow emits.
     */
    val channel = channels.observeChannel(channelId)
        .mapLatest { it }
        .toStateFlow(viewModelScope, channels.getChannel(channelId).getOrNull())
    private val isLoading = MutableStateFlow(false)

    /**
     * True only when a channel is present and isMuted reports true for its id; the seed calls
     * isMuted on the raw channelId.
     */
    private val channelPermissions = channel
        .mapLatest { channel -> channel != null && channels.isMuted(channel.id) }
        .toStateFlow(viewModelScope, channels.isMuted(channelId))

    /**
     * Self channels never allow meeting creation; a missing channel also gives false.
     */
    private val canCreateMeeting = channel
        .mapLatest { channel -> channel != null && !channel.isSelfChannel }
        .toStateFlow(viewModelScope, false)

    /**
     * A null or false prompt state both map to false, so only an explicit true counts.
     */
    private val shouldRequestReview = loggedInComponentManager.reviewPromptProvider.promptState
        .mapLatest { eligible -> eligible == true }
        .toStateFlow(viewModelScope, false)
    private val pendingError = MutableStateFlow<String?>(null)

    private val organizationStatus = organizations.getOrganization()
        .mapLatest { it }
        .toStateFlow(viewModelScope, OrganizationsState.Empty)
    /**
     * Falls back to ChatTab.Chat when the route arguments carry no selected tab.
     */
    private val nameFormat = routeArguments(AtomArguments::class.java, savedStateHandle).selectedTab ?: ChatTab.Chat

    /**
     * Its current value is passed to every channel and profile display-name lookup below.
     */
    private val channelNames = loggedInComponentManager.userDirectory.displayNames

    /**
     * Kept in the SavedStateHandle under this key, so it survives recreation; it defaults to false
     * when the key is absent.
     */
    private val isUserRemoved = savedStateHandle.getStateFlow("isUserRemovedFromChannel", false)
    private val isSsoInProgress = MutableStateFlow(false)

    private val selectedAuthProvider = MutableStateFlow<AuthProviderType?>(null)

    /**
     * Read and written from coroutines on the Default dispatcher, so it is marked volatile. It
     * stays true only while createInstantMeeting is running its single reauthentication retry.
     */
    @Volatile
    private var isReauthenticating = false
    val authProviderFlow = authProviderFactory.getAuthClient().toStateFlow(viewModelScope, null)

    /**
     * Null means the feature set is not known yet, while an empty list means none of the three
     * flags is enabled. startInstantMeeting throws on null but returns quietly on empty.
     */
    val instantMeetingFeatures = loggedInComponentManager.featureAccess
        .featuresFlow(
            arrayOf(FeatureFlag.InstantMeetingZoom, FeatureFlag.InstantMeetingTeams, FeatureFlag.InstantMeetingMeet),
            true
        )
        .mapLatest { features -> features.toList() }
        .toStateFlow(viewModelScope, null)

    /**
     * True only when a channel exists, at least one instant-meeting flag is enabled and an auth
     * client is present; a still-unknown (null) feature list counts as not enabled.
     */
    val canStartInstantMeeting = combine(
        channel,
        instantMeetingFeatures,
        authProviderFlow
    ) { channel, instantMeetingFeatures, authProvider ->
        channel != null && !instantMeetingFeatures.isNullOrEmpty() && authProvider != null
    }.toStateFlow(viewModelScope, false)

    val calendarMeetingFeatures = loggedInComponentManager.featureAccess
        .featuresFlow(arrayOf(FeatureFlag.CalendarMeetingsGoogle, FeatureFlag.CalendarMeetingsMicrosoft), true)
        .mapLatest { features -> features.toList() }
        .toStateFlow(viewModelScope, emptyList())

    /**
     * The calendar features and auth provider only cause a recomputation. The result depends on
     * channel and canCreateMeeting alone, so with a self channel it stays false whatever features
     * are enabled.
     */
    val showMeetingOptions = combine(
        channel,
        calendarMeetingFeatures,
        canCreateMeeting,
        authProviderFlow
    ) { channel, _, canCreateMeeting, _ ->
        channel != null && canCreateMeeting
    }.toStateFlow(viewModelScope, false)

    /**
     * A provider type passed in the route asks for an instant meeting to start as soon as the
     * screen opens; init handles it.
     */
    private val pendingAuthProvider = routeArguments(AtomArguments::class.java, savedStateHandle).createInstantMeetingForType

    init {
        // Sent on every construction of this view model, paired with the ChannelClosed event in
        // onCleared.
        metrics.trackMetric(AnalyticsEvent.ChannelEntered, mapOf(AnalyticsParam.Channel to channelId))

        viewModelScope.launch(Dispatchers.Default) {
            // Runs off the main thread, because it may load messages and fetch the profile before
            // it navigates.
            convertToRemote()
        }

        if (pendingAuthProvider != null) {
            // Starts the requested instant meeting once the enabled features are known, then stops listening
            var pendingMeetingJob: Job? = null
            // Collecting a StateFlow never ends by itself, so the job cancels itself after the
            // first non-null feature list. That keeps the meeting from starting again on later
            // emissions.
            pendingMeetingJob = viewModelScope.launch(Dispatchers.Default) {
                instantMeetingFeatures.collect { features ->
                    if (features != null) {
                        // The returned Result is not inspected here, so unlike
                        // onInstantCallClicked a failure leads to no error message.
                        startInstantMeeting(pendingAuthProvider, false)
                        pendingMeetingJob?.cancel()
                    }
                }
            }
        }
    }

    private suspend fun convertToRemote() {
        // Does nothing when no channel was available at construction time.
        val channel = channel.value ?: return

        runCatching {
            // When isMuted is true, messages are loaded first with the loading flag raised. If the
            // load fails, getOrThrow jumps to onFailure, which clears the flag again.
            if (channels.isMuted(channel.id)) {
                isLoading.update { true }
                channels.loadMessagesSince(channel.id, true).getOrThrow()
                isLoading.update { false }
            }

            // A failed profile fetch is only logged; self then becomes null and is still passed
            // into the prefilled-name strings.
            val self = loggedInComponents.sessionProvider.getProfile()
                .onFailure { AppLogger.warn("failed to get self profile", it) }
                .getOrNull()
                ?.displayName
            // The name is chosen in order: the self channel uses the user's own name; when e_2.m0
            // holds, it combines the user's name with the other member's name; any other channel
            // uses its display name.
            val prefilledName = if (channel.isSelfChannel) {
                context.getString(R.string.atom_meeting_prefilled_self_name, self)
            } else if (e_2.m0(channel)) {
                context.getString(R.string.atom_meeting_prefilled_direct_name, self, channel.getOtherMember().displayName)
            } else {
                context.getString(
                    R.string.atom_meeting_prefilled_channel_name,
                    channel.getChannelDisplayName(channelNames.value, context, false)
                )
            }

            // On success it always navigates away to the create-meeting route for this channel,
            // carrying the prefilled name.
            navigator.navigate(CreateMeetingDestination.buildRoute(channel.id, prefilledName, null, false))
        }.onFailure { err ->
            isLoading.update { false }
            AppLogger.warn("Failed to convert channel to remote", err)
            showError(context.getString(R.string.atom_error_service_sync))
        }
    }

    /**
     * If there is no channel, it returns success without creating anything.
     */
    suspend fun createInstantMeeting(authProviderType: AuthProviderType): Result<Unit> = runCatching {
        val channel = channel.value ?: return@runCatching
        val accountService = authProviders.signInWith(authProviderType)

        val meetingResponse = accountService.createMeeting(channel.getChannelDisplayName(channelNames.value, context, false))
            .getOrElse { err ->
                if (!err.isReauthenticationRequired() || isReauthenticating) {
                    throw err
                }
                isReauthenticating = true
                try {
                    // useContext = true makes startInstantMeeting skip its direct path and go
                    // through SSO reconnect or sign-in. It then calls this method again, and that
                    // nested call posts the message.
                    startInstantMeeting(authProviderType, useContext = true).getOrThrow()
                } finally {
                    isReauthenticating = false
                }
                // Returns here so the outer call posts nothing; the nested call has already posted
                // the agenda or failed.
                return@runCatching
            }

        val self = loggedInComponents.sessionProvider.getProfile()
            .onFailure { AppLogger.warn("Failed to get self profile", it) }
            .getOrNull()

        val displayName = self?.getDisplayName(context, channelNames.value, true)
        var agendaMessage = ""
        // Without a display name, a generic agenda per provider is used; provider types not listed
        // leave the agenda empty.
        if (displayName == null) {
            agendaMessage = when (authProviderType) {
                AuthProviderType.MICROSOFT -> {
                    context.getString(R.string.atom_meeting_agenda_teams)
                }
                AuthProviderType.ZOOM -> {
                    context.getString(R.string.atom_meeting_agenda_zoom)
                }
                AuthProviderType.GOOGLE -> {
                    context.getString(R.string.atom_meeting_agenda_google_meet)
                }
                else -> agendaMessage
            }
        } else {
            // Names ending in "s" use the alternate possessive form
            val isPlural = displayName.lowercase().endsWith("s")
            agendaMessage = when (authProviderType) {
                AuthProviderType.MICROSOFT -> {
                    context.getString(if (isPlural) R.string.atom_meeting_agenda_name_teams_plural else R.string.atom_meeting_agenda_name_teams, displayName)
                }
                AuthProviderType.ZOOM -> {
                    context.getString(if (isPlural) R.string.atom_meeting_agenda_name_zoom_plural else R.string.atom_meeting_agenda_name_zoom, displayName)
                }
                AuthProviderType.GOOGLE -> {
                    context.getString(if (isPlural) R.string.atom_meeting_agenda_name_google_meet_plural else R.string.atom_meeting_agenda_name_google_meet, displayName)
                }
                else -> agendaMessage
            }
        }

        // Optional lines are appended in a fixed order: meeting ID, then password, then the URL,
        // which is always added. For example, with an ID and no password the message is the
        // agenda, a line with the ID, then the link.
        meetingResponse.meetingId?.let {
            agendaMessage += "\n" + context.getString(R.string.atom_meeting_agenda_meeting_id, it)
        }

        meetingResponse.password?.let {
            agendaMessage += "\n" + context.getString(R.string.atom_meeting_agenda_password, it)
        }

        agendaMessage += "\n" + meetingResponse.url

        // The message is posted before the metric, so InstantCallingCreated is tracked only after
        // a successful post.
        loggedInComponents.messageProvider.postMessage(channel, agendaMessage).getOrThrow()

        metrics.trackMetric(AnalyticsEvent.InstantCallingCreated, mapOf(AnalyticsParam.Custom to authProviderType))
    }

    fun onInstantCallClicked(authProviderType: AuthProviderType) {
        metrics.trackMetric(AnalyticsEvent.InstantCallingClicked, mapOf(AnalyticsParam.Custom to authProviderType))

        // The loading flag is set before launching, so it is visible while sign-in is in progress.
        // A failed Result of startInstantMeeting clears loading and shows an error.
        isLoading.update { true }
        viewModelScope.launch(Dispatchers.Default) {
            startInstantMeeting(authProviderType, useContext = false).onFailure { err ->
                isLoading.update { false }
                AppLogger.warn("Failed to start instant meeting", err)
                showError(context.getString(R.string.atom_error_service_sync))
            }
        }
    }

    /**
     * useContext = false allows the direct path, in which a connected account with permissions and
     * the InstantMeeting scope creates the meeting at once. With true, that path is skipped and
     * checkPermissions is never called, because && stops early.
     */
    suspend fun startInstantMeeting(authProviderType: AuthProviderType, useContext: Boolean): Result<Unit> = runCatching {
        val accountService = authProviders.signInWith(authProviderType)

        // Throws when the feature list is still unknown, but returns success with only a log line
        // when it is empty.
        if (instantMeetingFeatures.value == null) {
            throw IllegalStateException("Instant meetings enabled features are null")
        }
        val features = instantMeetingFeatures.value
        if (features.isNullOrEmpty()) {
            AppLogger.info("Instant meetings are not enabled for type ${accountService.type}")
            return@runCatching
        }

        if (!useContext && accountService.checkPermissions() && accountService.hasScope(AuthScope.InstantMeeting)) {
            createInstantMeeting(authProviderType).getOrThrow()
            return@runCatching
        }

        // A connected account without permission or scope is reconnected through SSO using the
        // user's profile email. A false result means the user cancelled, which counts as success
        // with no meeting.
        if (accountService.isConnected) {
            val email = loggedInComponents.sessionProvider.getProfile().getOrThrow().email

            val success = ssoConnection.reconnect(authProviderType, email, true).getOrThrow()
            if (!success) {
                AppLogger.debug("SSO connection cancelled")
                isLoading.update { false }
                return@runCatching
            }
            createInstantMeeting(authProviderType).getOrThrow()
            return@runCatching
        }

        // Interactive sign-in needs the current activity; without one the Result is a failure.
        val activity = activityProvider.activity ?: throw IllegalArgumentException("Activity is null")

        when (authProviderType) {
            AuthProviderType.ZOOM -> {
                // Only Zoom supports interactive sign-in here. A null sign-in result ends the call
                // as success with no meeting, and every other provider type fails.
                if (accountService.signIn(ZoomSignInMethod(activity)).getOrThrow() == null) {
                    return@runCatching
                }
                createInstantMeeting(authProviderType).getOrThrow()
            }
            else -> throw IllegalArgumentException("Unsupported auth provider type $authProviderType")
        }
    }

    override fun onCleared() {
        metrics.trackMetric(AnalyticsEvent.ChannelClosed, mapOf(AnalyticsParam.Channel to channelId))

        // A review prompt is tried each time the channel screen is left.
        inAppReviews.triggerReview(AnalyticsEvent.InAppReviewTriggeredFromChannelLeave)
    }
}
