/*
 * Backs the code-of-conduct onboarding screen. It reports a screen-entered metric when the view
 * model is created, and exposes the code-of-conduct state from the user preferences repository as
 * a state flow tied to the view model's scope.
 */
package ws.loops.app.viewModel.onboarding.codeOfConduct

import androidx.lifecycle.viewModelScope
import flows.stateInViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import app.auth.DispatcherProvider
import app.theme.UserPreferencesRepository

class CodeOfConductViewModel(
    val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider,
    dataStore: UserPreferencesRepository,
    interfaceProvider: OnboardingDependencies
) : OnboardingBaseViewModel(interfaceProvider){
    private val accepted: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val state = dataStore.codeOfConductState
        .stateInViewModel(viewModelScope)

    init {
        // Runs once per view model instance, so each new instance reports the entry again.
        metricsProvider.reportMetric(AnalyticsEvent.OnboardingCodeOfConductScreenEntered, null)
    }

}
