package app.signin

import android.content.Intent
import android.net.Uri
import app.auth.DispatcherProvider
import app.events.EventProvider
import app.media4.FirebaseProvider
import app.model2.AuthProvider
import app.ui.util2.createCoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.common.network.EmailEndpoint
import ws.loops.common.network.EmailReplaceType

/**
 * SAML single sign-on: the server's SSO page opens in the browser, which redirects to samlssoauth://
 * (BrowserTabActivity); the launcher hands the redirect's code, email, name or error to setListener, and
 * signInWithOptions returns that code (null when the sign-in was cancelled). Calendar and meeting
 * operations are not offered for SAML.
 */
class SamlAuthProvider(
    private val ssoRepository: SsoRepository,
    private val firebaseProvider: FirebaseProvider,
    private val emailEndpoint: EmailEndpoint,
    dispatcherProvider: DispatcherProvider
) : AccountService {
    private val scope = dispatcherProvider.io.createCoroutineScope()

    /** Has no replay: only a completion that arrives while a sign-in waits is seen. */
    private val completions = MutableSharedFlow<SignInCompletionData>()
    private val pending = MutableStateFlow(false)
    private val signedIn = MutableStateFlow(false)
    private var lastCompletion: SignInCompletionData? = null

    override val type = AuthProvider.SAML

    override val accountName: String?
        get() = lastCompletion?.name

    override suspend fun signInWithOptions(options: EventProvider?): Result<String?> {
        AppLogger.info("sign in with SAML provider")
        return runCatching {
            val request = options as? SAMLOnboardingSignIn
                ?: throw IllegalArgumentException("unexpected sign in method type")
            val url = ssoRepository.getSsoAuthUrl(
                AuthProvider.SAML, emptyList(), request.email.trim(), REDIRECT_URI,
                Uri.parse(REDIRECT_URI).host.orEmpty(), request.linkAccount
            ).getOrThrow().second
            pending.value = true
            request.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            // Suspends until the launcher hands on the browser's redirect.
            val completion = completions.first()
            completion.error?.let { throw IllegalStateException("SAML sign in failed: $it") }
            lastCompletion = completion
            signedIn.value = completion.code != null
            completion.code
        }
    }

    /** Acts only while a sign-in waits; a second completion for the same sign-in is ignored. */
    override fun setListener(data: SignInCompletionData) {
        if (pending.compareAndSet(true, false)) {
            scope.launch { completions.emit(data) }
        }
    }

    override suspend fun signOut(signOutFromServer: Boolean): Result<Unit> {
        signedIn.value = false
        lastCompletion = null
        return Result.success(Unit)
    }

    /** Replaces the account's email with the one that the SAML sign-in returned, under its code. */
    override suspend fun updateEvent(eventId: String?, code: String?): Result<Unit> = runCatching {
        val email = eventId ?: lastCompletion?.email ?: error("Email is null")
        emailEndpoint.replaceEmail(EmailReplaceType.SSO, email, code).getOrThrow()
    }

    override fun isSignedIn(): Boolean = signedIn.value

    override fun isEnabled(accountId: String?, allowFallback: Boolean): Boolean = signedIn.value

    override fun isConnected(): Boolean = signedIn.value

    override fun isAvailable(): Boolean = true

    override fun getStateFlow(): StateFlow<*> = pending

    override fun getAuthUri(): Uri? = null

    override fun hasCalendarAccess(): Boolean = false

    override fun hasScope(): Boolean = false

    override fun hasScopes(vararg scopes: CalendarPermission): Boolean = false

    override suspend fun checkPermissions(force: Boolean): Result<Unit> = Result.success(Unit)

    override suspend fun refreshToken(force: Boolean): Result<Unit> = Result.success(Unit)

    override suspend fun loadAccounts(): Result<List<*>> = Result.success(emptyList<Any>())

    override suspend fun revokeAccess(): Result<List<*>> = Result.success(emptyList<Any>())

    override suspend fun syncCalendars(calendarsOnly: Boolean): Result<Unit> = Result.success(Unit)

    override suspend fun getRecentEvents(): Result<Unit> = Result.success(Unit)

    override suspend fun fetchEvent(eventId: String?): Any? = null

    override suspend fun deleteEvent(eventId: String?, targetEmail: String?): Boolean = false

    override suspend fun createMeeting(eventId: String?, code: String?): Result<Unit> =
        Result.failure(UnsupportedOperationException("operation not supported"))

    override suspend fun scheduleMeeting(
        title: String?, startTime: Long, endTime: Long, description: String?, attendees: List<*>?
    ): Result<Unit> = Result.failure(UnsupportedOperationException("operation not supported"))

    override suspend fun listEvents(fromTime: Long, toTime: Long, calendarId: String?, calendarIds: List<*>?): Result<List<*>> =
        Result.success(emptyList<Any>())

    companion object {
        /** The scheme that BrowserTabActivity forwards as the SAML sign-in's result. */
        const val REDIRECT_URI = "samlssoauth://app.example/client/callback"
    }
}
