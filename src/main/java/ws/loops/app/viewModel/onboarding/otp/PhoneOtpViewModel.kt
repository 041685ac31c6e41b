/*
 * Drives the code verification step for the phone number passed in saved state. It exposes the
 * typed code, the error and the countdown seconds as state flows for the screen. A six-character
 * code triggers startVerification, which sets the base's loading flag, clears the error and runs
 * PhoneOtpSubmitCoroutine with this view model on the main dispatcher. A resend restarts
 * PhoneOtpResendTimer and runs PhoneOtpResendCoroutine on the default dispatcher. The running
 * timer is held in resendCountdownTimer, so each restart and onCleared can cancel the previous
 * one.
 */
package ws.loops.app.viewModel.onboarding.otp

import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.media2.PhoneNumberChecker
import app.onboarding.otp.PhoneOtpResendCoroutine
import app.onboarding.otp.PhoneOtpResendTimer
import app.onboarding.otp.PhoneOtpSubmitCoroutine
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import app.theme.AuthManager
import app.theme.LocalDataStore
import app.theme.UserPreferencesRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import kotlinx.coroutines.flow.MutableStateFlow

class PhoneOtpViewModel(
    state: SavedStateHandle,
    val identity: AuthManager,
    private val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider,
    val dataStore: UserPreferencesRepository,
    private val preferences: LocalDataStore,
    val usageProvider: OnboardingListener,
    phoneNumberFormatter: PhoneNumberChecker,
    interfaceProvider: OnboardingDependencies
): OnboardingBaseViewModel(interfaceProvider) {

    /**
     * requireNotNull throws IllegalArgumentException when the navigation argument is absent, so
     * the view model cannot be built without a number.
     */
    val storedPhone: String = requireNotNull(state.get<String>("phoneNumber")) { "'phoneNumber' argument is mandatory" }
    /**
     * When formatNational returns null, the title shows the stored number unchanged.
     */
    val title = phoneNumberFormatter.formatNational(storedPhone) ?: storedPhone

    val code = MutableStateFlow("")
    val isEnabled = MutableStateFlow(true)
    val error = MutableStateFlow<String?>(null)
    val secondsLeft = MutableStateFlow(10L)
    var resendCountdownTimer: CountDownTimer? = null

    init {
        val event = AnalyticsEvent.OnboardingPhoneOtpScreenEntered
        metricsProvider.reportMetric(event, null)
        usageProvider.onStepShown(event)

        resendCountdownTimer?.cancel()
        resendCountdownTimer = PhoneOtpResendTimer(this).apply { start() }
    }

    fun onCodeChanged(code: String, isAutoFill: Boolean) {
        // Compare-and-set until the new value is stored
        do {
            val previousCode = this.code.value
        } while (!this.code.compareAndSet(previousCode, code))
        // Each edit clears the error, so a message from the previous attempt disappears as soon as
        // the user types.
        do {
            val previousError = error.value
        } while (!error.compareAndSet(previousError, null))

        // Only an exact length of 6 verifies. Five characters keep waiting, and a pasted
        // seven-character string never verifies. Autofill counts as automatic, because isManual is
        // the inverse of isAutoFill.
        if (code.length == 6) {
            startVerification(!isAutoFill)
        }
    }

    /**
     * isManual only chooses which metric is reported; the verification that follows is the same
     * either way.
     */
    fun startVerification(isManual: Boolean) {
        val event = when (isManual) {
            true -> AnalyticsEvent.OnboardingPhoneOtpManualFill
            false -> AnalyticsEvent.OnboardingPhoneOtpAutoFill
        }
        metricsProvider.reportMetric(event, null)

        do {
            val wasLoading = isLoading.value
        } while (!isLoading.compareAndSet(wasLoading, true))
        do {
            val previousError = error.value
        } while (!error.compareAndSet(previousError, null))
        viewModelScope.launch(dispatcherProvider.main) { PhoneOtpSubmitCoroutine(this@PhoneOtpViewModel)() }
    }

    fun onSendLogsAction() = sendLogsViaEmail()

    /** The code step's resend link: the code is sent again (by a call when [isCall]) and the countdown starts over. */
    fun onCodeResend(isCall: Boolean) {
        metricsProvider.reportMetric(
            if (isCall) AnalyticsEvent.OnboardingPhoneOtpRequestCallClicked else AnalyticsEvent.OnboardingPhoneOtpResendClicked, null
        )
        // The old timer is cancelled before it is replaced, so two countdowns never tick at once.
        resendCountdownTimer?.cancel()
        resendCountdownTimer = PhoneOtpResendTimer(this).apply { start() }
        viewModelScope.launch(dispatcherProvider.default) { PhoneOtpResendCoroutine(this@PhoneOtpViewModel, isCall)() }
    }

    /**
     * Cancelling and dropping the timer stops it from calling into this view model after the view
     * model is cleared.
     */
    override fun onCleared() {
        resendCountdownTimer?.cancel()
        resendCountdownTimer = null
        super.onCleared()
    }
}
