package ws.loops.app.viewModel.onboarding.waiting

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import components.ButtonBar
import app.theme.AuthManager
import app.theme.FlowCollectSwitch
import app.theme.UserPreferencesRepository
import app.onboarding4.ClaimsPrefill
import app.onboarding4.CollectAlternateFlow
import app.onboarding4.CollectEmailFlow
import app.onboarding4.LoadAvailableOrganizations
import app.onboarding4.ValidateOrganizationJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.persistentListOf
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.sync.OrganizationRepository
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.auth.TokenManager
import app.media4.FirebaseProvider
import app.collections.LooperNameMap
import app.onboarding2.JoinCompanyActions
import app.onboarding2.JoinCompanyIdActions
import ws.loops.app.R
import ws.loops.common.network.OnboardingEndpoint

class JoinCompanyViewModel(
    context: Context,
    identity: AuthManager,
    val dataStore: UserPreferencesRepository,
    val metricsProvider: MetricsProvider,
    val onboardingEndpoint: OnboardingEndpoint,
    val dispatcherProvider: DispatcherProvider,
    val firebaseProvider: FirebaseProvider,
    val firebaseToken: TokenManager,
    val availableOrganizationsProvider: OrganizationRepository,
    usageProvider: OnboardingListener,
    interfaceProvider: OnboardingDependencies,

) : OnboardingBaseViewModel(interfaceProvider) {

    /**
     * Empty string until the stored name is emitted.
     */
    val userName = ButtonBar.toStateFlow(
        dataStore.userNameFlow(),
        viewModelScope,
        ""
    )

    /**
     * Empty string until the data store emits, so the email field starts blank.
     */
    val workEmail = ButtonBar.toStateFlow(
        FlowCollectSwitch(dataStore.dataStore.data, 1),
        viewModelScope,
        ""
    )


    /**
     * Exposed directly from the repository, so updates from elsewhere show up here.
     */
    val availableOrganizations = availableOrganizationsProvider.organizations
    val suggestions = MutableStateFlow(persistentListOf<Any?>())
    val selectedOrganization = MutableStateFlow<Any?>(null)
    /**
     * Starts with the work-email label.
     */
    val emailLabelRes = MutableStateFlow(R.string.your_work_email)
    /**
     * Resolved once from the constructor context; the context is not kept after init, so this text
     * does not update later.
     */
    val infoText = MutableStateFlow(context.getString(R.string.join_existing_organization_info))

    /** The organizations the user may join as fetched (null until loaded), as the screen lists them. */
    val organizations = availableOrganizationsProvider.organizationsState

    /** The names the user's known loopers go by, for the organizations' avatars: none are known on this step. */
    val theme = MutableStateFlow<LooperNameMap>(emptyMap())

    /** The id of the organization whose join request is being sent (its card's button waits); null while none is. */
    val errorMessage = MutableStateFlow<String?>(null)

    /** The step's title and description as the screen reads them. */
    val title get() = emailLabelRes
    val desc get() = infoText

    /** A card's join, confirmed: the request to join [organization] (JoinCompanyIdActions' kind 0). */
    fun onSelectClicked(organization: OnboardingEndpoint.OrganizationData) = JoinCompanyIdActions(this, 0)(organization.id)

    /** A pending request's card: the request to join the organization [id] is cancelled (kind 1). */
    fun onChangeClicked(id: String) = JoinCompanyIdActions(this, 1)(id)

    /** Next without joining: a company of the user's own (JoinCompanyActions' kind 2). */
    fun onNextClicked() = JoinCompanyActions(this, 2)()

    /** Back: the step before (JoinCompanyActions' kind 0). */
    fun onSkipClicked() = JoinCompanyActions(this, 0)()

    fun goToPreviousScreen() = navigateBack()

    fun onSendLogsAction() = sendLogsViaEmail()

    init {
        metricsProvider.reportMetric(
            AnalyticsEvent.OnboardingJoinExistingWorkspaceScreenEntered,
            null
        )

        usageProvider.onStepShown(
            AnalyticsEvent.OnboardingJoinExistingWorkspaceScreenEntered
        )

        // These five jobs start concurrently on Default with no ordering between them, and
        // viewModelScope cancels them all when the ViewModel is cleared.
        viewModelScope.launch(
            Dispatchers.Default,
            block = CollectEmailFlow(this@JoinCompanyViewModel, null)
        )

        viewModelScope.launch(
            Dispatchers.Default,
            block = CollectAlternateFlow(this@JoinCompanyViewModel, null)
        )

        viewModelScope.launch(
            Dispatchers.Default,
            block = ClaimsPrefill(this@JoinCompanyViewModel, null)
        )

        viewModelScope.launch(
            Dispatchers.Default,
            block = ValidateOrganizationJob(this@JoinCompanyViewModel, null)
        )

        viewModelScope.launch(
            Dispatchers.Default,
            block = LoadAvailableOrganizations(this@JoinCompanyViewModel, null)
        )
    }
}
