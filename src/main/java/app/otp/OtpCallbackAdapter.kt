/*
 * Turns a view model plus a kind number into a one-argument OTP callback. Kinds 1 and 2 bind a
 * phone OTP view model, and kind 0 or any other binds an email one. The method name and descriptor
 * are picked by the same kind. At invoke time, kinds 0 and 1 treat the argument as a String and go
 * to onOtpReceived. Every other kind treats it as a Boolean resend choice.
 */
package app.otp

import analytics2.AnalyticsTracker
import app.common.AppUtils
import app.jobs.Dispatchers
import app.lifecycle.ViewModelScopes
import app.metrics.AnalyticsEvent
import app.onboarding.otp.EmailOtpSubmitCoroutine
import app.onboarding.otp.PhoneOtpResendCoroutine
import app.onboarding.otp.PhoneOtpResendTimer
import app.onboarding3.OnboardingBaseViewModel
import java.util.regex.Pattern
import kotlin.jvm.internal.n_2
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel
import ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel

/** Single-argument OTP callbacks bound to an email or phone OTP view model, selected by [kind]. */
class OtpCallbackAdapter(viewModel: OnboardingBaseViewModel, val kind: Int) : n_2(
    1,
    viewModel,
    if (kind == 1 || kind == 2) PhoneOtpViewModel::class.java else EmailOtpViewModel::class.java,
    when (kind) {
        1 -> "onSmsReceived"
        2 -> "onCodeResend"
        else -> "onOtpCodeChanged"
    },
    when (kind) {
        // (Ljava/lang/String;)V takes one String and (Z)V takes one boolean, matching the casts
        // made in invoke.
        1 -> "onSmsReceived(Ljava/lang/String;)V"
        2 -> "onCodeResend(Z)V"
        else -> "onOtpCodeChanged(Ljava/lang/String;)V"
    },
    0
), Function1<Any?, Any?> {

    fun onOtpReceived(s: String) {
        when (kind) {
            0 -> {
                val viewModel = receiver as EmailOtpViewModel
                // Stores the typed code and then clears any error, each by retrying compareAndSet
                // until the new value lands.
                do {
                    val codeFlow = viewModel.otpCode
                    val current = codeFlow.value
                } while (!codeFlow.compareAndSet(current, s))
                do {
                    val errorFlow = viewModel.otpError
                    val currentError = errorFlow.value
                } while (!errorFlow.compareAndSet(currentError, null))
                // A complete code is submitted right away.
                if (s.length == 6) {
                    // Length counts characters. "12345" only updates the field, while "123456"
                    // also reports a manual-fill metric, sets isLoading and launches the submit on
                    // the IO dispatcher.
                    val metrics = viewModel.metrics
                    if (viewModel.isEmailReplacement) {
                        (metrics as AnalyticsTracker).reportMetric(AnalyticsEvent.EmailReplacementEmailOtpManualFill, null)
                    } else {
                        (metrics as AnalyticsTracker).reportMetric(AnalyticsEvent.OnboardingEmailOtpManualFill, null)
                    }
                    do {
                        val loadingFlow = viewModel.isLoading
                        val currentLoading = loadingFlow.value
                    } while (!loadingFlow.compareAndSet(currentLoading, true))
                    val scope = ViewModelScopes.scopeOf(viewModel)
                    AppUtils.launch(scope, Dispatchers.IO, null, EmailOtpSubmitCoroutine(viewModel, null), 2)
                }
            }
            else -> {
                // Listening for SMS is switched off first, so it stops even when the message holds
                // no code.
                val viewModel = receiver as PhoneOtpViewModel
                do {
                    val smsFlow = viewModel.isListeningForSms
                    val current = smsFlow.value
                } while (!smsFlow.compareAndSet(current, false))
                // Takes the first six-digit code found in the SMS.
                val matcher = Pattern.compile("\\d{6}").matcher(s)
                // The pattern is not anchored, so "Code 1234567" yields "123456". A message with
                // no run of six digits matches nothing, and no verification runs.
                if (matcher.find()) {
                    val code = matcher.group(0)
                    if (code != null) {
                        viewModel.verifyCode(code, true)
                    }
                }
            }
        }
    }

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0, 1 -> {
                onOtpReceived(value as String)
                Unit
            }
            else -> {
                // true reports the request-call metric and false the resend metric; the same flag
                // is then passed on to the resend coroutine.
                val booleanValue = value as Boolean
                val viewModel = receiver as PhoneOtpViewModel
                val metrics = viewModel.metrics
                if (booleanValue) {
                    (metrics as AnalyticsTracker).reportMetric(AnalyticsEvent.OnboardingPhoneOtpRequestCallClicked, null)
                } else {
                    (metrics as AnalyticsTracker).reportMetric(AnalyticsEvent.OnboardingPhoneOtpResendClicked, null)
                }
                val timer = viewModel.resendTimer
                // Any existing timer is cancelled before the new one replaces it in resendTimer,
                // rather than just being dropped from the field.
                if (timer != null) {
                    timer.cancel()
                }
                viewModel.resendTimer = PhoneOtpResendTimer(viewModel).start()
                val scope = ViewModelScopes.scopeOf(viewModel)
                AppUtils.launch(scope, Dispatchers.DEFAULT, null, PhoneOtpResendCoroutine(viewModel, booleanValue, null), 2)
                Unit
            }
        }
    }
}
