/*
 * Creates an instant video meeting through a connected calendar provider and posts its link as a
 * message in one channel, then opens that channel's screen. Provider features, the current auth
 * client and the channel are held as UI state flows, from which the readiness flags are derived.
 * `startInstantMeeting` picks how to authenticate: a cached authorization, an SSO reconnect or a
 * Zoom sign-in. Each route ends in `createInstantMeeting`, which fetches the meeting, builds the
 * message text, sends it, reports a metric and navigates. The two methods share the
 * `isReauthenticating` flag, so a re-authentication error can restart the flow once without
 * looping.
 */
package ws.loops.app.viewModel

import analytics2.AnalyticsEvent
import analytics2.AnalyticsParam
import analytics2.MetricsProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.DispatcherProvider
import app.coroutines.BaseActivityViewModel
import app.di.LoggedInComponentManager
import app.media2.PhoneNumberChecker
import app.model2.AgendaSource
import app.model2.AuthType
import app.navigation.AtomScreenRoute
import app.navigation2.NavigationManager
import app.signin.AuthProvider
import app.signin.CacheStatus
import app.signin.CalendarPermission
import app.signin.ZoomSignIn
import app.sync.ActivityProvider
import app.sync.SsoReconnector
import app.ui.ChannelUiHelpers
import app.ui.util2.combine
import app.ui.util2.mapLatest
import app.util.displayName
import app.util.shouldReAuthenticate
import app.util.toUiState
import logging2.AppLogger
import ws.loops.app.R

