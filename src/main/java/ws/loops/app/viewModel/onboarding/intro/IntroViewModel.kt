/*
 * Records entry into the onboarding intro step and otherwise relies on OnboardingBaseViewModel,
 * built from the given onboarding dependencies.
 */
package ws.loops.app.viewModel.onboarding.intro

import app.theme.LocalDataStore
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import app.auth.DispatcherProvider
import app.auth.OnboardingListener

public class IntroViewModel(
   private val dispatcherProvider: DispatcherProvider,
   private val preferences: LocalDataStore,
   private val metricsProvider: MetricsProvider,
   usageProvider: OnboardingListener,
   interfaceProvider: OnboardingDependencies,
) : OnboardingBaseViewModel(interfaceProvider) {
   /**
    * Runs once per instance, so each new view model reports the entered event once to metrics,
    * with no extra data, and once to the onboarding listener.
    */
   init {
      metricsProvider.reportMetric(AnalyticsEvent.OnboardingIntroScreenEntered, null)
      usageProvider.onStepShown(AnalyticsEvent.OnboardingIntroScreenEntered)
   }
}
