/*
 * Implements a SAML single sign-on provider that runs sign-in in a browser tab and suspends until
 * the outcome arrives. signInWithOptions builds the login URL, opens an OAuthFlow tab and waits on
 * the shared event flow. setListener, called with the SSO callback data, closes the tab and emits
 * success, while closing the tab without a callback emits a failure. The customTab field decides
 * which of the two paths reports, so each tab yields one result. The request id kept from an
 * onboarding sign-in is later sent by deleteEvent when replacing the email, and most remaining
 * calendar and account operations are unsupported or report false.
 */
package app.signin

import android.app.Activity
import android.net.Uri
import app.auth.DispatcherProvider
import app.media4.FirebaseProvider
import app.model2.AuthType
import app.ui.ChannelUiHelpers
import auth.sso.getSsoAuthBaseUrl
import auth.sso.getSsoLoginUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import ui.state.holders.OAuthFlow
import ws.loops.common.network.EmailEndpoint
import ws.loops.common.network.EmailReplaceType

class AuthViewModel(
    private val ssoEndpointProvider: SsoRepository,
    private val firebaseProvider: FirebaseProvider,
    private val emailEndpoint: EmailEndpoint,
    dispatcherProvider: DispatcherProvider,
) : AuthProvider {
    /**
     * Set only by the onboarding branch of signInWithOptions and read by deleteEvent; it stays
     * null until such a sign-in has run, and a SamlLogin sign-in leaves it unchanged.
     */
    private var requestId: String? = null
    private val mutex = MutableStateFlow(false)
    private val isEmailChanged = MutableStateFlow(false)
    private val scheduledHolders  = MutableStateFlow<List<Any?>>(emptyList())
    private val isSignedIn = MutableStateFlow<Any?>(null)
    /**
     * Runs the emits started from the tab's close listener and from setListener, neither of which
     * is a suspending context.
     */
    private val scope = CoroutineScope(dispatcherProvider.io)
    /**
     * Has no replay, so a result reaches only a collector that is already waiting in
     * signInWithOptions.
     */
    private val event = MutableSharedFlow<Result<Any>>()
    /**
     * Holds the tab that is currently waiting for a callback; whichever of setListener or the
     * close listener clears it first is the one that emits.
     */
    private var customTab: OAuthFlow? = null

    override val isConnected: Boolean
        get() = false

    override suspend fun fetchEvent(currentEmail: String?, newEmail: String?): Boolean {
        AppLogger.debug("check if migration is required")
        // A null new email throws here, outside any Result, instead of returning false; a failed
        // endpoint check is logged and treated as no migration.
        checkNotNull(newEmail) { "email is null" }
        return emailEndpoint.checkEmailWillTriggerMigration(currentEmail, newEmail)
            .onFailure {
                AppLogger.error("Failed to check if new email will trigger migration", it)
            }.getOrNull()
            ?.willTriggerMigration ?: false
    }

    override suspend fun deleteEvent(email: String?, verificationCode: String?): Result<EmailEndpoint.EmailReplaceResponse> {
        AppLogger.debug("replace email")
        return runCatching {
            checkNotNull(email) { "Email is null" }
            // Passes the request id from the last onboarding sign-in; a null email or a failed
            // call comes back as a failed Result rather than a thrown error.
            emailEndpoint.replaceEmail(EmailReplaceType.SSO, email, requestId).getOrThrow()
        }
    }

    override suspend fun signInWithOptions(options: ChannelUiHelpers?): Result<Any> {
        AppLogger.debug("sign in to SAML provider")
        // The outer runCatching yields a Result wrapping the awaited Result. getOrElse unwraps a
        // success to the callback's own Result and turns any thrown error, such as a failed URL
        // fetch or an unsupported option, into a failure.
        return runCatching {
            val url: String
            val activity: Activity
            when (options) {
                is SamlOnboardingSignIn -> {
                    val (request, fetchedUrl) = ssoEndpointProvider.getSsoAuthUrl(
                        AuthType.SAML,
                        emptyList(),
                        options.email,
                        "samlssoauth://sso.example/client/callback",
                        getSsoAuthBaseUrl,
                        options.linkAccount,
                    ).getOrThrow()
                    requestId = request
                    url = fetchedUrl
                    activity = options.activity
                }

                is SamlLogin -> {
                    activity = options.activity
                    url = getSsoLoginUrl(options.ssoLoginCode)
                }

                else -> throw IllegalArgumentException("Invalid sign in method $options")
            }

            val customTab = OAuthFlow(activity)
            // Closing the tab clears the flag that was set while the browser flow is open, and
            // ends a sign-in that got no callback with a failure.
            customTab.setOnClosedListener {
                isEmailChanged.value = false
                // setListener nulls the field before closing the tab, so this check stops a
                // second, failing result after a successful callback. For example, when the
                // callback arrives, customTab becomes null, tab.close() then fires this listener,
                // and nothing is emitted.
                if (this@AuthViewModel.customTab === customTab) {
                    this@AuthViewModel.customTab = null
                    scope.launch {
                        event.emit(Result.failure(IllegalStateException("Sign in was closed")))
                    }
                }
            }
            AppLogger.debug("launching browser with url $url")
            customTab.launchUrl(url)
            this.customTab = customTab

            mutex.update {
                false
            }
            isEmailChanged.update {
                true
            }
            // Waits for the result delivered by the SSO callback.
            flow {
                emit(event.first())
            }.first()
        }.getOrElse { Result.failure(it) }
    }

    override fun setListener(data: SsoCallbackData) {
        // Does nothing when no tab is waiting, so a callback that arrives after the tab was
        // closed, or a duplicate callback, is dropped.
        customTab?.let { tab ->
            customTab = null
            tab.close()
            scope.launch {
                event.emit(Result.success(data))
            }
        }
    }

    override val type: AuthType
        get() = AuthType.SAML

    /**
     * This provider only handles SAML sign-in and email replacement; the calendar, meeting and
     * account operations below throw UnsupportedOperationException and the capability checks
     * return false.
     */
    override suspend fun accounts() {
        throw UnsupportedOperationException("Not supported")
    }

    override suspend fun refreshToken(filter: Boolean) {
        throw UnsupportedOperationException("Not supported")
    }

    override suspend fun connectCalendar(force: Boolean) {
        throw UnsupportedOperationException("Not supported")
    }

    override suspend fun disconnect(clearData: Boolean) {
        throw UnsupportedOperationException("Not supported")
    }

    override suspend fun scheduleMeeting(token: String?) {
        throw UnsupportedOperationException("Not supported")
    }

    override suspend fun signInWithEmail(email: String?, password: String?) {
        throw UnsupportedOperationException("Not supported")
    }

    /**
     * Reports success without clearing requestId, customTab or any flow.
     */
    override suspend fun signOut(): Result<Unit> = Result.success(Unit)

    override fun hasScopes(vararg scopes: AuthScope): Boolean {
        return false
    }

    override fun hasPermission(permission: String?, request: Boolean): Boolean {
        return false
    }

    override fun needsReauthentication(): Boolean {
        return false
    }

    override fun supportsCalendar(): Boolean {
        return false
    }

    override fun isAccountLinked(): Boolean {
        return false
    }

    override suspend fun revokeAccess() {
        throw UnsupportedOperationException("Not supported")
    }

    override suspend fun fetchCalendars() {
        throw UnsupportedOperationException("Not supported")
    }

    override fun getAuthUri(): Uri {
        throw UnsupportedOperationException("Not supported")
    }

    override suspend fun createMeeting(title: String?, startTimeMillis: Long, endTimeMillis: Long, description: String?, attendees: List<*>?) {
        throw UnsupportedOperationException("Not supported")
    }

    override suspend fun listEvents(startTimeMillis: Long, endTimeMillis: Long, query: String?, calendarIds: List<*>?) {
        throw UnsupportedOperationException("Not supported")
    }

    /**
     * Returns the isSignedIn flow, which nothing in this class writes, so it keeps its initial
     * null.
     */
    override val recentEvents: MutableStateFlow<Any?>
        get() = isSignedIn

    override fun hasCalendarAccess(): Boolean {
        return false
    }

    /**
     * Reading this property always throws, so callers must not access it on this provider.
     */
    override val account: String
        get() = throw UnsupportedOperationException("Not supported")
}
