/*
 * Turns a view model plus a kind number into one parameterless OTP screen action. The constructor
 * hands the superclass arity 0, the view model as receiver, and a view-model class: phone for
 * kinds 5 and 6, email otherwise. It also passes a method name and descriptor chosen by the same
 * kind. Calling invoke runs onAction, which switches on kind again and casts the receiver to that
 * class. The class choice and the branches must therefore stay in step, or the cast throws
 * ClassCastException.
 */
package app.otp

import analytics2.AnalyticsTracker
import app.common.AppUtils
import app.jobs.Dispatchers
import app.lifecycle.ViewModelScopes
import app.metrics.AnalyticsEvent
import app.navigation.BottomBarRoute
import app.onboarding.otp.CancelInviteCoroutine
import app.onboarding.otp.RefreshOtpCoroutine
import app.onboarding3.OnboardingBaseViewModel
import app.sync.MessageRelay
import kotlin.jvm.internal.n_2
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel
import ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel

/** No-argument OTP screen actions bound to an email or phone OTP view model, selected by [kind]. */
class OtpActionAdapter(viewModel: OnboardingBaseViewModel, val kind: Int) : n_2(
    0,
    viewModel,
    if (kind == 5 || kind == 6) PhoneOtpViewModel::class.java else EmailOtpViewModel::class.java,
    when (kind) {
        /**
         * Kinds 2 and 6 share a name but point at different view-model classes. Any kind outside 1
         * to 6, including 0, maps to onBackClicked.
         */
        1 -> "onOpenEmailAppClicked"
        2 -> "onSendLogsAction"
        3 -> "onSignInWithDifferentEmail"
        4 -> "onDismissSSOOnlyDialog"
        5 -> "goToPreviousScreen"
        6 -> "onSendLogsAction"
        else -> "onBackClicked"
    },
    when (kind) {
        // Each descriptor must match the name chosen in the same branch above; ()V means no
        // parameters and no return value.
        1 -> "onOpenEmailAppClicked()V"
        2 -> "onSendLogsAction()V"
        3 -> "onSignInWithDifferentEmail()V"
        4 -> "onDismissSSOOnlyDialog()V"
        5 -> "goToPreviousScreen()V"
        6 -> "onSendLogsAction()V"
        else -> "onBackClicked()V"
    },
    0
), Function0<Any?> {

    fun onAction() {
        when (kind) {
            0 -> {
                val viewModel = receiver as EmailOtpViewModel
                // Kind 0 is the back action. An email replacement flow shows a dialog whose
                // confirm callback wraps this view model; any other flow just goes back.
                if (viewModel.isEmailReplacement) {
                    val route = BottomBarRoute.INSTANCE
                    val onConfirm = VideoCallScreen(viewModel, 1)
                    viewModel.dialogs.show(route, onConfirm)
                } else {
                    viewModel.goToPreviousScreen()
                }
            }
            1 -> {
                val viewModel = receiver as EmailOtpViewModel
                val metrics = viewModel.metrics
                // The metric is picked by flow, and the activity lookup runs either way; with no
                // activity, nothing more happens.
                if (viewModel.isEmailReplacement) {
                    (metrics as AnalyticsTracker).reportMetric(AnalyticsEvent.EmailReplacementEmailOtpOpenEmailAppClicked, null)
                } else {
                    (metrics as AnalyticsTracker).reportMetric(AnalyticsEvent.OnboardingEmailOtpOpenEmailAppClicked, null)
                }
                val activity = (viewModel.activityProvider as MessageRelay).activity
                if (activity != null) {
                    com.bumptech.glide.d_2.y0(activity)
                }
            }
            2 -> (receiver as EmailOtpViewModel).onSendLogsAction()
            3 -> {
                val viewModel = receiver as EmailOtpViewModel
                (viewModel.metrics as AnalyticsTracker).reportMetric(AnalyticsEvent.OnboardingEmailOtpJoinDifferentWorkspaceClicked, null)
                // Reads the flow value and retries compareAndSet until it lands, so isLoading is
                // already true when the cancel-invite coroutine is launched.
                do {
                    val loadingFlow = viewModel.isLoading
                    val current = loadingFlow.value
                } while (!loadingFlow.compareAndSet(current, true))
                val scope = ViewModelScopes.scopeOf(viewModel)
                AppUtils.launch(scope, Dispatchers.DEFAULT, null, CancelInviteCoroutine(viewModel, null), 2)
            }
            4 -> {
                val viewModel = receiver as EmailOtpViewModel
                (viewModel.metrics as AnalyticsTracker).reportMetric(AnalyticsEvent.OnboardingEmailOtpDismissSSOOnlyClicked, null)
                val scope = ViewModelScopes.scopeOf(viewModel)
                // Unlike kind 3, this refresh is launched without setting isLoading.
                AppUtils.launch(scope, Dispatchers.DEFAULT, null, RefreshOtpCoroutine(viewModel, null), 2)
            }
            5 -> (receiver as PhoneOtpViewModel).goToPreviousScreen()
            else -> (receiver as PhoneOtpViewModel).onSendLogsAction()
        }
    }

    override fun invoke(): Any? {
        onAction()
        // invoke returns Unit for every kind.
        return Unit
    }
}
