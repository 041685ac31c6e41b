/*
 * Runs the email one-time-code screen for two flows, first onboarding and then replacing an
 * account's email, chosen by a flag read from the saved navigation arguments. Each keystroke goes
 * through onOtpCodeChanged, which submits a complete six-digit code on the IO dispatcher.
 * Onboarding then calls verifyCode, which asks the server whether this email may proceed through
 * checkIfAllowedToProceed. Replacement uses replaceEmail, which deactivates the shared connection
 * while the email changes. A resend countdown starts at creation and is cancelled when the view
 * model is cleared.
 */
package ws.loops.app.viewModel.onboarding.otp

import app.theme.AuthManager
import app.theme.LocalDataStore
import app.theme.LoginState
import app.theme.UserPreferencesRepository
import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.signin.AuthProvider as AuthProviderFactory
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding.otp.EmailOtpSubmitCoroutine
import app.onboarding3.OnboardingDependencies
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import app.model2.AuthProvider as AuthProviderType
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.navigation.EmailOtpDestination
import destinations.GoodbyeScreenDestination as GoodbyeDestination
import destinations.SyncScreenDestination as SyncDestination
import app.sync.OrganizationRepository
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import routing.navigateAndClearStack
import app.channel.sync.Connection
import app.media2.ClockProvider
import ws.loops.app.R
import ws.loops.common.network.EmailEndpoint
import ws.loops.common.network.EmailStatusType
import ws.loops.common.network.InviteEndpoint
import ws.loops.common.network.OnboardingEndpoint

