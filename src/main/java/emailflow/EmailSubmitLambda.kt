/*
 * Signs the user in with the provider fixed at construction and routes the outcome into the shared
 * EmailViewModel state. Options are built per provider, and for Google a child coroutine on the
 * given scope forwards the connector's state flow to an ActionDispatcher while sign-in runs. A
 * returned email is saved, then SAML asks whether the user may proceed before connecting, while
 * Google and Microsoft go through the personal-email check. A null email counts as user
 * cancellation, and thrown failures pick a dialog, an inline message or the Retry step by
 * exception type.
 */
package emailflow

import app.model2.AuthProvider
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import api.ApiException
import app.dispatch3.ActionDispatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import app.sync.MessageRelay
import app.signin.AuthConfigException
import app.signin.InvalidSignInStateException
import app.signin.MicrosoftSignIn
import app.signin.SamlOnboardingSignIn
import app.signin.SignInOptions
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.email.EmailViewModel

class EmailSubmitLambda(
    private val viewModel: EmailViewModel,
    private val type: AuthProvider,
    private val email: String?,
) {
    /**
     * Runs sign-in for the given provider and routes the result. Every Throwable except
     * cancellation is caught below, so failures end in UI state and are never rethrown.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Declared outside the try so the catch can also stop the Google collector when sign-in
        // throws.
        var job: Job? = null
        try {
            // A missing activity throws here and lands in the generic branch below, so the step
            // becomes Retry unless it is SamlLogin.
            val activityOrNull =
                (viewModel.activityProvider as MessageRelay).activity
                    ?: throw IllegalStateException("activity is null")
            val connector = viewModel.authProviderFactory.create(type)

            // For Google, the connector's state flow is collected while sign-in runs.
            val params =
                when (type) {
                    AuthProvider.Google -> {
                        job =
                            scope.launch {
                                connector.getStateFlow().collect(ActionDispatcher(viewModel, 25))
                            }
                        SignInOptions(true, false, false)
                    }
                    AuthProvider.Microsoft -> {
                        // With isEmailReplacement false this gives cacheFresh = false and usePKCE
                        // = true. When it is true, these become true and false.
                        val isEmailReplacement = viewModel.isEmailReplacement
                        MicrosoftSignIn(
                            activity = activityOrNull,
                            cacheFresh = isEmailReplacement,
                            usePKCE = !isEmailReplacement,
                        )
                    }
                    AuthProvider.SAML -> {
                        // This local holds the negated flag, so requestPKCE is true only when this
                        // is not an email replacement.
                        val isEmailReplacement = viewModel.isEmailReplacement.not()
                        SamlOnboardingSignIn(
                            activity = activityOrNull,
                            email = email ?: "",
                            requestPKCE = isEmailReplacement,
                        )
                    }
                    else -> throw IllegalArgumentException("unexpected type $type")
                }

            val result = connector.signInWithOptions(params)
            // The collector stops as soon as sign-in returns, before the result is unwrapped, so
            // it stops on both success and failure results.
            job?.cancel()
            viewModel.connectionError.update { null }

            // A failed result is rethrown here and handled by the catch below.
            val selectedEmail = result.getOrThrow()
            if (selectedEmail != null) {
                viewModel.savedState.set("emailSelectedEmail", selectedEmail)

                when (type) {
                    AuthProvider.SAML -> {
                        // A failed check throws into the catch. A false result only logs a warning
                        // and leaves the loading and selection state as they are.
                        if (viewModel.checkUserAllowedToProceed().getOrThrow()) {
                            viewModel.connectAccount(type, selectedEmail)
                        } else {
                            AppLogger.warn("User not allowed to proceed")
                        }
                    }
                    else -> {
                        // Only Google and Microsoft reach this branch, because other non-SAML
                        // providers already threw when the options were built.
                        viewModel.checkPersonalEmail(
                            selectedEmail,
                            AtomCollectAction(viewModel, type, selectedEmail, null),
                            VerifyEmailWork(viewModel, type, null),
                        )
                    }
                }
            } else {
                // No email back from sign-in: report it as cancelled by the user.
                if (params is SignInOptions) {
                    // Only Google builds SignInOptions, so a cancelled SAML sign-in reports no
                    // metric.
                    viewModel
                        .metrics
                        .reportMetric(
                            AnalyticsEvent.ConnectSSOGeneralGoogleError,
                            mapOf(AnalyticsParam.Custom to "user cancelled"),
                        )
                } else if (params is MicrosoftSignIn) {
                    viewModel
                        .metrics
                        .reportMetric(
                            AnalyticsEvent.ConnectSSOGeneralMicrosoftError,
                            mapOf(AnalyticsParam.Custom to "user cancelled"),
                        )
                }

                // A SamlLogin step is left unchanged; any other step becomes Retry.
                if (viewModel.onboardingStep.value != OnboardingStep.SamlLogin) {
                    viewModel.onboardingStep.update { OnboardingStep.Retry }
                }

                viewModel.selectedConnectionType.update { null }
                viewModel.isLoading2.update { false }
            }
        } catch (t: Throwable) {
            // The collector is cancelled before cancellation is rethrown, so it never outlives a
            // failed or cancelled sign-in.
            job?.cancel()
            if (t is CancellationException) throw t
            viewModel.selectedConnectionType.update { null }
            viewModel.isLoading2.update { false }
            val msg = "Failed to connect with $type"
            viewModel.metrics.reportError(viewModel.errorEvent(), msg)

            // An AuthConfigException gets the SAML config dialog only during SamlLogin. On any
            // other step it falls through to the generic branch.
            if (
                viewModel.onboardingStep.value == OnboardingStep.SamlLogin &&
                    t is AuthConfigException
            ) {
                viewModel.showErrorDialog(
                    viewModel.getStringResource(R.string.error_uh_oh),
                    viewModel.getStringResource(R.string.saml_config_error),
                )
            } else if (t is InvalidSignInStateException) {
                viewModel.showErrorDialog(
                    viewModel.getStringResource(R.string.error_uh_oh),
                    viewModel.getStringResource(R.string.onboarding_invalid_sign_in_state),
                )
            } else if (t is ApiException && t.code == 470) {
                viewModel.errorMessage.update {
                    viewModel.context.getString(R.string.error_personal_email_rejected)
                }
            } else {
                if (viewModel.onboardingStep.value != OnboardingStep.SamlLogin) {
                    viewModel.onboardingStep.update { OnboardingStep.Retry }
                }
            }
            // Every non-cancellation failure is logged here, after the UI state has been updated.
            AppLogger.error(msg, t)
        }
    }
}
