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
import app.collections.LooperNameMap
import app.model.ContactWithStatus
import app.model.PhoneNumber
import app.model2.PublicUserProfile
import app.nav2.NavDirectionImpl
import app.theme.InviteSource
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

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

   /** The step's search over the contacts. */
   val searchQuery = MutableStateFlow("")
   private val invitedIds = MutableStateFlow(emptySet<String>())

   /** The user's public profile (its organization names the step's title); none while no session holds it. */
   val profile: StateFlow<PublicUserProfile?> = MutableStateFlow(null)

   /** The phone book's contacts that the search finds, each with whether the user invited them; null until read. */
   val contacts: StateFlow<List<ContactWithStatus>?> =
      combine(contactsProvider.visibleContacts, searchQuery, invitedIds) { found, query, invited ->
         found.filter { it.name.contains(query.trim(), ignoreCase = true) }.map { ContactWithStatus(it, it.id in invited) }
      }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

   val invitedContacts: StateFlow<List<ContactWithStatus>> =
      contacts.map { it.orEmpty().filter(ContactWithStatus::isInvited) }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

   /** The names the user's workmates are known by (none before the session's first sync). */
   val knownLoopersNameMap: StateFlow<LooperNameMap> = MutableStateFlow(emptyMap())

   /** The phone numbers of the contacts who already have a profile. */
   val knownUsersPhoneNumbers: StateFlow<List<PhoneNumber>> =
      contactsProvider.visibleContacts.map { found -> found.filter { it.publicProfileId != null }.flatMap { it.phoneNumbers }.map { PhoneNumber(it.phoneNumber) } }
         .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

   fun onSearchQueryChanged(query: String) = searchQuery.update { query }

   /** A contact tapped in the list is invited (once), through the invite manager, as from the onboarding. */
   fun onInviteClick(contact: ContactWithStatus) {
      if (contact.contact.id in invitedIds.value) return
      metricsProvider.reportMetric(AnalyticsEvent.OnboardingInviteWorkmatesScreenInviteClicked, null)
      invitedIds.update { it + contact.contact.id }
      viewModelScope.launch(dispatcherProvider.io) {
         inviteManager.invite(mapOf(contact.contact to false), AnalyticsEvent.OnboardingInviteSent, InviteSource.Onboarding)
      }
   }

   /** The skip sheet's answer: a confirmed skip (true) leaves the step as its Next does. */
   fun onSkipDialogResult(result: Any) {
      if (result == true) proceed(false)
   }

   fun onBack() = onBackClicked()

   /** Next (InviteClickAction's kind 4): the onboarding ends. */
   fun onNextClick() {
      metricsProvider.reportMetric(AnalyticsEvent.OnboardingWorkmatesInviteNextClicked, null)
      proceed(false)
   }

   /** Skip (InviteClickAction's kind 5): the skip sheet asks first. */
   fun onSkipClick() {
      metricsProvider.reportMetric(AnalyticsEvent.OnboardingWorkmatesInviteNextClicked, null)
      navigator.navigate(NavDirectionImpl("skip_invite_bottom_sheet"), null)
   }

   fun SendLogs() = sendLogsViaEmail()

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
