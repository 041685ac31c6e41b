/*
 * Connects the app to a Microsoft account through a server-side single sign-on endpoint.
 * signInWithOptions builds a scope list, asks the endpoint for an auth URL, opens it in an
 * OAuthFlow, and suspends until signingIn emits the browser's result, which setListener hands on.
 * The contacts, schedule, meeting, favorites and settings calls pass their Result through
 * handleScopeResult, which keeps a stored set of invalid scopes that scopeFlow mirrors for
 * hasScopes. The profile and accountId fields are in-memory state filled by refreshToken and
 * signInWithOptions, and createMeeting, deleteEvent, accountName and getAuthUri read them.
 */
package app.signin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import app.auth.DispatcherProvider
import app.auth.ProfileIdKind
import app.auth.TokenManager
import app.auth3.ApiConfig
import app.auth3.MicrosoftUserProfile
import app.di.LoggedInComponentManager
import app.sync.FeatureAccess
import app.theme.UserPreferencesRepository
import app.events.EventProvider
import app.files.getCacheFile
import app.ui.util2.createCoroutineScope
import app.util.isAuthError
import app.util2.CacheFolder as CacheFolderKind
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import metrics.MetricsProvider
import app.model2.AgendaSource
import app.model2.AuthProvider
import app.model2.PrivateUserProfile
import ui.state.holders.OAuthFlow
import java.io.FileOutputStream
import ws.loops.common.network.EmailEndpoint
import ws.loops.common.network.EmailReplaceType
import ws.loops.common.network.InstantMeetingType

