/*
 * Holds the state of the contacts tab on top of ChannelsViewModel. The search query is kept in the
 * SavedStateHandle and feeds two results built with debounceFlow: the contact search, and a filter
 * over the session's contacts. Contact sources come from the Google and Microsoft agendas, and
 * together with the auth client they decide whether the auth provider counts as enabled. Creation
 * reports a tab metric and starts a refresh on the io dispatcher. Invites, profile opens and chat
 * opens each report their analytics event before doing their work.
 */
package ws.loops.app.viewModel.myNetwork

import analytics.AnalyticsEvent
import analytics.MetricsProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.DispatcherProvider
import app.channel.UIContact
import app.chat.compose.OwnerHolder
import app.coroutines.ChannelsViewModel
import app.di.LoggedInComponentManager
import app.ixvomex.SuspendFunctionDispatcher
import app.model2.AgendaSource
import app.model2.PublicUserProfile
import app.navigation2.NavigationManager
import app.network3.ContactListMapper
import app.network3.ContactsRefreshSuspend
import app.network3.OrganizationStateCollector
import app.signin.AuthProvider
import app.sync.ActivityProvider
import app.sync.ChatShortcutManager
import app.sync.SsoReconnector
import app.theme.InviteManager
import app.theme.InviteSource
import app.theme.UserPreferencesRepository
import app.ui.util2.combine
import app.ui.util2.debounceFlow
import app.ui.util2.launchScoped
import app.ui5.DispatchingFunction2
import collectionutil.EmptyMapFactory
import engine.ContactSearchSuspend
import flows.stateIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class ContactsViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    private val metricsProvider: MetricsProvider,
    loggedInComponentManager: LoggedInComponentManager,
    authProviderFactory: AuthProvider,
    ssoConnectionProvider: SsoReconnector,
    private val inviteManager: InviteManager,
    private val savedStateHandle: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    private val dataStore: UserPreferencesRepository,
    appShortcutProvider: ChatShortcutManager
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
     * Defaults to the empty string. Both searchResults and contactsFilter react to it.
     */
    val searchQuery: StateFlow<String> = savedStateHandle.getStateFlow("contactsSearchQuery", "")

    /**
     * Observes contacts from the two agenda sources with the flag true, runs them through
     * launchScoped with a ContactListMapper, and holds an empty list until the first emission.
     */
    val contactSources: StateFlow<List<AgendaSource>> = run {
        val contactsProvider = loggedInComponentManager.getContactsProvider()

        launchScoped(
            ContactListMapper(2, null),
            contactsProvider.observeContacts(
                arrayOf(AgendaSource.ContactsGoogle, AgendaSource.ContactsMicrosoft),
                true
            )
        )
    }.stateIn(viewModelScope, emptyList())

    /**
     * Stays false until the auth client and the contact sources have both been combined.
     */
    val authProviderEnabled: StateFlow<Boolean> = combine(
        authProviderFactory.getAuthClient(),
        contactSources,
        SuspendFunctionDispatcher(3, null)
    ).stateIn(viewModelScope, false)

    internal val profileState = sessionProvider.profileState
    internal val userProfile = sessionProvider.userProfile

    val selectedTab = MutableStateFlow(OwnerHolder.AllContacts)

    /**
     * Recomputed from the query, the profile state and a ContactSearchSuspend bound to this
     * ViewModel. The result passes through debounceFlow with 250L and starts as
     * EmptyMapFactory.EMPTY.
     */
    val searchResults = debounceFlow(
        combine(
            searchQuery,
            profileState,
            ContactSearchSuspend(
                context,
                this,
                null,
                9
            )
        ),
        250L
    ).stateIn(viewModelScope, EmptyMapFactory.EMPTY)

    /**
     * Built the same way as searchResults, but from the session's contacts and the query, with the
     * same debounce argument and the same empty start.
     */
    val contactsFilter = debounceFlow(
        combine(
            sessionProvider.contacts,
            searchQuery,
            SuspendFunctionDispatcher(2, null)
        ),
        250L
    ).stateIn(viewModelScope, EmptyMapFactory.EMPTY)

    /**
     * Seeded with the organization from loadSessionProfile, which is null when getOrNull finds no
     * profile, and then follows the active profile through launchScoped.
     */
    internal val profileStatus = run {
        val outboxProvider = loggedInComponentManager.getOutboxProvider()
        val watchProfile = outboxProvider.observeActiveProfile()

        launchScoped(
            OrganizationStateCollector(2, null),
            watchProfile
        ).stateIn(
            viewModelScope,
            outboxProvider.loadSessionProfile().getOrNull()?.organization
        )
    }

    val connections = MutableStateFlow(emptyList<Any>())

    val mutex = Mutex()

    /**
     * Runs once for each ViewModel instance. The refresh runs on dispatcherProvider.io, so
     * creating the ViewModel does not wait for it.
     */
    init {
        metricsProvider.reportMetric(AnalyticsEvent.ContactsTabClicked, null)
        viewModelScope.launch(
            dispatcherProvider.io,
            block = ContactsRefreshSuspend(this, null)
        )
    }

    fun inviteExternalContact(uiContact: UIContact, inviteSource: InviteSource) {
        metricsProvider.reportMetric(AnalyticsEvent.ContactsScreenExternalContactInvited, null)

        // The metric is reported at once, while the invite step is posted to navigator.mainThread
        // and so runs later, after this call returns.
        navigator.mainThread.post(
            DispatchingFunction2(
                2,
                this,
                uiContact,
                inviteSource
            )
        )
    }

    /**
     * The metric is reported before ChannelsViewModel does the navigation. Both overrides follow
     * this pattern, each with its own event.
     */
    override fun openProfile(publicUserProfile: PublicUserProfile) {
        metricsProvider.reportMetric(AnalyticsEvent.ContactsDMClicked, null)
        super.openProfile(publicUserProfile)
    }

    override fun navigateToUserChat(user: PublicUserProfile) {
        metricsProvider.reportMetric(AnalyticsEvent.ContactsProfileClicked, null)
        super.navigateToUserChat(user)
    }
}