@HiltViewModel
class EmailOtpViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val identity: AuthManager,
    val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider,
    private val dataStore: UserPreferencesRepository,
    private val usageProvider: OnboardingListener,
    val authProviderFactory: AuthProviderFactory,
    private val storeFactory: Provider<Connection>,
    private val countDownTimerProvider: ClockProvider,
    private val availableOrganizationsProvider: OrganizationRepository,
    private val onboardingEndpoint: OnboardingEndpoint,
    private val inviteEndpoint: InviteEndpoint,
    private val preferences: LocalDataStore,
    interfaceProvider: OnboardingDependencies
) : OnboardingBaseViewModel(
    interfaceProvider
) {

    /**
     * Both this flag and email parse the same destination arguments from savedStateHandle, so they
     * are fixed for the view model's lifetime.
     */
    val isReplacement = EmailOtpDestination.fromSavedStateHandle(savedStateHandle).isEmailReplacementMode
    val email = EmailOtpDestination.fromSavedStateHandle(savedStateHandle).email

    val emailInput = MutableStateFlow("")
    val isEnabled = MutableStateFlow(true)
    val errorMessage = MutableStateFlow<String?>(null)
    /**
     * Starts at 59 to match the value startCountdown resets to, so the screen shows a full
     * countdown before the first tick.
     */
    val resendSeconds = MutableStateFlow(59L)

    private var countdownTimer: CountDownTimer? = null

    init {
        // Replacement mode only reports a metric; onboarding also notifies the onboarding listener
        // that this step was shown.
        if (isReplacement) {
            metricsProvider.reportMetric(AnalyticsEvent.EmailReplacementEmailOtpScreenEntered, null)
        } else {
            metricsProvider.reportMetric(AnalyticsEvent.OnboardingEmailOtpScreenEntered, null)
            usageProvider.onStepShown(AnalyticsEvent.OnboardingEmailOtpScreenEntered)
        }
        startCountdown()
    }

    /**
     * The sign-in check runs first, so a wrong code throws there and nothing after it runs; every
     * thrown error ends in onFailure, which clears loading.
     */
    internal suspend fun verifyCode(): Result<Unit> = runCatching {
        val emailProvider = authProviderFactory.signInWith(AuthProviderType.Email)
        emailProvider.updateEvent(email, emailInput.value).getOrThrow()
        // A refusal yields a successful Result, not a failure. The login state stays unchanged,
        // and checkIfAllowedToProceed has already set the error and button states.
        if (!checkIfAllowedToProceed().getOrThrow()) return@runCatching

        identity.loginState.update {
            LoginState.EmailVerified
        }

        dataStore.setOnboardingEmail(email)
        metricsProvider.reportMetric(AnalyticsEvent.OnboardingEmailVerificationCompleted, null)
        usageProvider.onStepShown(AnalyticsEvent.OnboardingEmailVerificationCompleted)

        // A failure to fetch organizations is only logged and does not fail the verification.
        val orgsResult = availableOrganizationsProvider.fetchAvailableOrganizations()
        orgsResult.exceptionOrNull()?.let {
            AppLogger.error("failed to get available organizations", it)
        }

        val onVerified: suspend () -> Unit = {
            isLoading.value = false
        }
        var verifiedJob: Job? = null
        // Loading is cleared from a coroutine on the Default dispatcher; the job reference is
        // reset in finally once that block ends.
        verifiedJob = viewModelScope.launch(dispatcherProvider.Default) {
            try {
                onVerified()
            } finally {
                verifiedJob = null
            }
        }
    }.onFailure {
        isLoading.value = false
        metricsProvider.reportError(AnalyticsEvent.OnboardingEmailOtpError, "validation failed")
    }

    // The store stays inactive while the email is being replaced.
    internal suspend fun replaceEmail(): Result<Unit> = runCatching {
        val emailProvider = authProviderFactory.signInWith(AuthProviderType.Email)
        storeFactory.get().setActive(false)
        val currentProvider = authProviderFactory.getCurrentAccount()
        // The response is cast to the replace response; if the cast fails, the exception is caught
        // and onFailure reactivates the store.
        val response = emailProvider.createMeeting(email, emailInput.value).getOrThrow() as EmailEndpoint.EmailReplaceResponse
        // Only an account that reports a scope gets syncCalendars(true). Its failure is logged and
        // does not stop the replacement.
        if (currentProvider.hasScope()) {
            val result = currentProvider.syncCalendars(true)
            result.exceptionOrNull()?.let { AppLogger.error("failed to sign out from registered auth provider ${currentProvider.type}", it) }
        }

        // The archived path returns without calling setActive(true), so the store stays inactive
        // on the way to the goodbye screen.
        if (response.emailStatus == EmailStatusType.Archived) {
            metricsProvider.reportMetric(AnalyticsEvent.EmailReplacementEmailOtpChangedToArchived, null)
            navigator.navigateAndThen(
                GoodbyeDestination.buildRoute(), null
            )
            return@runCatching
        }

        // A non-empty token means the session must be renewed before reactivating the store and
        // going to sync; an empty token skips relogin and clears the back stack to the bottom bar
        // screen.
        if (response.token.isNotEmpty()) {
            identity.reloginAfterEmailChange(context, response.token).getOrThrow()
            storeFactory.get().setActive(true)
            metricsProvider.reportMetric(AnalyticsEvent.EmailReplacementEmailOtpCompleted, null)

            navigator.navigateAndThen(
                SyncDestination.buildRoute(), null
            )
        } else {
            storeFactory.get().setActive(true)
            metricsProvider.reportMetric(AnalyticsEvent.EmailReplacementEmailOtpCompleted, null)
            navigator.navigateAndClearStack("bottom_bar_screen")
        }
    }.onFailure {
        metricsProvider.reportError(AnalyticsEvent.EmailReplacementEmailOtpError, "validation failed")
        // Reactivating here keeps a failed replacement from leaving the connection switched off.
        storeFactory.get().setActive(true)
    }

    /**
     * It returns true only when the server allows the email. A network failure returns a failure
     * Result, while a refusal returns false after updating the UI state.
     */
    suspend fun checkIfAllowedToProceed(): Result<Boolean> {
        fun showError(message: String) {
            isLoading.value = false
            errorMessage.value = message
            showErrorDialog(
                title = getStringResource(R.string.onboarding_not_allowed_to_proceed_title),
                text = message
            )
        }
        return runCatching {
            val isAllowedToProceedResult = onboardingEndpoint.isAllowedToProceed()
            isAllowedToProceedResult.exceptionOrNull()?.let {
                AppLogger.error("failed to check if user is allowed to proceed", it)
                preferences.setAllowedToProceedWithEmail(false)
                // runCatching is inline, so this return leaves checkIfAllowedToProceed directly
                // with the endpoint's failure. The stored flag has already been set to false.
                return Result.failure(it)
            }
            val isAllowedToProceed = isAllowedToProceedResult.getOrThrow()

            preferences.setAllowedToProceedWithEmail(isAllowedToProceed.isAllowed)
            if (isAllowedToProceed.isAllowed) {
                // A null code of conduct is saved as an empty string.
                dataStore.setOnboardingCodeOfConduct(isAllowedToProceed.codeOfConduct.orEmpty())
                return@runCatching true
            }

            // A refusal that is neither SSO-only nor wrong-domain gets the generic dialog through
            // showError. The two known cases below set the field error and buttons without a
            // dialog.
            if (!isAllowedToProceed.isSsoOnly && !isAllowedToProceed.isWrongDomain) {
                AppLogger.info("unexpected response: $isAllowedToProceed")
                showError(getStringResource(R.string.onboarding_not_allowed_to_proceed_message))
                return@runCatching false
            }

            AppLogger.info("user not allowed to proceed, ssoOnly: ${isAllowedToProceed.isSsoOnly}, wrongDomain: ${isAllowedToProceed.isWrongDomain}")
            isLoading.value = false
            errorMessage.value = getStringResource(R.string.onboarding_not_allowed_to_proceed_message)
            // The button flags only become true when a list is present and holds the name. For
            // example, supportedAuthPlatforms ["google"] with null ssoPlatforms enables next and
            // disables back and skip.
            isNextEnabled.value = isAllowedToProceed.supportedAuthPlatforms?.contains("google") == true
            isBackEnabled.value =
                isAllowedToProceed.supportedAuthPlatforms?.contains("microsoft") == true
            isSkipEnabled.value = isAllowedToProceed.ssoPlatforms?.isNotEmpty() == true
            // A wrong domain marks the input as erroneous; an SSO-only refusal sets the submitting
            // flag instead.
            if (isAllowedToProceed.isWrongDomain) {
                isInputError.value = true
            } else {
                isSubmitting.value = true
            }
            false
        }
    }

    fun startCountdown() {
        // The previous timer is cancelled first, so a restart never leaves two timers counting
        // down the same value, and the count starts over.
        countdownTimer?.cancel()
        resendSeconds.value = 59L

        countdownTimer = countDownTimerProvider.create(
            onTick = {
                if (resendSeconds.value > 0) {
                    resendSeconds.value = resendSeconds.value - 1
                }
            },
            onFinish = {
                resendSeconds.value = 0L
            }
        ).start()
    }

    /**
     * A typed code replaces the last one and clears its error; a full six-digit code is submitted at once
     * (EmailOtpSubmitCoroutine), and once the email is verified the onboarding goes on; a refused code shows its error
     * and stays (the login state may still say verified from the email before a restart).
     */
    fun onOtpCodeChanged(code: String) {
        emailInput.update { code }
        errorMessage.update { null }
        // A partial code such as "12345" only updates the input and clears the error; nothing is
        // submitted.
        if (code.length != 6) return
        metricsProvider.reportMetric(
            if (isReplacement) AnalyticsEvent.EmailReplacementEmailOtpManualFill else AnalyticsEvent.OnboardingEmailOtpManualFill,
            null
        )
        isLoading.update { true }
        viewModelScope.launch(dispatcherProvider.io) {
            EmailOtpSubmitCoroutine(this@EmailOtpViewModel)()
            // Navigation happens only in onboarding mode, with no error and a verified login
            // state; in replacement mode nothing is navigated here.
            if (!isReplacement && errorMessage.value == null && identity.loginState.value == LoginState.EmailVerified) navigateNext()
        }
    }

    /** The step after a verified email: where the stored onboarding state resumes. */
    suspend fun navigateNext() = resolveStartDestination()

    /**
     * Delegates to the base class's log-sending action.
     */
    fun onSendLogsAction() = sendLogsViaEmail()

    override fun onCleared() {
        // Cancelling the timer here stops its callbacks from changing resendSeconds after the view
        // model is gone.
        countdownTimer?.cancel()
        super.onCleared()
    }
}
