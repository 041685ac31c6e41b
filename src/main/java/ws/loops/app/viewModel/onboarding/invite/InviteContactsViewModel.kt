/*
 * Drives the onboarding step that invites a list of contacts passed in as a navigation argument,
 * on top of ContactSelectionViewModel, which receives every injected dependency except the metrics
 * provider. Construction reads the contacts from the saved state and then reports the step as
 * entered. A failed invite is reported as an error before being handed on to inviteContacts.
 */
package ws.loops.app.viewModel.onboarding.invite

import androidx.lifecycle.SavedStateHandle
import contactinvite.ContactSelectionViewModel
import app.theme.InviteManager
import app.theme.UserPreferencesRepository
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.onboarding3.OnboardingDependencies
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.di.LoggedInComponentManager
import app.sync.ContactsSyncManager

public class InviteContactsViewModel(
   savedStateHandle: SavedStateHandle,
   dataStore: UserPreferencesRepository,
   inviteManager: InviteManager,
   loggedInComponentManager: LoggedInComponentManager,
   contactsProvider: ContactsSyncManager,
   interfaceProvider: OnboardingDependencies,
   dispatcherProvider: DispatcherProvider,
   usageProvider: OnboardingListener,
   val metricsProvider: MetricsProvider,
) : ContactSelectionViewModel(
   loggedInComponentManager,
   contactsProvider,
   dispatcherProvider,
   inviteManager,
   usageProvider,
   savedStateHandle,
   dataStore,
   interfaceProvider
) {
   val contacts: ArrayList<Contact>

   init {
      // The contacts navigation argument is required
      val list = savedStateHandle.get<ArrayList<Contact>>("contacts")
         ?: throw RuntimeException("'contacts' argument is mandatory, but was not present!")
      // Assigned only after the null check, so contacts is never null once construction returns.
      this.contacts = list
      metricsProvider.reportMetric(AnalyticsEvent.OnboardingInviteContactsScreenEntered, null)
      usageProvider.onStepShown(AnalyticsEvent.OnboardingInviteContactsScreenEntered)
   }

   /**
    * Reports the failure under the screen's error event with a fixed message, then passes the same
    * contacts and throwable to inviteContacts.
    */
   override suspend fun handleInviteError(contacts: List<Contact>, throwable: Throwable) {
      metricsProvider.reportError(
         AnalyticsEvent.OnboardingInviteContactsScreenError,
         "Failed to invite contact",
      )
      inviteContacts(contacts, throwable)
   }
}
