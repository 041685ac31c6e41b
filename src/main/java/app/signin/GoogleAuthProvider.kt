package app.signin

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.auth.DispatcherProvider
import app.auth.TokenManager
import app.channel.UIContact
import app.di.LoggedInComponentManager
import app.events.EventProvider
import app.model2.AuthProvider
import app.theme.UserPreferencesRepository
import app.ui.util2.createCoroutineScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import logging2.AppLogger
import metrics.MetricsProvider
import ws.loops.common.network.EmailEndpoint
import ws.loops.common.network.EmailReplaceType
import ws.loops.common.network.InstantMeetingType

/**
 * Google sign-in and the Google calendar and meetings that the server reaches with the account's server auth code.
 * Sign-in tries a silent sign-in first (GoogleSilentSignIn); when the user must choose an account, the account
 * picker's intent is offered on getStateFlow() as an SSO holder for the screen to launch, and its result finishes the
 * sign-in. A completed sign-in hands the server auth code to the server (the Google platform is added).
 */
class GoogleAuthProvider(
    val context: Context,
    private val dataStore: UserPreferencesRepository,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val ssoRepository: SsoRepository,
    dispatcherProvider: DispatcherProvider,
    private val firebaseToken: TokenManager,
    private val metricsProvider: MetricsProvider,
    private val emailEndpoint: EmailEndpoint
) : AccountService {
    private val scope = dispatcherProvider.io.createCoroutineScope()

    /** True while a sign-in runs. */
    val authState = MutableStateFlow(false)

    /** The account picker waiting to be launched by the screen, or null. */
    private val pickerState = MutableStateFlow<IntentHolder?>(null)

    private var account: GoogleSignInAccount? = null

    /** Asked for on every sign-in, besides the scopes already granted. */
    val baseGoogleScopes = listOf("email", "profile")

    override val type = AuthProvider.Google

    /** The scopes that the signed-in account has granted. */
    fun defaultScopes(): List<String> = account?.grantedScopes?.map { it.scopeUri }.orEmpty()

    override val accountName: String?
        get() = account?.email

    override fun getStateFlow(): StateFlow<*> = pickerState

    override fun getAuthUri(): Uri? = account?.photoUrl

    override suspend fun signInWithOptions(options: EventProvider?): Result<String?> {
        AppLogger.info("sign in with Google provider")
        return runCatching {
            val signInOptions = options as? SignInOptions ?: throw IllegalArgumentException("Invalid sign in method")
            if (signInOptions.signOutExistingAccount && account != null) {
                signOut(false).getOrThrow()
            }
            authState.value = true
            val completion = try {
                callbackFlow { GoogleSilentSignIn(signInOptions, this) }.first()
            } finally {
                authState.value = false
                pickerState.value = null
            }
            completion.error?.let { throw IllegalStateException("Google sign in failed: $it") }
            // A null code is a cancelled sign-in.
            val code = completion.code ?: return@runCatching null
            ssoRepository.refreshSsoSession(AuthProvider.Google, true, code, "").getOrThrow()
            code
        }
    }

    fun handleSilentSignInSuccess(signedIn: GoogleSignInAccount, authResponse: ProducerScope<SignInCompletionData>) {
        account = signedIn
        authResponse.trySend(SignInCompletionData(signedIn.email, signedIn.displayName, signedIn.serverAuthCode, null))
        authResponse.channel.close()
    }

    /** The user must pick an account: the picker's intent goes to the screen, and its result ends the sign-in. */
    fun handleSignInError(signInOptions: SignInOptions, signInClient: GoogleSignInClient, authResponse: ProducerScope<SignInCompletionData>) {
        AppLogger.info("sign in required, askForCalendarEventsScope: ${signInOptions.askForCalendarEventsScope}")
        pickerState.value = SSO(signInClient.signInIntent) { resultCode: Int, data: Intent? ->
            pickerState.value = null
            GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener { handleSilentSignInSuccess(it, authResponse) }
                .addOnFailureListener {
                    AppLogger.warn("Google sign in ended with result $resultCode", it)
                    // The picker was left without an account: a cancelled sign-in.
                    authResponse.trySend(SignInCompletionData(null, null, null, null))
                    authResponse.channel.close()
                }
        }
    }

    override fun setListener(data: SignInCompletionData) {
        throw UnsupportedOperationException("operation not supported")
    }

    override suspend fun signOut(signOutFromServer: Boolean): Result<Unit> = runCatching {
        AppLogger.info("sign out from Google provider")
        if (signOutFromServer) {
            ssoRepository.fetchIdToken(AuthProvider.Google).getOrThrow()
        }
        account = null
    }

    override suspend fun revokeAccess(): Result<List<*>> = runCatching {
        ssoRepository.fetchIdToken(AuthProvider.Google).getOrThrow()
        account = null
        emptyList<Any>()
    }

    /** Google is linked when the token's "platforms" claim lists it. */
    override fun isEnabled(accountId: String?, allowFallback: Boolean): Boolean =
        (firebaseToken.claims.value["platforms"] as? List<*>)?.contains(AuthProvider.Google.platform) == true

    override fun isSignedIn(): Boolean = account != null || isEnabled(null, false)

    override fun isConnected(): Boolean = isEnabled(null, false)

    override fun isAvailable(): Boolean = isEnabled(null, false)

    override fun hasCalendarAccess(): Boolean = hasScopes(CalendarPermission.CalendarEvents)

    override fun hasScope(): Boolean = hasScopes(CalendarPermission.InstantMeeting)

    override fun hasScopes(vararg scopes: CalendarPermission): Boolean =
        defaultScopes().containsAll(scopes.map(::scopeToString))

    fun scopeToString(permission: CalendarPermission): String = when (permission) {
        CalendarPermission.InstantMeeting -> "https://www.googleapis.com/auth/meetings.space.created"
        CalendarPermission.CalendarEvents -> "https://www.googleapis.com/auth/calendar.events"
        CalendarPermission.CalendarReadOnly -> "https://www.googleapis.com/auth/calendar.readonly"
        CalendarPermission.Contacts -> "https://www.googleapis.com/auth/contacts.readonly"
    }

    /** A fresh server code for the signed-in account keeps the server's access; forceOffline asks for offline access. */
    override suspend fun refreshToken(force: Boolean): Result<Unit> = runCatching {
        val code = account?.serverAuthCode ?: throw IllegalStateException("no Google account")
        ssoRepository.requestServerCodeUpdate(AuthProvider.Google, code, force).getOrThrow()
    }

    override suspend fun checkPermissions(force: Boolean): Result<Unit> = runCatching {
        firebaseToken.refreshClaims().onFailure { AppLogger.error("failed to refresh token", it) }
    }

    override suspend fun loadAccounts(): Result<List<*>> = ssoRepository.syncContacts(AuthProvider.Google)

    override suspend fun syncCalendars(calendarsOnly: Boolean): Result<Unit> =
        ssoRepository.syncFavorites(AuthProvider.Google).map { }

    override suspend fun getRecentEvents(): Result<*> = ssoRepository.getProfile(AuthProvider.Google)

    override suspend fun getFavorites(): Result<List<UIContact>> = ssoRepository.syncFavorites(AuthProvider.Google)

    override suspend fun fetchEvent(eventId: String?): Any? = null

    override suspend fun deleteEvent(eventId: String?, targetEmail: String?): Boolean = false

    override suspend fun createMeeting(eventId: String?, code: String?): Result<*> =
        ssoRepository.createInstantMeeting(InstantMeetingType.Meet, eventId.orEmpty())

    override suspend fun scheduleMeeting(
        title: String?, startTime: Long, endTime: Long, description: String?, attendees: List<*>?
    ): Result<*> = ssoRepository.createCalendarEvent(
        AuthProvider.Google, account?.email.orEmpty(), startTime, endTime, title.orEmpty(),
        attendees.orEmpty().map { it.toString() }
    )

    override suspend fun listEvents(fromTime: Long, toTime: Long, calendarId: String?, calendarIds: List<*>?): Result<*> =
        ssoRepository.fetchCalendarSchedule(AuthProvider.Google, calendarIds.orEmpty().map { it.toString() })

    /** Replaces the account's email with the Google account's, under the server code. */
    override suspend fun updateEvent(eventId: String?, code: String?): Result<Unit> = runCatching {
        val email = eventId ?: account?.email ?: error("Email is null")
        emailEndpoint.replaceEmail(EmailReplaceType.GoogleOAuth, email, code ?: account?.serverAuthCode).getOrThrow()
    }
}
