package ws.loops.app.viewModel.onboarding.companyDetails

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.theme.UserPreferencesRepository

class CompanyNameViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val savedStateHandle: SavedStateHandle,
    private val metricsProvider: MetricsProvider,
    private val usageProvider: OnboardingListener,
    private val dataStore: UserPreferencesRepository,
    interfaceProvider: OnboardingDependencies
) : OnboardingBaseViewModel(interfaceProvider){
    /**
     * Blocks the constructing thread until the stored name emits once.
     */
    private val companyName: String = runBlocking { dataStore.getCompanyName().first() }
    /**
     * The stored name is only the default. Once "company_name" exists in saved state, for example
     * after process death, the saved value wins.
     */
    private val companyNameState = savedStateHandle.getStateFlow("company_name", companyName)

    init {
        // Reports entry to both metrics and the onboarding listener, once per instance.
        metricsProvider.reportMetric(AnalyticsEvent.OnboardingCompanyNameScreenEntered, null)
        usageProvider.onStepShown(AnalyticsEvent.OnboardingCompanyNameScreenEntered)
    }

}