class MicrosoftAuthProvider(
    private val context: Context,
    private val dataStore: UserPreferencesRepository,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val ssoEndpointProvider: SsoRepository,
    dispatcherProvider: DispatcherProvider,
    private val firebaseToken: TokenManager,
    private val metricsProvider: MetricsProvider,
    private val emailEndpoint: EmailEndpoint,
) : AccountService {

    /**
     * The browser flow for a pending sign-in. signInWithOptions sets it after launch, and the
     * flow's callback and setListener clear it. setListener forwards a result only while it is
     * non-null.
     */
    private var calendarSubscription: OAuthFlow? = null
    /**
     * Set to false by signInWithOptions and syncCalendars. signOut writes isEnabled's answer here
     * and reads it back to decide whether to load the profile.
     */
    private val busy: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Set to true once signInWithOptions has launched a browser flow.
     */
    private val loaded: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Starts as null, and getStateFlow hands it out as a read-only StateFlow.
     */
    private val connectionState = MutableStateFlow<Boolean?>(null)
    /**
     * Runs on the default dispatcher and hosts SignInStateWatcher and ZoomStateWriter, so their
     * work runs alongside the suspend calls below.
     */
    private val scope = dispatcherProvider.default.createCoroutineScope()
    /**
     * The first element of the pair from the last getSsoAuthUrl call. createMeeting passes it to
     * replaceEmail, and it is null before any sign-in.
     */
    private var accountId: String? = null
    /**
     * Cached by refreshToken. While it is non-null, refreshToken(false) returns without contacting
     * the endpoint.
     */
    private var profile: MicrosoftUserProfile? = null
    /**
     * Lazy, so the contacts provider is resolved from the logged-in component only on the first
     * feature check, not at construction.
     */
    private val featureFlags: Lazy<FeatureAccess> = lazy {
        loggedInComponentManager.getContactsProvider()
    }
    // Kept hot while SignInStateWatcher collects it.
    val scopeFlow = dataStore.observeInvalidSsoScopes(AuthProvider.Microsoft)
        .stateIn(scope, SharingStarted.WhileSubscribed(), emptySet())
    private val favoritesChannel = MutableSharedFlow<Unit>()
    /** The browser's sign-in result, which setListener hands on (ZoomStateWriter) and signInWithOptions waits for. */
    val signingIn = MutableSharedFlow<SignInCompletionData>()

    init {
        // Launched once at construction on the provider's scope.
        scope.launch { SignInStateWatcher() }
    }

    override val type: AuthProvider
        get() = AuthProvider.Microsoft

    /**
     * Syncs Microsoft contacts. An auth error marks Contacts.Read invalid, and a success clears
     * it.
     */
    override suspend fun loadAccounts(): Result<*> {
        AppLogger.logger.debug("get Microsoft contacts")
        val syncContactsResult = ssoEndpointProvider.syncContacts(AuthProvider.Microsoft)
        return handleScopeResult(syncContactsResult, CalendarPermission.Contacts)
    }

    /**
     * Creates an instant meeting, with a null title sent as an empty string. The outcome is
     * tracked under OnlineMeetings.ReadWrite.
     */
    override suspend fun fetchEvent(title: String?): Result<*> {
        AppLogger.logger.debug("create Microsoft Teams meeting")
        val result = ssoEndpointProvider.createInstantMeeting(InstantMeetingType.Teams, title.orEmpty())
        return handleScopeResult(result, CalendarPermission.InstantMeeting)
    }

    override suspend fun listEvents(
        start: Long,
        end: Long,
        timeZone: String?,
        calendarIds: List<*>?,
    ): Result<*> {
        // A null timeZone becomes an empty string and a null calendarIds list becomes empty. Each
        // id is sent as its toString form.
        val result = ssoEndpointProvider.getChannelCalendarSchedule(
            AuthProvider.Microsoft,
            start,
            end,
            timeZone.orEmpty(),
            calendarIds.orEmpty().map { it.toString() },
        )
        return handleScopeResult(result, CalendarPermission.CalendarReadOnly)
    }

    override suspend fun signInWithOptions(options: EventProvider?): Result<SignInCompletionData> {
        AppLogger.logger.debug("sign in to Microsoft provider")
        return runCatching {
            // Only MicrosoftSignIn options are accepted. Anything else, including null, fails the
            // Result with IllegalArgumentException.
            val callback: MicrosoftSignIn = options as? MicrosoftSignIn ?: throw IllegalArgumentException(
                "Invalid sign in method",
            )
            // The instant-meeting flag is checked first, so when both flags are set only
            // OnlineMeetings.ReadWrite is requested.
            val scopes = when {
                callback.askForInstantMeetingScope -> {
                    listOf("OnlineMeetings.ReadWrite")
                }

                callback.askForCalendarEventsScope -> {
                    listOf("Calendars.ReadWrite")
                }

                else -> {
                    emptyList()
                }
            }
            val allScopes = getMicrosoftScopes() + GraphScopes.scopes
            // Requested scopes come first, then the profile's granted Microsoft scopes, then
            // GraphScopes, and distinct keeps the first copy of each. For example, asking for
            // calendar events while Calendars.Read is already granted gives Calendars.ReadWrite,
            // Calendars.Read, then the GraphScopes entries.
            val distinctScopes = (scopes + allScopes).distinct()
            // The returned pair gives the id kept in accountId and the URL opened in the browser.
            // A failure here ends the sign-in before any browser flow starts.
            val signInUrl = ssoEndpointProvider.getSsoAuthUrl(
                AuthProvider.Microsoft,
                distinctScopes,
                "",
                "msauth://app.example/client/callback",
                ApiConfig.baseUrl,
                callback.linkAccount,
            ).getOrThrow()
            // createMeeting sends this id, so it is set before any sign-out below can fail.
            accountId = signInUrl.first
            // This check reads the active profile, not the claims. Inside syncCalendars a failed
            // platform removal is only logged, so the sign-in continues.
            if (callback.signOutExistingAccount && isEnabled(null, fromClaims = false)) {
                syncCalendars(true).getOrThrow()
            }
            val newRegistration = OAuthFlow(callback.activity)
            // Whenever OAuthFlow invokes this callback the pending flow is cleared, and
            // setListener then ignores results.
            newRegistration.callback = { calendarSubscription = null }
            newRegistration.launch(signInUrl.second)
            calendarSubscription = newRegistration
            busy.update { false }
            loaded.update { true }
            // Waits for the browser's result, which setListener hands on; an error fails the sign-in.
            val completion = signingIn.first()
            // A completion that carries an error message becomes an IllegalStateException with
            // that message, so the Result fails.
            completion.error?.let { throw IllegalStateException(it) }
            completion
        }
    }

    override suspend fun createMeeting(
        email: String?,
        eventId: String?,
    ): Result<EmailEndpoint.EmailReplaceResponse> {
        AppLogger.logger.debug("replace email")
        // A null email falls back to the cached profile's email. With neither, error() throws
        // inside runCatching and the Result fails with "Email is null". accountId may still be
        // null if no sign-in has happened.
        return runCatching {
            val replaceResult = emailEndpoint.replaceEmail(
                EmailReplaceType.MicrosoftOAuth,
                email ?: profile?.email ?: error("Email is null"),
                accountId,
            ).getOrThrow()
            replaceResult
        }
    }

    override suspend fun updateEvent(idToken: String?, email: String?): Result<Unit> {
        throw UnsupportedOperationException("Not supported")
    }

    override suspend fun signOut(signOutFromServer: Boolean): Result<Unit> {
        return runCatching {
            // When the active profile does not list Microsoft, busy becomes false and the call
            // succeeds without doing anything. Otherwise the profile is loaded, which is skipped
            // if one is already cached.
            busy.update { isEnabled(null, false) }
            if (!busy.value) return@runCatching
            refreshToken(false).getOrThrow()
        }
    }

    override suspend fun getRecentEvents(): Result<*> {
        AppLogger.logger.debug("fetch agenda")
        // Fetches the "default" schedule, tracked under Calendars.Read.
        val scheduleResult = ssoEndpointProvider.fetchCalendarSchedule(
            AuthProvider.Microsoft,
            listOf("default"),
        )
        return handleScopeResult(scheduleResult, CalendarPermission.CalendarReadOnly)
    }

    override suspend fun syncCalendars(removePlatform: Boolean): Result<Unit> {
        AppLogger.logger.debug("sign out from Microsoft provider")
        // When removePlatform is true, a failed removal is logged and the returned Result still
        // succeeds.
        return runCatching {
            busy.update { false }
            if (removePlatform) {
                removeMicrosoftPlatform()
                    .onFailure { AppLogger.logger.error("failed to remove microsoft platform", it) }
            }
        }
    }

    override suspend fun revokeAccess(): Result<*> {
        AppLogger.logger.debug("get Microsoft favorites")
        // Syncs favorites, tracked under Calendars.Read like the other read calls.
        val syncResult = ssoEndpointProvider.syncFavorites(AuthProvider.Microsoft)
        return handleScopeResult(syncResult, CalendarPermission.CalendarReadOnly)
    }

    override suspend fun refreshToken(force: Boolean): Result<Unit> {
        return runCatching {
            if (profile != null && !force) return@runCatching
            val profileResult = ssoEndpointProvider.getProfile(AuthProvider.Microsoft)
                .getOrThrow()
            var imageUri: Uri? = null
            // When image data is present, it is decoded from base64, re-encoded as JPEG at quality
            // 100 into one fixed cache file, and the Uri is kept only if compress returns true.
            // Each refresh overwrites that file. If the bytes do not decode to a bitmap,
            // decodeByteArray returns null and the refresh fails.
            profileResult.imageData?.let { base64Image ->
                val cacheFile = getCacheFile(
                    context,
                    CacheFolderKind.Microsoft,
                    "ms_profile_image.jpg",
                )
                val imageBytes = Base64.decode(base64Image, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                val compressed = FileOutputStream(cacheFile).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }
                if (compressed) {
                    imageUri = Uri.fromFile(cacheFile)
                }
            }
            // Built only after every step succeeds, so a failed refresh leaves the previous
            // profile in place.
            profile = MicrosoftUserProfile(
                profileResult.name,
                profileResult.email,
                imageUri,
                profileResult.isPersonalAccount,
            )
        }
    }

    override fun getStateFlow(): StateFlow<Boolean?> {
        return connectionState
    }

    override val accountName: String?
        get() = profile?.displayName

    /**
     * A missing profile counts as non-personal, because null is not equal to true. So with no
     * profile, the answer depends on the feature set alone.
     */
    override fun isConnected(): Boolean =profile?.isPersonalAccount != true &&
            AgendaSource.InstantMeetingTeams.name in featureFlags.value.features.value

    override fun isSignedIn(): Boolean {
        // Each of these feature checks resolves featureFlags on first use and reads its current
        // feature set.
        return AgendaSource.ContactsMicrosoft.name in featureFlags.value.features.value
    }

    override fun isAvailable(): Boolean {
        return AgendaSource.AgendaMeetingsMicrosoft.name in featureFlags.value.features.value
    }

    override fun hasCalendarAccess(): Boolean {
        return AgendaSource.CalendarMeetingsMicrosoft.name in featureFlags.value.features.value
    }

    override fun hasScope(): Boolean {
        return true
    }

    override fun getAuthUri(): Uri? {
        // Null until refreshToken has saved a profile image.
        return profile?.imageUri
    }

    override fun isEnabled(email: String?, fromClaims: Boolean): Boolean {
        // fromClaims chooses where to look. When true, it reads the token claims' ProfileIds
        // entry. When false, it reads the active profile's OAuth platforms.
        return when (fromClaims) {
            true -> {
                (firebaseToken.claims.value)[ProfileIdKind.ProfileIds.key]
                    .takeIf { it as? List<*> != null }
                    ?.let { it as List<*> }
                    ?.let { platforms ->
                        platforms.contains(
                            AuthProvider.Microsoft.platform,
                        )
                    }
                    ?: false
            }

            false -> {
                // A failed profile fetch is logged and counts as not linked.
                val userProfile = loggedInComponentManager.getProfileProvider().fetchActiveProfile()
                    .let { result ->
                        var profiles: PrivateUserProfile? = null
                        result.onSuccess { profile -> profiles = profile }
                            .onFailure { error -> AppLogger.logger.error("failed to get self", error) }
                        profiles
                    }
                userProfile?.oAuthAuthenticatedPlatforms?.any { platform ->
                    platform.platform == AuthProvider.Microsoft
                } ?: false
            }
        }
    }

    override fun setListener(data: SignInCompletionData) {
        val subscription = calendarSubscription
        // With no pending flow the result is dropped. Otherwise the flow is cancelled, data goes
        // to ZoomStateWriter on the provider's scope, and the reference is cleared so a second
        // result is ignored.
        if (subscription != null) {
            subscription.cancel()
            scope.launch { ZoomStateWriter(this@MicrosoftAuthProvider, data).write() }
            calendarSubscription = null
        }
    }

    override suspend fun scheduleMeeting(
        title: String?,
        startTime: Long,
        endTime: Long,
        attendees: String?,
        address: List<*>?,
    ): Result<*> {
        // A null title and null attendees become empty strings, and each address entry is sent as
        // its toString form. The outcome is tracked under Calendars.ReadWrite.
        val result = ssoEndpointProvider.createCalendarEvent(
            AuthProvider.Microsoft,
            title.orEmpty(),
            startTime,
            endTime,
            attendees.orEmpty(),
            address.orEmpty().map { it.toString() },
        )
        return handleScopeResult(result, CalendarPermission.CalendarEvents)
    }

    // A requested scope that is known to be invalid counts as missing.
    override fun hasScopes(vararg scopes: CalendarPermission): Boolean {
        val scopeStrings = scopes.map(::scopeToString)
        // For example, hasScopes(CalendarReadOnly) is false if Calendars.Read is in the invalid
        // set or absent from the granted scopes. With no arguments the result is true, since both
        // checks pass on an empty list.
        return scopeFlow.value.none { scopeString -> scopeString in scopeStrings } &&
            getMicrosoftScopes().containsAll(scopeStrings)
    }

    override suspend fun checkPermissions(forceRefresh: Boolean): Result<Unit> {
        AppLogger.logger.debug("add Microsoft platform")
        return runCatching {
            // A failed claims refresh is only logged. The later check then works from whatever
            // claims are already held.
            val callGraphResult = firebaseToken.refreshClaims()
            callGraphResult.onFailure { error ->
                AppLogger.logger.error(
                    "failed to refresh token",
                    error,
                )
            }
            // forceRefresh picks the source for this check: the claims when true, the active
            // profile when false. It is also passed on to refreshSsoSession, whose failure fails
            // the Result.
            if (!isEnabled(null, fromClaims = forceRefresh)) {
                ssoEndpointProvider.refreshSsoSession(
                    AuthProvider.Microsoft,
                    forceRefresh,
                    null,
                    null,
                ).getOrThrow()
            }
        }
    }

    suspend fun removeMicrosoftPlatform(): Result<Unit> {
        AppLogger.logger.debug("remove Microsoft platform")
        return runCatching {
            // Acts only when the claims list Microsoft, and otherwise succeeds without a call. A
            // failed id-token fetch fails the Result, while a failed claims refresh is only
            // logged.
            if (isEnabled(null, fromClaims = true)) {
                ssoEndpointProvider.fetchIdToken(AuthProvider.Microsoft).getOrThrow()
                firebaseToken.refreshClaims().onFailure { error ->
                    AppLogger.logger.error(
                        "failed to refresh token",
                        error,
                    )
                }
            }
        }
    }

    suspend fun refreshAgenda(): Result<*> {
        AppLogger.logger.debug("refresh agenda")
        // Fetches the "default" settings, tracked under Calendars.Read.
        val syncResult = ssoEndpointProvider.fetchSettings(
            AuthProvider.Microsoft,
            listOf("default"),
        )
        return handleScopeResult(syncResult, CalendarPermission.CalendarReadOnly)
    }

    override suspend fun deleteEvent(id: String?, newEmail: String?): Boolean {
        AppLogger.logger.debug("check if migration is required")
        // A null id becomes an empty string. A null newEmail falls back to the profile email, and
        // with neither, error() throws here, because this call has no runCatching.
        val result = emailEndpoint.checkEmailWillTriggerMigration(
            id.orEmpty(),
            newEmail ?: this.profile?.email ?: error("email is null"),
        )
        // An endpoint failure is logged and answered as false, the same as a response that
        // predicts no migration.
        val migrationResponse = result.getOrElse { error ->
            AppLogger.logger.error("Failed to check if new email will trigger migration", error)
            null
        }
        return migrationResponse?.willTriggerMigration ?: false
    }

    // Keeps the stored set of invalid scopes in sync with the outcome of a scoped call.
    suspend fun <T> handleScopeResult(
        scopeResult: Result<T>,
        permission: CalendarPermission,
    ): Result<T> {
        val scopeString = scopeToString(permission)
        // For example, a listEvents auth failure adds Calendars.Read to the stored set, and any
        // later successful Calendars.Read call removes it. Failures that are not auth errors leave
        // the set unchanged, and the Result is returned as given.
        scopeResult.onSuccess {
            dataStore.removeFromInvalidSsoScopes(AuthProvider.Microsoft, scopeString)
        }
        scopeResult.exceptionOrNull()
            ?.takeIf(Throwable::isAuthError)
            ?.let {
                dataStore.addToInvalidSsoScopes(AuthProvider.Microsoft, scopeString)
            }
        return scopeResult
    }

    fun scopeToString(permission: CalendarPermission): String {
        // These strings serve both as keys in the invalid-scope set and for comparing against the
        // profile's granted scopes. The when has no else branch, so every CalendarPermission value
        // needs its own branch here.
        return when (permission) {
            CalendarPermission.InstantMeeting -> "OnlineMeetings.ReadWrite"
            CalendarPermission.CalendarEvents -> "Calendars.ReadWrite"
            CalendarPermission.CalendarReadOnly -> "Calendars.Read"
            CalendarPermission.Contacts -> "Contacts.Read"
        }
    }

    fun getMicrosoftScopes(): List<String> {
        // Returns an empty list when d_2.c is null, before the profile provider is asked.
        if (d_2.c == null) return emptyList()
        val selfProfile = loggedInComponentManager.getProfileProvider().fetchActiveProfile()
            .let { result ->
                var profile: PrivateUserProfile? = null
                result.onSuccess { user -> profile = user }
                    .onFailure { error -> AppLogger.logger.error("failed to get self", error) }
                profile
            }
        // Returns an empty list when the fetch failed (logged) or no Microsoft platform entry
        // exists. hasScopes and signInWithOptions call this each time, so each call asks the
        // profile provider again.
        return selfProfile
            ?.oAuthAuthenticatedPlatforms
            ?.firstOrNull { it.platform == AuthProvider.Microsoft }
            ?.scopes
            ?: emptyList()
    }
}
