/*
 * Provides a Zoom account service that supports browser OAuth sign-in and instant meeting
 * creation, while most other operations throw UnsupportedOperationException or return false.
 * signInWithOptions opens the authorize URL, keeps the OAuthFlow in authSession, and suspends
 * until setListener cancels that session and emits the completion data on accountsFlow. Each
 * meeting request's outcome updates a persisted set of rejected Zoom scopes, which hasScopes reads
 * through the eagerly shared hasScopeFlow. Connection comes from the feature set, and enablement
 * comes from the active profile's OAuth platforms.
 */
package app.signin

import android.net.Uri
import app.di.LoggedInComponentManager
import app.sync.FeatureAccess
import app.theme.UserPreferencesRepository
import app.util.isAuthError
import app.lormetor.ZoomAuthState
import com.bumptech.glide.d_2
import com.google.gson.Gson
import app.auth.DispatcherProvider
import app.events.EventProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import app.model2.AgendaSource
import app.model2.AuthProvider
import ui.state.holders.OAuthFlow
import ws.loops.common.network.InstantMeetingType
import java.net.URLEncoder

class ZoomMeetingProvider(
    private val loggedInComponentManager: LoggedInComponentManager,
    private val ssoEndpointProvider: SsoRepository,
    private val dataStore: UserPreferencesRepository,
    dispatcherProvider: DispatcherProvider,
) : AccountService {

    /**
     * Set by signInWithOptions, then cancelled and cleared by setListener; null means no sign-in
     * is waiting for a result.
     */
    private var authSession: OAuthFlow? = null

    private val appScope: CoroutineScope = CoroutineScope(dispatcherProvider.default)
    /**
     * Resolved on first use, so the component manager is queried only once isConnected runs.
     */
    private val featureFlagsLazy: Lazy<FeatureAccess> =
        lazy { loggedInComponentManager.getContactsProvider() }
    private val stateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isEnabledFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * There is no replay, so data emitted while no sign-in is collecting is dropped.
     */
    private val accountsFlow: MutableSharedFlow<SignInCompletionData> = MutableSharedFlow()

    // Scopes the server has rejected for Zoom
    private val hasScopeFlow: StateFlow<Set<String>> =
        dataStore.observeInvalidSsoScopes(AuthProvider.Zoom)
            .stateIn(appScope, SharingStarted.Eagerly, emptySet())

    override val type: AuthProvider
        get() = AuthProvider.Zoom

    override suspend fun refreshToken(force: Boolean): Result<Unit> =
        throw UnsupportedOperationException("Not supported")

    override fun isSignedIn(): Boolean {
        return false
    }

    override fun isConnected(): Boolean {
        // Connected means the current feature set contains the InstantMeetingZoom agenda source
        // name.
        return AgendaSource.InstantMeetingZoom.name in featureFlagsLazy.value.features.value
    }

    /**
     * Only InstantMeeting passes, and any other permission throws; both hasScopes and
     * onMeetingResult rely on this guard.
     */
    private fun checkScope(scope: CalendarPermission) {
        when (scope) {
            CalendarPermission.InstantMeeting -> {}
            else -> throw IllegalArgumentException("Unsupported scope type: $scope")
        }
    }

    override suspend fun checkPermissions(force: Boolean): Result<Unit> =
        throw UnsupportedOperationException("Not supported")

    override fun hasScopes(vararg scopes: CalendarPermission): Boolean {
        // Every permission maps to the same Zoom scope string, so two InstantMeeting arguments
        // give a list holding it twice, and containsAll still only checks presence.
        val requiredScopes = scopes.map {
            checkScope(it)
            "meeting:write"
        }
        val invalidScopes = hasScopeFlow.value
        // A scope the server has rejected makes this return false before the profile is fetched.
        val deniedExist = invalidScopes.any { it in requiredScopes }
        if (deniedExist) return false
        // The profile's granted scopes are consulted only when d_2.c is non-null; otherwise
        // validScopes stays empty.
        val validScopes = if (d_2.c != null) {
            loggedInComponentManager.getProfileProvider().fetchActiveProfile()
                .fold(onSuccess = { self ->
                    self.oAuthAuthenticatedPlatforms
                        .firstOrNull { it.platform == AuthProvider.Zoom }
                        ?.scopes
                        .orEmpty()
                }) { ex ->
                    AppLogger.error("failed to get self", ex)
                    emptyList()
                }
        } else {
            emptyList()
        }
        // With no arguments requiredScopes is empty, so nothing is denied and containsAll returns
        // true.
        return validScopes.containsAll(requiredScopes)
    }

    /**
     * A success removes the Zoom scope from the rejected set, an auth error adds it, and other
     * failures leave the set unchanged. The result is returned unchanged in every case.
     */
    private suspend fun onMeetingResult(result: Result<Any?>, scope: CalendarPermission): Result<Any?> {
        scope.also(::checkScope)
        result.onSuccess {
            dataStore.removeFromInvalidSsoScopes(AuthProvider.Zoom, "meeting:write")
        }
        result.onFailure {
            if (it.isAuthError()) {
                dataStore.addToInvalidSsoScopes(AuthProvider.Zoom, "meeting:write")
            }
        }
        return result
    }

    override fun isEnabled(name: String?, fallback: Boolean): Boolean {
        // Enabled means the active profile lists Zoom among its OAuth platforms. Both name and
        // fallback are ignored, and a failed profile fetch gives false.
        return loggedInComponentManager.getProfileProvider().fetchActiveProfile().fold(onSuccess = {
            it.oAuthAuthenticatedPlatforms.any { auth -> auth.platform == AuthProvider.Zoom }
        }, onFailure = { ex ->
            AppLogger.error("Failed to get self", ex)
            false
        })
    }

    override suspend fun signInWithOptions(method: EventProvider?): Result<SignInCompletionData> {
        AppLogger.info("sign in Zoom")
        // Only a ZoomSignIn carries the activity that the OAuth flow opens the page from.
        val zoomMethod = method as? ZoomSignIn ?: throw IllegalArgumentException("Invalid sign in method")
        val activity = zoomMethod.activity
        OAuthFlow(activity).apply {
            // Whenever OAuthFlow invokes this callback, isEnabledFlow drops back to false.
            callback = {
                isEnabledFlow.value = false
            }
        }.run {
            // The profile id travels as JSON in the state parameter and is URL-encoded to fit in
            // the query string; a null d_2.c becomes an empty string.
            val zoomState = ZoomAuthState(profileId = d_2.c ?: "")
            val encodedState = URLEncoder.encode(Gson().toJson(zoomState), Charsets.UTF_8.name())
            val url =
                "https://zoom.us/oauth/authorize?response_type=code&client_id=YOUR_ZOOM_CLIENT_ID" +
                        "&redirect_uri=https://api.example/zoom/auth/code" +
                        "&state=${encodedState}"
            launch(url)
            // Kept so that setListener can later cancel this session and deliver its result.
            this@ZoomMeetingProvider.authSession = this
            stateFlow.update { false }
            isEnabledFlow.update { true }
        }
        // Suspends until setListener emits. A non-null error in the data becomes a failure
        // wrapping IllegalStateException; otherwise the data itself is the success value.
        return flow {
            emit(accountsFlow.first().let { data -> data.error?.let { Result.failure(IllegalStateException(it)) } ?: Result.success(data) })
        }.first()
    }

    override suspend fun fetchEvent(title: String?): Result<Any?> {
        AppLogger.info("create Zoom Teams meeting")
        // A null title is sent as empty, and the response then updates the rejected-scope set
        // through onMeetingResult.
        return ssoEndpointProvider.createInstantMeeting(
            type = InstantMeetingType.Zoom,
            meetingTitle = title.orEmpty(),
        ).let { onMeetingResult(it, CalendarPermission.InstantMeeting) }
    }

    override fun setListener(data: SignInCompletionData) {
        // Does nothing when no sign-in is pending, so a repeated call drops its data.
        authSession?.let { session ->
            session.cancel()
            // Emitting on appScope lets this non-suspending method hand the data to the waiting
            // sign-in.
            appScope.launch {
                accountsFlow.emit(data)
            }
            // Cleared so that the same session is never cancelled or completed twice.
            authSession = null
        }
    }

    // A fresh, empty flow on every access
    override fun getStateFlow(): MutableStateFlow<List<Any?>?> = MutableStateFlow(null)

    override val accountName: String?
        get() = throw UnsupportedOperationException("Not supported")

    override suspend fun getRecentEvents(): Result<Unit> = throw UnsupportedOperationException("Not supported")

    override suspend fun createMeeting(username: String?, password: String?): Result<Unit> =
        throw UnsupportedOperationException("Not supported")

    override fun hasCalendarAccess(): Boolean {
        return false
    }

    override suspend fun deleteEvent(username: String?, password: String?): Boolean =
        throw UnsupportedOperationException("Not supported")

    override suspend fun loadAccounts(): Result<Unit> =
        throw UnsupportedOperationException("Not supported")

    override suspend fun updateEvent(code: String?, state: String?): Result<Unit> =
        throw UnsupportedOperationException("Not supported")

    override suspend fun signOut(signOutFromServer: Boolean): Result<Unit> {
        // stateFlow takes the current isEnabled value, and nothing is revoked on the server
        // whatever signOutFromServer says.
        stateFlow.update { isEnabled(null, false) }
        return Result.success(Unit)
    }

    override fun hasScope(): Boolean {
        return false
    }

    override suspend fun syncCalendars(enabled: Boolean): Result<Unit> =
        throw UnsupportedOperationException("Not supported")

    override suspend fun scheduleMeeting(
        eventId: String?,
        startTime: Long,
        endTime: Long,
        title: String?,
        attendees: List<*>?,
    ): Result<Unit> = TODO("Not yet implemented")

    override suspend fun revokeAccess(): Result<Unit> =
        throw UnsupportedOperationException("Not supported")

    override suspend fun listEvents(
        startTime: Long,
        endTime: Long,
        title: String?,
        attendees: List<*>?,
    ): Result<Unit> = throw UnsupportedOperationException("Not supported")

    override fun isAvailable(): Boolean {
        return false
    }

    override fun getAuthUri(): Uri {
        throw UnsupportedOperationException("Not supported")
    }
}
