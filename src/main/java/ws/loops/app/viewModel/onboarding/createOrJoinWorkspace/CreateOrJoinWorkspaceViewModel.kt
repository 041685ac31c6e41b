package ws.loops.app.viewModel.onboarding.createOrJoinWorkspace

import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import app.auth.DispatcherProvider
import app.theme.AuthManager
import app.theme.UserPreferencesRepository

class CreateOrJoinWorkspaceViewModel(
    identity: AuthManager,
    private val metricsProvider: MetricsProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val dataStore: UserPreferencesRepository,
    interfaceProvider: OnboardingDependencies,
) : OnboardingBaseViewModel(interfaceProvider) {

    init {
        // Only the metric is reported here. Unlike the company screens, no onboarding step is
        // signalled.
        metricsProvider.reportMetric(AnalyticsEvent.CreateOrJoinWorkspaceScreenEntered, null)

    }
}
