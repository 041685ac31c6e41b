/*
 * Performs one SocialProofViewModel action chosen by kind, changing its flag or loading state,
 * starting onboarding completion, or restarting email login.
 */
package app.ui.onboarding

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.calrator.CompleteOnboardingCoroutine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.onboarding.calraTor.SocialProofViewModel

// Kinds: 0 onBackClicked, 1 onNextClicked, 2 onRestartEmailLoginDismissed, 3 onRestartEmailLoginConfirmed.
public class SocialProofActions(private val receiver: SocialProofViewModel, public val kind: Int) : Function0<Unit> {

  override fun invoke() {
    when (kind) {
      0 -> receiver.flag.update { true }
      1 -> {
        receiver.metricsProvider.reportMetric(AnalyticsEvent.OnboardingCalraTorScreenNextClicked, null)
        receiver.isLoading.update { true }
        // The metric is reported and loading is set before the completion coroutine starts on the
        // background dispatcher in viewModelScope, which cancels it when the view model is
        // cleared.
        receiver.viewModelScope.launch(
          receiver.dispatcherProvider.background,
          block = { CompleteOnboardingCoroutine(receiver)() },
        )
      }
      2 -> receiver.flag.update { false }
      else -> {
        receiver.flag.update { false }
        receiver.restartEmailLogin()
      }
    }
  }
}
