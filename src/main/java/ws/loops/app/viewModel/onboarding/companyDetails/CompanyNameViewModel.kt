package ws.loops.app.viewModel.onboarding.companyDetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.companydetails.submitCompanyName
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.theme.UserPreferencesRepository
import ws.loops.app.R

class CompanyNameViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val savedStateHandle: SavedStateHandle,
    private val metricsProvider: MetricsProvider,
    private val usageProvider: OnboardingListener,
    internal val dataStore: UserPreferencesRepository,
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

    // The screen's members and handlers (CompanyDetailsValueReference/ActionReference hold their work by variant, on
    // another form of this view model).
    /** The name as typed (the field's value); saved state keeps it. */
    val userNameState: StateFlow<String> get() = companyNameState

    /** Next is on for a name that is not blank. */
    val isValidState: StateFlow<Boolean> =
        companyNameState.map { it.isNotBlank() }.stateIn(viewModelScope, SharingStarted.Eagerly, companyName.isNotBlank())

    fun onCompanyNameChanged(name: String) {
        savedStateHandle["company_name"] = name
    }

    /** A blank name gets the error dialog; any other is submitted (submitCompanyName) while loading shows. */
    fun onNextClicked() {
        metricsProvider.reportMetric(AnalyticsEvent.OnboardingCompanyNameNextClicked, null)
        if (companyNameState.value.isBlank()) {
            val message = getStringResource(R.string.error_company_name_empty)
            metricsProvider.trackError(AnalyticsEvent.OnboardingCompanyNameError, message)
            showErrorDialog(getStringResource(R.string.lbl_company_name_cant_be_empty), message)
        } else {
            isLoading.update { true }
            viewModelScope.launch(dispatcherProvider.io) { submitCompanyName(this@CompanyNameViewModel) }
        }
    }

    fun onSendLogsAction() = sendLogsViaEmail()
}
