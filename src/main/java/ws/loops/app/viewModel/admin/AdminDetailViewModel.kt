package ws.loops.app.viewModel.admin

import app.admin.ActiveReminderFilter
import app.admin.AdminUserFilter
import admin.ChannelUserConverter
import app.admin.PendingJoinRequestsMapper
import app.admin.RejectJoinRequestCoroutine
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import contacts.Contact
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.di.LoggedInComponentManager
import dispatch.DispatcherProvider
import domain.AdminListCombiner
import domain.InviteManager
import domain.UserDataStore
import flowext.combineAll
import flowext.stateIn
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lists.emptyItems
import metrics.MetricsProvider
import app.navigation2.NavigationManager
import prefs.DerivedPreferencesFlow
import app.sync.ActivityProvider
import providers.AppShortcutManager
import app.sync.SsoReconnector
import store.ChannelsStoreFactory
import storeflow.observe
import tabs.AdminTab
import app.coroutines.ChannelsViewModel
import ws.loops.common.network.OnboardingEndpoint

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class AdminDetailViewModel @Inject constructor(
    @ApplicationContext context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    loggedInComponentManager: LoggedInComponentManager,
    private val savedStateHandle: SavedStateHandle,
    private val metricsProvider: MetricsProvider,
    private val dispatcherProvider: DispatcherProvider,
    inviteManager: InviteManager,
    private val onboardingEndpoint: OnboardingEndpoint,
    private val dataStore: UserDataStore,
    storeFactory: ChannelsStoreFactory,
    ssoConnectionProvider: SsoReconnector,
    appShortcutProvider: AppShortcutManager
) : ChannelsViewModel(
    context,
    activityProvider,
    dispatcherProvider,
    metricsProvider,
    loggedInComponentManager,
    inviteManager,
    ssoConnectionProvider,
    appShortcutProvider,
    navigator
) {

    /**
     * uiState and onboardingSettings call store.observe() during construction, so the lazy store
     * is created when the ViewModel is built.
     */
    private val store by lazy { storeFactory.create() }

    /**
     * Backed by a saved-state key, so the query survives process recreation; anything writing it
     * must use the same key.
     */
    val searchQuery = savedStateHandle.getStateFlow("SEARCH_QUERY", "")

    private val userProvider = loggedInComponentManager.userProvider

    private val searchEnabled = savedStateHandle.getStateFlow("SEARCH_ENABLED", false)

    /**
     * Seeded with the current user's organization so readers have a value before the profile first
     * emits; null when there is no user.
     */
    val organizationFlow = userProvider.profile.mapLatest(ChannelUserConverter())
        .stateIn(viewModelScope, userProvider.user.getOrNull()?.organization)

    private val contacts = loggedInComponentManager.contactProvider.contacts

    private val organizationMembers = loggedInComponentManager.privateOrganizationProvider.organizationMembers

    /**
     * Empty list until the store first emits; mapLatest drops a mapping still running when a newer
     * store value arrives.
     */
    private val uiState = store.observe().mapLatest(PendingJoinRequestsMapper()).stateIn(
        viewModelScope,
        emptyList()
    )

    private val onboardingSettings = store.observe().combine(
        DerivedPreferencesFlow(dataStore.preferencesStore.data, 25), ActiveReminderFilter()
    ).stateIn(
        viewModelScope,
        false
    )

    /**
     * combine waits for all three sources to emit once, so adminState stays emptyItems until
     * contacts and organization members have also arrived.
     */
    val adminState = combine(
        uiState,
        contacts,
        organizationMembers,
        AdminListCombiner(7)
    ).stateIn(
        viewModelScope,
        emptyItems()
    )

    val selectedTab = savedStateHandle.getStateFlow("selectedTab", AdminTab.All)

    val filteredAdmins = searchQuery.combineAll(
        uiState,
        contacts,
        organizationMembers,
        selectedTab,
        searchEnabled,
        AdminUserFilter(context, this)
    ).stateIn(
        viewModelScope,
        emptyList()
    )

    val pendingDialog = MutableStateFlow<Contact?>(null)
    var job: Job? = null
    val isSubmitting = MutableStateFlow(false)

    /**
     * Does nothing further when no contact is pending. The work runs on the IO dispatcher in
     * viewModelScope, so clearing the ViewModel cancels it.
     */
    fun submitAdminInvite(text: String?) {
        isSubmitting.update { true }
        val contact = pendingDialog.value ?: return
        viewModelScope.launch(
            dispatcherProvider.io,
            block = RejectJoinRequestCoroutine(this, contact, text)
        )
    }

}
