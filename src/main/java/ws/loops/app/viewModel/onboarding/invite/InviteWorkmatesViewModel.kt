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

public class InviteWorkmatesViewModel(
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

   /**
    * This screen reads no contacts argument, so construction cannot fail on a missing one before
    * the entry events are sent.
    */
   init {
      metricsProvider.reportMetric(AnalyticsEvent.OnboardingWorkmatesInviteScreenEntered, null)
      usageProvider.onStepShown(AnalyticsEvent.OnboardingWorkmatesInviteScreenEntered)
   }

   /**
    * Uses the OnboardingInviteContactsScreenError event and message from the contacts screen, so
    * failures on both screens are reported identically. The contacts and throwable are then passed
    * to inviteContacts.
    */
   override suspend fun handleInviteError(contacts: List<Contact>, throwable: Throwable) {
      metricsProvider.reportError(
         AnalyticsEvent.OnboardingInviteContactsScreenError,
         "Failed to invite contact",
      )
      inviteContacts(contacts, throwable)
   }
}
