/*
 * Re-runs Google or Microsoft sign-in and checks that the signed-in account matches the expected
 * email. reconnect builds sign-in options for each provider and, for Google, mirrors the
 * provider's intent flow into stateFlow while sign-in runs. After sign-in it checks permissions,
 * refreshes the contacts' auth providers and reports a metric. The result is true on success,
 * false when sign-in returns no email, and a failure for any error thrown inside runCatching.
 */
package app.sync

import app.auth.DispatcherProvider
import app.entities.AuthProviderType
import app.model2.PublicUserProfile
import analytics.AnalyticsEvent
import app.model2.AuthProvider as AuthProvider2
import metrics.MetricsProvider
import app.signin.AuthProvider
import app.signin.IntentHolder
import app.signin.MicrosoftSignIn
import app.signin.SignInOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger

class SsoReconnector(
    private val metricsProvider: MetricsProvider,
    private val authProviderFactory: AuthProvider,
    private val contactsProvider: ContactsSyncManager,
    private val activityProvider: ActivityProvider,
    dispatcherProvider: DispatcherProvider,
) {
    /**
     * Non-null only during a Google sign-in, where it holds the latest IntentHolder the provider
     * emitted. It is reset to null when the sign-in call returns or throws.
     */
    val stateFlow = MutableStateFlow<IntentHolder?>(null)
    private val scope = CoroutineScope(dispatcherProvider.io)

    /** Reconnects the channel list's provider for the signed-in profile. */
    suspend fun reconnect(authProviderType: AuthProviderType, profile: PublicUserProfile?): Result<Boolean> =
        reconnect(authProviderType.provider, profile?.email)

    suspend fun reconnect(
        authProvider: AuthProvider2,
        email: String?,
        askForInstantMeetingScope: Boolean = false,
        askForCalendarEventsScope: Boolean = false,
    ): Result<Boolean> {
        // Called outside runCatching, so an exception here reaches the caller instead of becoming
        // a failed Result.
        val authProviderApi = authProviderFactory.signInWith(authProvider)
        return runCatching {
            // A missing activity throws and so becomes a failed Result, with the error metric
            // reported.
            val activity = activityProvider.activity ?: throw IllegalStateException("activity is null")
            val signInOptions =
                when (authProvider) {
                    AuthProvider2.Google ->
                        // Java constructor: signOutExistingAccount, askForInstantMeetingScope,
                        // askForCalendarEventsScope.
                        SignInOptions(false, askForInstantMeetingScope, askForCalendarEventsScope)
                    // Passes the expected email as the user name hint, or an empty string when it
                    // is null.
                    AuthProvider2.Microsoft ->
                        MicrosoftSignIn(
                            activity = activity,
                            userNameHint = email ?: "",
                            askForCalendarEventsScope = askForCalendarEventsScope,
                            askForInstantMeetingScope = askForInstantMeetingScope,
                        )
                    else -> throw IllegalArgumentException("unexpected type $authProvider")
                }
            val handleNewToken =
                if (authProvider == AuthProvider2.Google) {
                    // Forwards each emitted intent into stateFlow for the duration of the sign-in
                    // call.
                    scope.launch {
                        authProviderApi.getStateFlow().collect { intent -> stateFlow.update { intent as IntentHolder? } }
                    }
                } else {
                    null
                }
            val signInWithResult = try {
                authProviderApi.signInWithOptions(signInOptions)
            } finally {
                // The finally block stops the collector and clears stateFlow even when sign-in
                // throws, so no stale intent is left behind.
                handleNewToken?.cancel(null)
                stateFlow.update { null }
            }
            // A failed sign-in Result is rethrown here. A null email counts as a cancel, which
            // returns false without reporting any metric.
            val signedInEmail = signInWithResult.getOrThrow() as String?
            if (signedInEmail == null) {
                AppLogger.debug("sign in cancelled")
                return@runCatching false
            }
            if (email?.lowercase() != signedInEmail.lowercase()) {
                throw InvalidSyncStateException("current email $email is not the same as signed in email $signedInEmail")
            }
            // A permission check failure is rethrown and fails the reconnect.
            authProviderApi.checkPermissions(false).getOrThrow()
            // A contacts refresh failure is only logged and does not fail the reconnect.
            val refreshResult = contactsProvider.refreshAuthProviders()
            refreshResult.exceptionOrNull()?.let { e ->
                AppLogger.warn("failed to update contacts", e)
            }
            metricsProvider.reportMetric(AnalyticsEvent.SSOReconnectCompleted, null)
            true
        }.onFailure {
            // Reports the error metric and logs it; the failure is still returned to the caller.
            metricsProvider.reportError(AnalyticsEvent.SSOReconnectError, "Failed to connect with ${authProvider}")
            AppLogger.error("failed to connect with ${authProvider}", it)
        }
    }
}
