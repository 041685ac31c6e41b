/*
 * Backs the onboarding summary step for workmates and is built the same way as the invites-ready
 * step. Construction reads the contacts from the navigation arguments and exposes the active
 * outbox profile, the profile state and a network summary as state flows. It then reports the step
 * as entered and last starts NetworkReadyWorkmatesCollector with this view model.
 */
package ws.loops.app.viewModel.onboarding.invite

import androidx.lifecycle.SavedStateHandle
import contactinvite.NetworkReadyWorkmatesCollector
import contactinvite.NetworkSummaryCollector
import app.theme.UserPreferencesRepository
import flowops.flatMapLatest
import flows.stateInScope
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.navigation.args.InviteContactsArguments
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import androidx.lifecycle.viewModelScope
import app.di.LoggedInComponentManager
import kotlinx.coroutines.flow.StateFlow
import util.createNavArgs
import util.launchWithDefaults

public class NetworkReadyViewModel(
  savedStateHandle: SavedStateHandle,
  dataStore: UserPreferencesRepository,
  loggedInComponentManager: LoggedInComponentManager,
  interfaceProvider: OnboardingDependencies,
  val dispatcherProvider: DispatcherProvider,
  usageProvider: OnboardingListener,
  val metricsProvider: MetricsProvider,
) : OnboardingBaseViewModel(interfaceProvider) {
  val networkState: StateFlow<ProfileState?>

  val networks: ArrayList<Contact>

  val readyState: StateFlow<ProfileState>
  val summaryState: StateFlow<List<NetworkSummaryItem>>

  init {
    val profileManager = loggedInComponentManager.profileManager
    val outboxProvider = loggedInComponentManager.outboxProvider

    val arguments = InviteContactsArguments::class.java.createNavArgs<InviteContactsArguments>(savedStateHandle)
    networks = arguments.contacts

    // Seeded with the profile fetched at once, or null if none comes back, then kept current from
    // observeActiveProfile within viewModelScope.
    networkState = outboxProvider.observeActiveProfile().stateInScope(viewModelScope, outboxProvider.fetchActiveProfile().getOrNull())
    readyState = profileManager.profileState
    // Each networkUpdates emission goes through flatMapLatest with a NetworkSummaryCollector;
    // readers get an empty list until the first summary arrives.
    summaryState = flatMapLatest(NetworkSummaryCollector(2, null), profileManager.networkUpdates)
         .stateInScope(viewModelScope, emptyList())

    metricsProvider.reportMetric(AnalyticsEvent.OnboardingWorkmatesSummaryScreenEntered, null)
    usageProvider.onStepShown(AnalyticsEvent.OnboardingWorkmatesSummaryScreenEntered)

    // Kept after every assignment, so the collector never sees an unassigned field.
    viewModelScope.launchWithDefaults(dispatcherProvider.Default, block = NetworkReadyWorkmatesCollector(dataStore, this, null))
  }
}
