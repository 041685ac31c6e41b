/*
 * Backs the admin detail screen: it maps the observed store through pendingJoinRequestsMapper and
 * joins the result with contacts and organization members. It then filters those rows by the saved
 * search query, search toggle and selected tab. Those three values live in SavedStateHandle, so
 * they survive recreation. The dialog contact and the submitting flag are in-memory
 * MutableStateFlows. UI events are forwarded to AdminValueHandler and AdminActionHandler, each
 * built with this ViewModel and a case number. Approving and rejecting both act on whichever
 * contact pendingDialog holds at the moment of the call, so it must be set first.
 */
package ws.loops.app.viewModel.admin

import app.theme.PreferenceKeys
import app.model2.JoinRequestStatus
import app.admin.AdminUserFilter
import admin.AdminOrganizationConverter as ChannelUserConverter
import app.admin.pendingJoinRequestsMapper
import app.admin.rejectJoinRequest
import app.admin.approveJoinRequest
import app.admin.delayedSync
import app.admin.bindings.AdminActionHandler
import app.admin.bindings.AdminValueHandler
import app.admin.setAdminStatus
import com.ramcosta.composedestinations.result.NavResult
import listing.ListHeader
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.channel.UIContact as Contact
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.di.LoggedInComponentManager
import dispatch.DispatcherProvider
import domain.AdminListCombiner
import app.theme.InviteManager
import app.theme.UserPreferencesRepository as UserDataStore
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
import kotlinx.coroutines.flow.map
import app.sync.ActivityProvider
import app.sync.ChatShortcutManager as AppShortcutManager
import app.sync.SsoReconnector
import store.ChannelsStoreFactory
import storeflow.observe
import app.admin.bindings.Tab as AdminTab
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
    val dispatcherProvider: DispatcherProvider,
    inviteManager: InviteManager,
    val onboardingEndpoint: OnboardingEndpoint,
    val dataStore: UserDataStore,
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
     * Created on first use, but uiState calls observe() while the ViewModel is being constructed,
     * so in practice the store is built together with the ViewModel.
     */
    private val store by lazy { storeFactory.create() }

    /**
     * Kept under the key "SEARCH_QUERY", so the query is restored after process death and starts
     * as an empty string.
     */
    val searchQuery = savedStateHandle.getStateFlow("SEARCH_QUERY", "")

    private val userProvider = loggedInComponentManager.userProvider

    private val searchEnabled = savedStateHandle.getStateFlow("SEARCH_ENABLED", false)

    /**
     * Until the profile emits, the value is the current user's organization, or null when
     * getOrNull finds no user.
     */
    val organizationFlow = userProvider.profile.mapLatest(ChannelUserConverter())
        .stateIn(viewModelScope, userProvider.user.getOrNull()?.organization)

    private val contacts = loggedInComponentManager.contactProvider.contacts

    private val organizationMembers = loggedInComponentManager.privateOrganizationProvider.organizationMembers

    /**
     * mapLatest drops an unfinished mapping as soon as the store emits again, so only the newest
     * snapshot reaches the list, which starts empty.
     */
    private val uiState = store.observe().mapLatest { pendingJoinRequestsMapper(it.toList()) }.stateIn(
        viewModelScope,
        emptyList()
    )

    private val onboardingSettings = store.observe().combine(
        dataStore.dataStore.data.map { it[PreferenceKeys.lastClickedAdminScreenRequestsKey] ?: 0L },
        { requests, clicked -> requests.any { it.status == JoinRequestStatus.Pending && it.createdAt.millis > clicked } }
    ).stateIn(
        viewModelScope,
        false
    )

    /**
     * combine emits only after each of the three sources has emitted once; until then adminState
     * holds emptyItems().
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

    /**
     * Any change in the query, requests, contacts, members, tab or search toggle reruns
     * AdminUserFilter, which also receives the context and this ViewModel.
     */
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

    /**
     * Null means no dialog is open; a non-null contact is the one confirmInvite approves and
     * submitAdminInvite rejects.
     */
    val pendingDialog = MutableStateFlow<Contact?>(null)
    /**
     * Shared with refreshJob, which reads and writes this same field.
     */
    var job: Job? = null
    val isSubmitting = MutableStateFlow(false)

    /**
     * Does nothing further when no contact is pending. The work runs in viewModelScope, so
     * clearing the ViewModel cancels it.
     */
    fun submitAdminInvite(text: String?) {
        isSubmitting.update { true }
        val contact = pendingDialog.value ?: return
        // A null reason is sent as an empty string.
        rejectJoinRequest(contact, text.orEmpty())
    }

    // The screen's names (showAdminDetail) for the state above.
    val organization get() = organizationFlow
    val members get() = filteredAdmins
    /**
     * pendingContact and selectedContact return the same MutableStateFlow as pendingDialog, so
     * clearing either one clears all three.
     */
    val pendingContact get() = pendingDialog
    val selectedContact get() = pendingDialog
    val isLoading get() = isSubmitting
    val isSearchActive get() = searchEnabled
    val sortOrder get() = sortFlow
    val filter get() = filterFlow
    val analytics get() = metricsProvider
    val savedState get() = savedStateHandle

    /** The tabs the header offers: Requests lists the users waiting for approval. */
    val header = MutableStateFlow(ListHeader(AdminTab.entries - AdminTab.WaitingForApproval))
    /**
     * The header starts expanded.
     */
    val isHeaderExpanded = MutableStateFlow(true)

    /** Entering the screen records the time (the admin tab's badge counts what came after). */
    fun load() {
        // Each call launches a new coroutine on the IO dispatcher; nothing checks for a sync that
        // is already running.
        viewModelScope.launch(dispatcherProvider.io) { delayedSync(this@AdminDetailViewModel) }
    }

    /**
     * Each call builds a new AdminValueHandler whose second argument selects the case, so these
     * numbers must stay in step with the handler's cases.
     */
    fun onSearchQueryChange(query: String) = AdminValueHandler(this, 0)(query)
    fun onMemberClick(member: Any?) = AdminValueHandler(this, 1)(member)
    fun onTabSelected(tab: AdminTab) = AdminValueHandler(this, 2)(tab)
    fun onSearchActiveChange(active: Boolean) = AdminValueHandler(this, 3)(active)
    // The admin detail's three actions are the given AdminActionHandler's cases 0 to 2 (search, invite, back).
    fun onActionClick() = AdminActionHandler(this, 0)()
    fun onTitleClick() = AdminActionHandler(this, 2)()

    /** Opens the invite sheet for the workspace, its answer awaited by the screen's reload (nothing while it is not loaded). */
    fun onFabClick() = AdminActionHandler(this, 1)()

    /** The workspace and the running reload, as the admin actions read them. */
    val organizationState get() = organizationFlow
    /**
     * Assigning a new job replaces the reference without cancelling the previous one.
     */
    var refreshJob: Job?
        get() = job
        set(value) { job = value }

    /** The invite sheet's answer, handed on to the reload that waits for it (setAdminStatus). */
    fun onInviteResult(result: NavResult<*>) {
        // Results that are not NavResult.Value are ignored, and the sheet must return a Boolean or
        // null for the cast to succeed.
        if (result is NavResult.Value) viewModelScope.launch { setAdminStatus(this@AdminDetailViewModel, result.value as Boolean?) }
    }

    fun clearPendingDialog() = pendingDialog.update { null }
    fun cancelRemoval() = clearPendingDialog()

    /** Approves the picked join request: its requester joins the workspace. */
    fun confirmInvite() {
        // The contact is read before launching, so clearing the dialog afterwards does not change
        // which request is approved; with no contact, isSubmitting stays unchanged.
        val contact = pendingDialog.value ?: return
        isSubmitting.update { true }
        viewModelScope.launch(dispatcherProvider.io) { approveJoinRequest(this@AdminDetailViewModel, contact) }
    }

    /** Rejects the picked join request, with [reason]. */
    fun removeAdmin(reason: String) = submitAdminInvite(reason)
}