class InstantMeetingViewModel(
    val channelId: String,
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    val phoneNumberFormatter: PhoneNumberChecker,
    val metricsProvider: MetricsProvider,
    val dispatcherProvider: DispatcherProvider,
    val loggedInComponentManager: LoggedInComponentManager,
    val ssoConnectionProvider: SsoReconnector,
    savedStateHandle: SavedStateHandle,
    val authProviderFactory: AuthProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    val channelProvider = loggedInComponentManager.channelProvider
    private val featureAccess = loggedInComponentManager.contactsProvider

    /**
     * Current auth client as UI state; the derived flags read its `type` and `isConnected`.
     */
    private val authState = authProviderFactory.authClient.toUiState(viewModelScope)
    @Volatile
    private var isReauthenticating = false
    val channelState = channelProvider
        .observeChannel(channelId)
        .toUiState(viewModelScope)

    val settingsState = loggedInComponentManager.sessionProvider.looperNameSettings

    /**
     * Asks for the three instant-meeting sources with `forceRefresh`. Until the first emission the
     * list is empty, so every flag derived from it starts false.
     */
    private val featureList =
        featureAccess
            .featuresFlow(
                arrayOf(
                    AgendaSource.InstantMeetingZoom,
                    AgendaSource.InstantMeetingTeams,
                    AgendaSource.InstantMeetingMeet,
                ),
                forceRefresh = true,
            ).mapLatest { features -> features.toList() }
            .toUiState(viewModelScope, emptyList())

    val instantMeetingEnabled =
        featureList
            .mapLatest { features -> features.isNotEmpty() }
            .toUiState(viewModelScope, false)

    /**
     * Checks only that the client's type is an enabled feature, not that it is connected. A ZOOM
     * client that is in the list but disconnected gives true here and false in `isMeetingReady`.
     */
    val isAuthConnected =
        combine(
            authState,
            featureList,
        ) { authClient, featuresList ->
            authClient.type in featuresList
        }.toUiState(viewModelScope, false)

    val isMeetingReady =
        combine(
            authState,
            featureList,
        ) { authClient, featureList ->
            authClient.isConnected && authClient.type in featureList
        }.toUiState(viewModelScope, false)

    val isSsoChannel =
        channelState
            .mapLatest { channel -> channel?.isSso == true }
            .toUiState(viewModelScope, false)

    /**
     * Failures become a failed `Result` through `runCatching`. If the channel has not loaded yet,
     * it returns success without sending anything and without calling `finishCallback`.
     */
    suspend fun createInstantMeeting(
        authType: AuthType,
        finishCallback: (() -> Unit)?,
    ): Result<Unit> =
        runCatching {
            val channel = channelState.value ?: return@runCatching
            val authClient = authProviderFactory.signInWith(authType)
            val looperName = ChannelUiHelpers.getChannelDisplayName(
                channel = channel,
                settings = settingsState.value,
                context = context,
                loadFromNetwork = false,
            )
            // `fetchEvent` takes the channel display name, which is resolved without a network
            // load.
            val meeting =
                authClient.fetchEvent(looperName).getOrElse { e ->
                    when {
                        // Run the whole flow again without the cached-auth shortcut
                        e.shouldReAuthenticate() && !isReauthenticating -> {
                            // A re-authentication error restarts the whole flow with skipAuthCheck
                            // set, so the cached-authorization path is bypassed. If the restart
                            // fails, the callback fires before the error is rethrown. A second
                            // re-authentication error inside the restart is not restarted.
                            isReauthenticating = true
                            // The `finally` clears the flag however the restart ends, so a later
                            // call can restart again.
                            val restarted = try {
                                startInstantMeeting(authType, null, skipAuthCheck = true)
                            } finally {
                                isReauthenticating = false
                            }
                            restarted.getOrElse {
                                finishCallback?.invoke()
                                throw it
                            }
                            // A successful restart has already sent its own message and navigated,
                            // so this pass stops here.
                            return@runCatching
                        }

                        else -> {
                            finishCallback?.invoke()
                            throw e
                        }
                    }
                }
            // A failed profile lookup is logged rather than thrown, and the message falls back to
            // the wording without a sender name.
            val profileResult =
                loggedInComponentManager.outbox.getSelfProfile()
            if (profileResult.isFailure) {
                AppLogger.error("Failed to get self profile", profileResult.exceptionOrNull())
            }
            val currentUserProfile =
                if (profileResult.isFailure) null else profileResult.getOrNull()
            val senderName =
                currentUserProfile
                    ?.displayName(
                        context,
                        settingsState.value,
                        true,
                    )
            // A null sender picks the provider's unnamed string, and a non-null sender picks a
            // named one. Any other auth type gives an empty base text.
            var message: String =
                when (senderName) {
                    null -> {
                        when (authType) {
                            AuthType.TEAMS -> context.getString(R.string.instantMeetingWithTeams)
                            AuthType.ZOOM -> context.getString(R.string.instantMeetingWithZoom)
                            AuthType.GOOGLE -> context.getString(R.string.instantMeetingWithGoogle)
                            else -> ""
                        }
                    }

                    else -> {
                        // Decides between the possessive and single named strings by the name's
                        // last letter, ignoring case. "James" and "JAMES" take the possessive
                        // resource, while "Anna" takes the single one.
                        val isPlural = senderName.lowercase().endsWith("s")
                        when (authType) {
                            AuthType.TEAMS ->
                                context.getString(
                                    if (isPlural) {
                                        R.string.instantMeetingTeamsNamed_possessive
                                    } else {
                                        R.string.instantMeetingTeamsNamed_single
                                    },
                                    senderName,
                                )

                            AuthType.ZOOM ->
                                context.getString(
                                    if (isPlural) {
                                        R.string.instantMeetingZoomNamed_possessive
                                    } else {
                                        R.string.instantMeetingZoomNamed_single
                                    },
                                    senderName,
                                )

                            AuthType.GOOGLE ->
                                context.getString(
                                    if (isPlural) {
                                        R.string.instantMeetingGoogleNamed_possessive
                                    } else {
                                        R.string.instantMeetingGoogleNamed_single
                                    },
                                    senderName,
                                )

                            else -> ""
                        }
                    }
                }
            // The optional ID and password lines are appended in that order, each after a newline,
            // and the URL always comes last. With neither field present, the message is the base
            // text, a newline, then the URL.
            meeting.meetingId?.let { meetingId ->
                message +=
                    "\n" +
                    context.getString(
                        R.string.instantMeetingID,
                        meetingId,
                    )
            }
            meeting.password?.let { password ->
                message +=
                    "\n" +
                    context.getString(
                        R.string.instantMeetingPassword,
                        password,
                    )
            }
            message += "\n" + meeting.url
            // `getOrThrow` turns a send failure into a failed result. In that case no metric is
            // reported, the callback is not called and no navigation happens.
            loggedInComponentManager.messageProvider
                .sendMessageWithOptions(
                    channel,
                    message,
                ).getOrThrow()
            metricsProvider.reportMetric(
                AnalyticsEvent.InstantCallingCreated,
                mapOf(Pair(AnalyticsParam.Custom, authType)),
            )
            // The callback runs before navigation to the channel's screen.
            finishCallback?.invoke()
            navigator.navigate(AtomScreenRoute.create(channel.id))
        }

    /**
     * Each path returns a `Result` and never throws to the caller. `skipAuthCheck` is set only by
     * the restart inside `createInstantMeeting`.
     */
    suspend fun startInstantMeeting(
        authType: AuthType,
        finishCallback: (() -> Unit)? = null,
        skipAuthCheck: Boolean = false,
    ): Result<Unit> =
        runCatching {
            val authClient = authProviderFactory.signInWith(authType)
            // A disconnected client ends the call as a success, with no meeting and no callback.
            if (!authClient.isConnected) {
                AppLogger.warning("Instant meetings are not enabled for type ${authClient.type}")
                return@runCatching
            }
            // The cached-authorization shortcut needs both authorization and the instant-meeting
            // scope. This is the only path that passes the caller's `finishCallback` on to
            // `createInstantMeeting`.
            if (!skipAuthCheck &&
                CacheStatus.isAuthorized(authClient) &&
                authClient.hasScopes(CalendarPermission.InstantMeeting)
            ) {
                createInstantMeeting(
                    authType,
                    finishCallback,
                ).getOrThrow()
                return@runCatching
            }
            if (authClient.hasScope()) {
                // Reconnect through SSO with the user's own address before creating the meeting
                val profile = loggedInComponentManager.outbox.getSelfProfile().getOrThrow()
                val email = profile.email
                val result =
                    ssoConnectionProvider.reconnect(
                        authType,
                        email,
                        isIntercept = true,
                    )
                // A false reconnect result counts as cancellation. The callback runs and the call
                // still succeeds.
                if (!result) {
                    AppLogger.info("SSO connection cancelled")
                    finishCallback?.invoke()
                    return@runCatching
                }
                // This call passes a null `finishCallback`, so the caller's callback is not
                // invoked when the meeting is created by this route.
                createInstantMeeting(
                    authType,
                    finishCallback = null,
                ).getOrThrow()
                return@runCatching
            }
            // Interactive Zoom sign-in needs the current activity, and a missing one becomes a
            // failed `Result`.
            val activity = activityProvider.activity ?: throw IllegalArgumentException("Activity is null")
            when (authType) {
                AuthType.ZOOM -> {
                    val sessionResult =
                        authClient
                            .signInWithOptions(ZoomSignIn(activity))
                            .getOrThrow()
                    // A null session from sign-in ends the call as a success without creating a
                    // meeting.
                    if (sessionResult == null) return@runCatching
                    createInstantMeeting(
                        authType,
                        finishCallback = null,
                    ).getOrThrow()
                }

                else -> throw IllegalArgumentException("Unsupported auth provider type $authType")
            }
        }
}
