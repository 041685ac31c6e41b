/*
 * Runs the account lifecycle around a Firebase user. It derives a login state from the user's
 * providers and token claims, starts the logged-in session (stores, messenger, sync and listener
 * jobs), and tears it down again on logout while clearing caches, notifications and preferences.
 * It also sends and verifies phone codes, and can hand off to a SAML sign-in. The members share
 * loginState, isStarted, signedIn and one IO scope. The logged-in session start holds startMutex
 * until the stores are open, and logout nulls the component and resets signedIn so that the next
 * start builds a fresh one.
 */
package app.theme

import android.app.NotificationManager
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.work.WorkManager
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.auth.TokenManager
import app.channel.sync.Connection
import app.di.LoggedInComponentManager
import app.di.LoggedInEntryPoint
import app.messaging2.ChannelRepository as ChannelSyncManager
import app.filestore.LinkDataCache
import app.form.state.FormViewModel
import logging2.AppLogger
import app.media4.FileUtilsProvider
import app.media4.FirebaseProvider
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.signin.AuthProvider
import app.signin.SAMLLogin
import app.sync.ChatShortcutManager
import app.sync.ContactsSyncManager
import app.sync.InAppReviewsRepository
import app.sync.RecaptchaVerifier
import app.work.BackgroundWork
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ws.loops.app.core.LoopsActivity
import ws.loops.common.messaging.api.CacheProvider
import ws.loops.common.network.ApplicationEndpoint
import ws.loops.common.network.EmailEndpoint
import ws.loops.common.network.OnboardingEndpoint
import ws.loops.common.network.OrganizationEndpoint
import ws.loops.common.network.PhoneEndpoint
import ws.loops.common.network.SSOEndpoint
import ws.loops.common.network.TokenEndpoint
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

