/*
 * Wraps one of five EmailViewModel actions as a no-argument function. The constructor passes the
 * branch's method name and JVM signature to FunctionReferenceImpl, with the view model as the
 * bound receiver, and invoke runs the matching body on that receiver. Branches 0 to 2 report an
 * analytics event, update view-model state flows and then launch follow-up work in viewModelScope
 * on the background dispatcher. Branch 3 only resets the step, and branch 4 delegates to
 * onSendLogsAction.
 */
package app.onboarding.email

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import emailflow.CancelInviteLambda
import emailflow.ClearPendingCallback
import emailflow.EmailState
import app.auth.NoOpOnboardingCallbacks
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.onboarding.email.EmailViewModel

// Bound reference to one of the EmailViewModel actions, picked by branch.
class EmailViewModelActionRef(
    viewModel: EmailViewModel,
    val branch: Int
) : FunctionReferenceImpl(
    0, viewModel, EmailViewModel::class.java,
    methodName(branch), methodSignature(branch), 0
), () -> Unit {

    override fun invoke() {
        // The receiver is the view model handed to the constructor, so this cast holds for every
        // instance.
        val emailViewModel = receiver as EmailViewModel
        when (branch) {
            0 -> {
                emailViewModel.analytics.reportMetric(AnalyticsEvent.OnboardingEmailConnectConfirmed, null)
                emailViewModel.isPersonalEmailAlertVisible.update { false }
                // The alert flag is set to false before the launch, so it is already false when
                // the background block starts.
                emailViewModel.viewModelScope.launch(emailViewModel.dispatchers.background, block = NoOpOnboardingCallbacks(emailViewModel))
            }
            1 -> {
                emailViewModel.analytics.reportMetric(AnalyticsEvent.OnboardingEmailIsWorkEmailAlertDenied, null)
                // Branch 1 resets the entered email before closing the alert, while branch 0
                // leaves it as it is.
                emailViewModel.resetEmailEntry()
                emailViewModel.isPersonalEmailAlertVisible.update { false }
                emailViewModel.viewModelScope.launch(emailViewModel.dispatchers.background, block = ClearPendingCallback(emailViewModel))
            }
            2 -> {
                emailViewModel.analytics.reportMetric(AnalyticsEvent.OnboardingEmailJoinDifferentWorkspaceClicked, null)
                emailViewModel.isSwitchingEmail.update { true }
                emailViewModel.viewModelScope.launch(emailViewModel.dispatchers.background, block = CancelInviteLambda(emailViewModel))
            }
            3 -> {
                // Branch 3 reports no event and launches nothing; it only returns the step to
                // EmailState.Initial.
                emailViewModel.onboardingStep.update { EmailState.Initial }
            }
            else -> {
                // Branch 4 lands here, as does any branch value outside 0 to 3.
                emailViewModel.onSendLogsAction()
            }
        }
    }

    companion object {
        /**
         * For branches 0 to 4, these names match the when in invoke branch for branch, and branch
         * 0 falls to the else case.
         */
        private fun methodName(branch: Int): String {
            return when (branch) {
                1 -> "onConnectDismissed"
                2 -> "onSignInWithDifferentEmail"
                3 -> "onSAMLLoginDismissed"
                4 -> "onSendLogsAction"
                else -> "onConnectConfirmed"
            }
        }

        /**
         * Each signature is the name plus ()V, the JVM descriptor for no parameters and a void
         * return, which matches the arity 0 passed above.
         */
        private fun methodSignature(branch: Int): String {
            return when (branch) {
                1 -> "onConnectDismissed()V"
                2 -> "onSignInWithDifferentEmail()V"
                3 -> "onSAMLLoginDismissed()V"
                4 -> "onSendLogsAction()V"
                else -> "onConnectConfirmed()V"
            }
        }
    }
}
