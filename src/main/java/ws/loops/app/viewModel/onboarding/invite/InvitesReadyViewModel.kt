/*
 * Backs the onboarding step shown once invites are ready. Construction exposes the active outbox
 * profile and the profile manager's profile state as state flows, and reads the invited contacts
 * from the navigation arguments. It then reports the step as entered and finally starts
 * InvitesReadyWorkmatesCollector on the default dispatcher in viewModelScope, handing it this view
 * model.
 */
package ws.loops.app.viewModel.onboarding.invite

import androidx.lifecycle.SavedStateHandle
import contactinvite.InvitesReadyWorkmatesCollector
import app.theme.UserPreferencesRepository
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

public class InvitesReadyViewModel(
  savedStateHandle: SavedStateHandle,
  dataStore: UserPreferencesRepository,
  loggedInComponentManager: LoggedInComponentManager,
  interfaceProvider: OnboardingDependencies,
  val dispatcherProvider: DispatcherProvider,
  usageProvider: OnboardingListener,
  val metricsProvider: MetricsProvider,
) : OnboardingBaseViewModel(interfaceProvider) {
  public val invitesState: StateFlow<ProfileState?>
  public val readyState: StateFlow<ProfileState>
  public val invites: ArrayList<Contact>

  init {
    val profileManager = loggedInComponentManager.profileManager
    val outboxProvider = loggedInComponentManager.outboxProvider
    // Starts from the profile fetched at once, or null when that fetch yields none, then follows
    // observeActiveProfile for as long as viewModelScope lives.
    invitesState = outboxProvider.observeActiveProfile().stateInScope(viewModelScope, outboxProvider.fetchActiveProfile().getOrNull())
    readyState = profileManager.profileState

    val navArgs = InviteContactsArguments::class.java.createNavArgs<InviteContactsArguments>(savedStateHandle)
    invites = navArgs.contacts

    metricsProvider.reportMetric(AnalyticsEvent.OnboardingInvitesReadyScreenEntered, null)
    usageProvider.onStepShown(AnalyticsEvent.OnboardingInvitesReadyScreenEntered)

    // Launched last, so all three fields are assigned before the collector receives this view
    // model.
    viewModelScope.launchWithDefaults(dispatcherProvider.Default, block = InvitesReadyWorkmatesCollector(dataStore, this, null))
  }
}