public class AuthManager(
    val preferences: LocalDataStore,
    val dataStore: UserPreferencesRepository,
    val storeFactory: Connection,
    val localStoreFactory: Connection,
    val loggedInComponentManager: LoggedInComponentManager,
    val contactsProvider: ContactsSyncManager,
    val tokenEndpoint: TokenEndpoint,
    val firebaseToken: TokenManager,
    val firebaseProvider: FirebaseProvider,
    val linkDataStoreProvider: LinkDataCache,
    val cacheProvider: CacheProvider,
    val organizationEndpoint: OrganizationEndpoint,
    val applicationEndpoint: ApplicationEndpoint,
    val onboardingEndpoint: OnboardingEndpoint,
    val phoneEndpoint: PhoneEndpoint,
    val emailEndpoint: EmailEndpoint,
    val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider,
    val usageProvider: OnboardingListener,
    val appShortcutProvider: ChatShortcutManager,
    val authProviderFactory: AuthProvider,
    val ssoEndpoint: SSOEndpoint,
    val inAppReviewsProvider: InAppReviewsRepository,
    val fileUtilsProvider: FileUtilsProvider,
    val recaptchaProvider: RecaptchaVerifier,
    val formsProvider: FormViewModel,
    val onboardingAuthProviderFactory: AuthProvider
) {

    /**
     * Work launched here runs apart from the caller's coroutine, so callers neither wait for it
     * nor cancel it by being cancelled.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Starts as LoggedOut. setLoginState, checkLoginStatus, verifyPhoneNumber and logout write to
     * it.
     */
    val loginState = MutableStateFlow(LoginState.LoggedOut)

    val stateMutex = Mutex()

    /**
     * Becomes true only after both stores are open and the messenger is authenticated in signOut.
     * logout sets it back to false even when stopping the listeners failed.
     */
    val isStarted = MutableStateFlow(false)

    /**
     * Serializes session starts, so two concurrent calls never run the store waits and the
     * authentication sequence side by side.
     */
    val startMutex = Mutex()

    val auth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * updateEmail writes the custom token here, but only after a successful sign-in.
     */
    val emailTokenStore = EmailTokenStore(preferences.prefs)
    var signedIn = false

    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    init {
        // Collection is switched on at construction, before any sign-in state is known.
        crashlytics.setCrashlyticsCollectionEnabled(true)
        scope.launch {
            // The collector never completes, because a StateFlow does not end. Because a StateFlow
            // conflates, a rapid run of changes may log only the last one, and setting the same
            // state again logs nothing.
            loginState.collect { AppLogger.info("login status changed to: $it") }
        }
    }

    /**
     * A signed-in Firebase user is a session; without one the launcher validates the organization first.
     */
    fun hasSession(): Boolean = auth.currentUser != null

    /**
     * Validates the organization of the stored sign-in token (validateOrganizationBlock saves the answer); fails
     * when there is no token or the backend can't be reached.
     */
    suspend fun validateOrganization(): Result<OrganizationEndpoint.ValidateResponseBody> = runCatching {
        suspendCoroutine { continuation -> scope.launch(block = validateOrganizationBlock(continuation)) }
    }

    /**
     * A clearEmail failure makes the whole result a failure and skips the claims refresh. A claims
     * refresh failure is only logged, and the result is still success.
     */
    suspend fun refreshToken(): Result<Unit> = runCatching {
        emailEndpoint.clearEmail().getOrThrow()
        val error = firebaseToken.refreshClaims().exceptionOrNull()
        if (error != null) {
            AppLogger.error("failed to refresh token", error)
        }
    }

    /**
     * Despite its name, this starts the logged-in session. The guarded block opens both stores and
     * connects the messenger with the main store's access token, and sets isStarted only after all
     * three succeed.
     */
    suspend fun signOut(
        context: Context,
        stopListeners: Boolean
    ): Result<Unit> = runCatching {
        // The main store's awaitState yields the user id passed to authenticate. Any getOrThrow
        // failure inside the lock leaves isStarted false and skips every later step, because
        // runCatching captures it as the result.
        startMutex.withLock {
            observeLoginState()
            val userId = storeFactory.awaitState(true).getOrThrow()
            localStoreFactory.awaitState(false).getOrThrow()
            loggedInComponentManager.messenger().authenticate(userId).getOrThrow()
            isStarted.update { true }
        }
        val manager = loggedInComponentManager
        // Everything from here runs after the lock is released, so it is not serialized with other
        // starts.
        manager.callManager().start()
        // restart the sync jobs of the logged in session
        val syncController = manager.syncController()
        // Each job is cancelled before it is relaunched. This keeps at most one contacts job and
        // one members job on the controller across repeated starts.
        syncController.contactsJob?.cancel()
        syncController.contactsJob = syncController.scope.launch { syncController.syncContacts() }
        syncController.membersJob?.cancel()
        syncController.membersJob = syncController.scope.launch { syncController.syncMembers() }
        scope.launch { appShortcutProvider.update(context) }
        val presenceManager = manager.presenceManager()
        presenceManager.scope.launch { presenceManager.start() }
        // A missing component makes the result a failure, but the call manager, the sync jobs, the
        // shortcut update and presence are already running by then.
        val component = manager.component
            ?: throw IllegalStateException("LoggedInComponent is out of scope")
        // The channel sync is the session's channel provider (the messenger's ChannelRepository): its
        // sync is the listening job that hands the channel store's changes on (started once).
        val channelSync = (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).channelProvider.get() as ChannelSyncManager
        channelSync.scope.launch { channelSync.startListening() }
        // These launches are fire-and-forget: their results are discarded, and launching them in
        // this order does not mean they run or finish in this order.
        scope.launch { refreshToken() }
        scope.launch { initReviewsProvider(this@AuthManager) }
        scope.launch { contactsProvider.refreshContacts() }
        scope.launch { loggedInComponentManager.channelProvider().startListening() }
        scope.launch { loggedInComponentManager.messageProvider().startListening() }
        scope.launch { BackgroundWork.schedule(context) }
        scope.launch { BackgroundWork.schedulePeriodic(context) }
        scope.launch { usageProvider.onFinished() }
        scope.launch { loggedInComponentManager.connectionMonitor().startMessageSync() }
        // Recomputes loginState from the current user and claims, with no callback.
        scope.launch { checkLoginStatus(null) }
    }

    /**
     * runBlocking holds the calling thread until initialize returns. signOut calls this while
     * holding startMutex. The logged-in component is created once per sign-in (signedIn, which
     * logout clears with the component), so a later start reuses it.
     */
    fun observeLoginState() {
        runBlocking { runOnceInitializer() }
    }


    suspend fun setLoginState(
        approved: Boolean,
        emailVerified: Boolean,
        phoneVerified: Boolean,
        onChange: (suspend (LoginState) -> Unit)?
    ) {
        // The first true flag wins. For example, approved=false, emailVerified=true and
        // phoneVerified=true gives EmailVerified, and all three false gives LoggedOut.
        when {
            approved -> {
                loginState.update { LoginState.Approved }
            }
            emailVerified -> {
                loginState.update { LoginState.EmailVerified }
            }
            phoneVerified -> {
                loginState.update { LoginState.PhoneVerified }
            }
            else -> {
                loginState.update { LoginState.LoggedOut }
            }
        }
        // The callback receives the value read back from loginState after the update.
        onChange?.invoke(loginState.value)
    }

    /** The signed-in Firebase user's display name, null when there is none. */
    fun getDisplayName(): String? = auth.currentUser?.displayName

    /**
     * The onboarding provider's account name takes precedence over the Firebase uid. The result is
     * null when neither is present.
     */
    fun getUserId(): String? {
        val providerUserId = onboardingAuthProviderFactory.currentAccount.accountName
        return providerUserId ?: auth.currentUser?.uid
    }

    suspend fun hasProfileIds(): Boolean {
        val claims = firebaseToken.getClaims(false, true)
        val error = claims.exceptionOrNull()
        if (error == null) {
            // Only the presence of the key counts, not its value. A claims failure is logged and
            // reads as false.
            return claims.getOrThrow().containsKey("profile_ids")
        }
        AppLogger.error("failed to get token claims", error)
        return false
    }

    suspend fun hasActiveProfile(): Boolean {
        // A claims failure reads as no active profile.
        val token = firebaseToken.getClaims(false, true).getOrNull() ?: return false
        if (!token.containsKey("profile_ids")) {
            // Without profile_ids, "active" must equal the Boolean true. For example, {"active":
            // true} passes, while {"active": "true"} does not.
            return token.containsKey("active") && token["active"] == true
        }
        return true
    }

    suspend fun hasEmailProvider(): Boolean {
        // The preference defaults to true, so only an explicitly stored false blocks the email
        // check.
        if (!preferences.prefs.getBoolean("allowed_to_proceed_with_email", true)) {
            return false
        }
        val tokenResult = firebaseToken.getClaims(false, true).getOrNull()
        if (tokenResult != null) {
            // Either claim is enough, even before the Firebase user is checked.
            if (tokenResult.containsKey("custom_email") || tokenResult.containsKey("platforms")) {
                return true
            }
        }
        val firebaseUser = auth.currentUser ?: return false
        // For example, a verified user with providers phone and google.com gives true, while a
        // user with only an unverified password provider gives false.
        val emailProvider = firebaseUser.providerData.firstOrNull {
            it.providerId == "password" || it.providerId == "google.com"
        }
        return emailProvider != null && firebaseUser.isEmailVerified
    }

    suspend fun logout(
        context: Context,
        stopListeners: Boolean = true,
        clearProfile: Boolean = false,
        signOutSso: Boolean = true,
        clearStores: Boolean = true,
        clearAll: Boolean = true,
        clearLocal: Boolean = true
    ): Result<Unit> = runCatching {
        // kept across the logout and written back at the end
        val savedValue = com.bumptech.glide.d_2.c ?: ""
        // Cancels all of the app's WorkManager work, including the jobs BackgroundWork scheduled
        // at session start.
        WorkManager.getInstance(context).cancelAllWork()
        // With stopListeners false, the push logout, the listener stops, the store closing and the
        // component reset are all skipped. Caches, notifications, tokens and preferences are still
        // cleared below.
        if (stopListeners) {
            if (signOutSso) {
                // A push token failure aborts logout only when clearStores is true. Otherwise it
                // is logged, and the server logout is skipped.
                val pushToken: String? = firebaseProvider.fcmToken().getOrElse {
                    AppLogger.warn("failed to get fcm token", it)
                    if (clearStores) {
                        throw it
                    }
                    null
                }
                if (pushToken != null) {
                    // The server is told to drop this push token. Its failure aborts logout only
                    // under clearStores.
                    val error = tokenEndpoint.logoutUser(pushToken).exceptionOrNull()
                    if (error != null && clearStores) {
                        throw error
                    }
                }
            }
            // The first step that throws skips the rest of this block. For example, a failing
            // syncController().stop() leaves the channel and message listeners running. The
            // failure is only logged.
            val stopResult = runCatching {
                inAppReviewsProvider.resetReviewState()
                loggedInComponentManager.connectionMonitor().job?.cancel()
                loggedInComponentManager.syncController().stop()
                loggedInComponentManager.channelProvider().stopListening()
                loggedInComponentManager.messageProvider().stopListening()
                val disconnectError = loggedInComponentManager.messenger().disconnect().exceptionOrNull()
                if (disconnectError != null) {
                    AppLogger.warn("failed to disconnect messenger", disconnectError)
                }
                loggedInComponentManager.callManager().stop()
            }
            stopResult.exceptionOrNull()?.let { AppLogger.warn("failed to stop listeners", it) }
            isStarted.update { false }
            /*close persistence*/
            storeFactory.sendRaw(null, true).exceptionOrNull()?.let {
                AppLogger.error("failed to close store factory", it)
                if (clearAll) {
                    throw it
                }
            }
            localStoreFactory.sendRaw(null, true).exceptionOrNull()?.let {
                AppLogger.error("failed to close local store factory", it)
                if (clearAll) {
                    throw it
                }
            }
            /* clear logged in profile */
            loggedInComponentManager.messenger().clearLoggedInProfile().exceptionOrNull()?.let {
                AppLogger.warn("failed to clear logged in profile", it)
            }
            // Dropping the component and resetting signedIn makes the next session start create a
            // new logged-in component.
            loggedInComponentManager.component = null
            signedIn = false
        }

        //clear caches
        val glide = Glide.get(context)
        // Glide's memory cache must be cleared on the main thread
        withContext(Dispatchers.Main) { glide.clearMemory() }
        // This runs whether or not stopListeners was set.
        cacheProvider.evictAll()
        /*reset cached files*/
        fileUtilsProvider.clearCache()
        linkDataStoreProvider.clearStore()
        // Launched and not awaited, so logout can return before the form state is cleared.
        formsProvider.scope.launch { formsProvider.clearState() }
        // This runs on the calling coroutine's dispatcher after the main-thread memory clear has
        // returned.
        glide.clearDiskCache()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
        // clearProfile is passed on as the SSO server sign-out flag. signOutFromSso logs its own
        // failure, and its Result is ignored here, so an SSO failure does not fail logout.
        if (clearLocal) {
            signOutFromSso(clearProfile)
        }

        // Drops the cached token result and claims, so claim checks no longer see the previous
        // user's values.
        firebaseToken.preferences.setTokenResult(null)
        firebaseToken.claims.update { emptyMap() }
        // Firebase sign-out errors are only logged. If auth.signOut throws, the stored Firebase uid
        // is not cleared.
        val signOutResult = runCatching {
            auth.signOut()
            dataStore.setFirebaseUid(null)
        }
        signOutResult.exceptionOrNull()?.let { AppLogger.warn("failed to sign out", it) }
        // Clears every key in the context's preferences DataStore.
        context.dataStore.edit { it.clear() }

        // Writes back the value captured at the start of logout, or "" when it was null.
        preferences.resetProfile(savedValue)
        contactsProvider.contactsState.update { emptyList() }
        metricsProvider.reset()
        appShortcutProvider.removeAll(context)
        // Reached only if no earlier step threw. On a thrown failure, loginState keeps its
        // previous value.
        loginState.update { LoginState.LoggedOut }
    }

    suspend fun reloginAfterEmailChange(activity: Context, mail: String): Result<Unit> {
        AppLogger.info("re-login after email replace")
        return runCatching {
            // Keeps the SSO push logout and the local SSO sign-out out of the flow and tolerates
            // store close failures. The listeners are still stopped by default. If logout fails,
            // updateEmail is never called.
            logout(
                activity,
                signOutSso = false,
                clearStores = false,
                clearAll = false,
                clearLocal = false
            ).getOrThrow()
            updateEmail(mail).getOrThrow()
        }
    }

    suspend fun sendPhoneVerificationCode(
        phone: String,
        shouldUpdateEmail: Boolean,
        shouldSignIn: Boolean
    ): Result<Unit> = runCatching {
        // All three prerequisites are fetched before any code is sent. Any failure aborts the
        // call, and no metric is reported.
        val installationId = firebaseProvider.installationId()
        val config = applicationEndpoint.getApplicationConfig().getOrThrow()
        val recaptchaToken = recaptchaProvider.verify().getOrThrow()
        // shouldSignIn picks the resend path (the code screen's resend passes true, the first request
        // false); shouldUpdateEmail goes out as the endpoint's voice-call flag.
        if (shouldSignIn) {
            phoneEndpoint.resendPhoneNumber(
                recaptchaToken, installationId, config.code, phone, shouldUpdateEmail, "1.0.245"
            ).getOrThrow()
        } else {
            phoneEndpoint.sendPhoneNumber(
                recaptchaToken, installationId, config.code, phone, shouldUpdateEmail, "1.0.245"
            ).getOrThrow()
        }
        // Reported only after the endpoint call succeeded.
        metricsProvider.reportMetric(AnalyticsEvent.OnboardingPhoneCodeSent)
    }

    /**
     * Cancelling the caller does not cancel the sign-in task. The coroutine resumes only when the
     * task succeeds or fails; a successful sign-in keeps its token for organization validation.
     */
    suspend fun updateEmail(email: String): Result<Unit> = suspendCoroutine { continuation ->
        auth.signInWithCustomToken(email)
            .addOnSuccessListener {
                emailTokenStore.setToken(email)
                continuation.resume(Result.success(Unit))
            }
            .addOnFailureListener { continuation.resume(Result.failure(it)) }
    }

    suspend fun signOutFromSso(signOutFromSsoServer: Boolean): Result<Unit> {
        val result = runCatching {
            // Mapping to Unit makes the result Result<Unit> whatever signOut returns. The failure
            // is both logged and returned.
            onboardingAuthProviderFactory.currentAccount.signOut(signOutFromSsoServer).getOrThrow()
            Unit
        }
        result.exceptionOrNull()?.let { AppLogger.error("failed to sign out from sso providers", it) }
        return result
    }

    suspend fun checkLoginStatus(onChange: (suspend (LoginState) -> Unit)?) {
        // With no Firebase user, the claims are never consulted.
        if (auth.currentUser == null) {
            AppLogger.info("user is not logged in")
            loginState.update { LoginState.LoggedOut }
            onChange?.invoke(loginState.value)
            return
        }
        // Both provider checks are computed up front, because every branch below passes them on.
        val hasActiveProfile = hasActiveProfile()
        val hasEmailProvider = hasEmailProvider()
        val hasPhoneProvider = auth.currentUser?.providerData?.firstOrNull { it.providerId == "phone" } != null
        if (hasActiveProfile) {
            // An active profile gives Approved regardless of the email and phone flags.
            setLoginState(true, hasEmailProvider, hasPhoneProvider, onChange)
            return
        }
        // Claims are refreshed at most once, and only when no active profile was found. If the
        // refresh fails, the state comes from the providers alone. For example, a verified email
        // gives EmailVerified.
        val refreshError = firebaseToken.refreshClaims().exceptionOrNull()
        if (refreshError != null) {
            AppLogger.error("failed to refresh token", refreshError)
            setLoginState(false, hasEmailProvider, hasPhoneProvider, onChange)
            return
        }
        // the refreshed claims may now carry the profile
        setLoginState(hasActiveProfile(), hasEmailProvider, hasPhoneProvider, onChange)
    }

    /**
     * Resumes with refreshToken's own Result. Because the refresh runs in this class's scope,
     * cancelling the caller does not stop it.
     */
    suspend fun refreshTokenInScope(): Result<Unit> = suspendCoroutine { continuation ->
        scope.launch { continuation.resume(refreshToken()) }
    }

    suspend fun verifyPhoneNumber(act: LoopsActivity, token: String, code: String): Result<String> {
        // This call sits outside runCatching, so an exception from it propagates to the caller
        // instead of becoming a failed Result.
        val installationId = firebaseProvider.installationId()
        return runCatching {
            val response = phoneEndpoint.verifyPhoneNumber(installationId, token, code).getOrThrow()
            val t = response.token
            // A non-blank token wins, and any SSO login code in the same response is ignored.
            if (t != null && t.isNotBlank()) {
                AppLogger.info("got token response, continuing..")
                loginState.update { LoginState.PhoneVerified }
                return@runCatching response.token!!
            }
            val loginCode = response.ssoLoginCode
            // A response with neither a token nor a login code becomes a failure.
            if (loginCode == null || loginCode.isBlank()) {
                throw RuntimeException("failed to verify phone number")
            }
            AppLogger.info("got sso login code response, starting saml sign in..")
            val provider = onboardingAuthProviderFactory.signInWith(app.model2.AuthProvider.SAML)
            // A null from the SAML sign-in is treated as the user cancelling.
            val samlCode = provider.signInWithOptions(SAMLLogin(act, response.ssoLoginCode!!)).getOrThrow() as String?
                ?: throw IllegalStateException("user cancelled sso sign in")
            val loginResult = ssoEndpoint.exchangeCodeForToken(samlCode).getOrThrow()
            val sessionToken = loginResult.token
            // PhoneVerified is set only after the code exchange succeeds. Any earlier failure
            // leaves loginState unchanged.
            loginState.update { LoginState.PhoneVerified }
            sessionToken
        }
    }

}
