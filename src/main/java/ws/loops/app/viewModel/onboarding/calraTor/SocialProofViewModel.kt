/*
 * Reports its own entry to metrics and the onboarding listener, then loads organizations on a
 * background coroutine. The repository's loaded and pending organizations are merged into one
 * observable state for the screen. isBusy and flag hold UI state that callers toggle. Restarting
 * email login hands off to the base class's loginWithDifferentEmail on the injected IO dispatcher.
 */
package ws.loops.app.viewModel.onboarding.calraTor

import androidx.lifecycle.viewModelScope
import app.signin.AuthProvider
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import components.ButtonBar
import app.theme.LocalDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.sync.OrganizationRepository
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.calrator.LoadOrganizationsCoroutine
import calrator.OrganizationsCombiner
import app.media4.FileUtilsProvider
import app.media4.FirebaseProvider

class SocialProofViewModel(
    val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider,
    usageProvider: OnboardingListener,
    val availableOrganizationsProvider: OrganizationRepository,
    val onboardingAuthProviderFactory: AuthProvider,
    val firebaseProvider: FirebaseProvider,
    val preferences: LocalDataStore,
    val fileUtilsProvider: FileUtilsProvider,
    interfaceProvider: OnboardingDependencies
) : OnboardingBaseViewModel(interfaceProvider) {

    /**
     * combine emits only after both repository flows have emitted at least once, then again
     * whenever either of them changes.
     */
    val organizationsState = ButtonBar.toStateFlow(
        combine(
            availableOrganizationsProvider.organizations,
            availableOrganizationsProvider.pendingOrganizations,
            OrganizationsCombiner()
        ),
        viewModelScope,
        null
    )

    /**
     * Starts false, and nothing in this class sets it.
     */
    val isBusy = MutableStateFlow(false)

    /** The restart-email-login dialog (SocialProofActions: back shows it; its dismiss hides it, its confirm restarts). */
    val flag = MutableStateFlow(false)

    /** Signs out of the email account and starts the onboarding again at the email screen (off the main thread). */
    fun restartEmailLogin() {
        // Uses the injected IO dispatcher, while the loader in init uses Dispatchers.Default
        // directly.
        viewModelScope.launch(dispatcherProvider.io) { loginWithDifferentEmail() }
    }

    init {
        // Runs once per ViewModel instance, in the constructor, before the organization load is
        // launched.
        metricsProvider.reportMetric(
            AnalyticsEvent.OnboardingCalraTorScreenEntered,
            null
        )
        usageProvider.onStepShown(AnalyticsEvent.OnboardingCalraTorScreenEntered)

        // Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared. The
        // coroutine receives this ViewModel as its only argument.
        viewModelScope.launch(
            Dispatchers.Default,
            block = { LoadOrganizationsCoroutine(this@SocialProofViewModel)() }
        )
    }
}
