package ws.loops.app.viewModel.onboarding.createOrJoinWorkspace

import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import app.auth.DispatcherProvider
import app.theme.AuthManager
import app.theme.UserPreferencesRepository
import app.onboarding.CreateOrJoinWorkspaceAction

class CreateOrJoinWorkspaceViewModel(
    identity: AuthManager,
    private val metricsProvider: MetricsProvider,
    private val dispatcherProvider: DispatcherProvider,
    val dataStore: UserPreferencesRepository,
    interfaceProvider: OnboardingDependencies,
) : OnboardingBaseViewModel(interfaceProvider) {

    init {
        // Only the metric is reported here. Unlike the company screens, no onboarding step is
        // signalled.
        metricsProvider.reportMetric(AnalyticsEvent.CreateOrJoinWorkspaceScreenEntered, null)

    }

    // The screen's handlers (its bound references; CreateOrJoinWorkspaceAction holds their work by kind).
    val metrics: MetricsProvider get() = metricsProvider

    fun markAsActiveStep() = CreateOrJoinWorkspaceAction(this, 0)()

    fun onSendLogsAction() = sendLogsViaEmail()

    fun onCreateNewWorkspaceClick() = CreateOrJoinWorkspaceAction(this, 2)()

    fun onJoinWorkspaceClick() = CreateOrJoinWorkspaceAction(this, 3)()

    /** Back, once the user confirms leaving: the step the stored onboarding state resumes at. */
    fun goToPreviousScreen() = onBackClicked()
}
