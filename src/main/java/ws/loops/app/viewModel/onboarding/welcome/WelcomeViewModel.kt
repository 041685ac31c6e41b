package ws.loops.app.viewModel.onboarding.welcome

import analytics.AnalyticsEvent
import metrics.MetricsProvider
import androidx.lifecycle.viewModelScope
import Aj.applyOrganizationValidation
import Aj.fetchOrganizations
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import app.sync.OrganizationRepository
import app.util2.TextUtils2.reverseRtlWords
import app.theme.AuthManager
import app.theme.LocalDataStore
import app.theme.UserPreferencesRepository

/**
 * ViewModel for the onboarding welcome screen.
 */
class WelcomeViewModel(
    identity: AuthManager,
    // Inject Coroutine Dispatchers
    dispatcherProvider: DispatcherProvider,
    // Inject Analytics Provider
    metricsProvider: MetricsProvider,
    usageProvider: OnboardingListener,
    val preferences: LocalDataStore,
    val dataStore: UserPreferencesRepository,
    val availableOrganizationsProvider: OrganizationRepository,
    interfaceProvider: OnboardingDependencies
) : OnboardingBaseViewModel(interfaceProvider) {

    /**
     * Assigned once in init and used to run later coroutines off the main thread.
     */
    val dispatcherProvider: DispatcherProvider

    /** User's email address */
    val email: String

    /** User's selected workspace */
    val selectedWorkspace: MutableStateFlow<Any?>

    /** User's name input */
    val nameInput: MutableStateFlow<String?>

    /** Location information */
    val selectedLocation: MutableStateFlow<Any?>

    /** Pending image URI */
    val pendingImageUri: MutableStateFlow<String?>

    /** Available organizations */
    val availableOrganizations: MutableStateFlow<*>

    /**
     * The entry event is reported once per ViewModel instance, at construction, not each time the
     * screen is drawn.
     */
    init {
        this.dispatcherProvider = dispatcherProvider

        // Falls back to an empty string when there is no user ID or it cannot be transformed
        this.email = identity.getUserId()?.let { reverseRtlWords(it) } ?: ""

        // Workspace and location start as null, meaning nothing chosen yet. The name starts as ""
        // rather than null.
        this.selectedWorkspace = MutableStateFlow(null)
        this.nameInput = MutableStateFlow("")
        this.selectedLocation = MutableStateFlow(null)
        this.pendingImageUri = MutableStateFlow(null)

        // Shares the organization list state of the repository
        this.availableOrganizations = availableOrganizationsProvider.organizationsState

        // Analytics: Track welcome screen entry
        metricsProvider.reportMetric(AnalyticsEvent.OnboardingWorkmatesWelcomeScreenEntered, null)

        // Report the same event to the usage provider
        usageProvider.onStepShown(AnalyticsEvent.OnboardingWorkmatesWelcomeScreenEntered)

        // The validation and fetch coroutines are independent and may run at the same time. There
        // is no ordering between them, and both are cancelled when viewModelScope is cleared.
        viewModelScope.launch(dispatcherProvider.background) {
            applyOrganizationValidation(this@WelcomeViewModel)
        }

        viewModelScope.launch(dispatcherProvider.background) {
            fetchOrganizations(this@WelcomeViewModel)
        }
    }
}
