/*
 * Builds the state for the admin list screen by combining the store's entries with contacts and
 * organization members through AdminListCombiner. It also derives the current organization from
 * the user profile. Both flows are collected in viewModelScope from construction onward, so they
 * stop when the ViewModel is cleared.
 */
package ws.loops.app.viewModel.admin

import admin.AdminOrganizationConverter
import android.content.Context
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.di.LoggedInComponentManager
import dispatch.DispatcherProvider
import domain.AdminListCombiner
import flowext.stateIn
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import lists.emptyItems
import metrics.MetricsProvider
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import store.ChannelsStoreFactory
import storeflow.observe
import app.coroutines.BaseActivityViewModel
import logging2.AppLogger

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class AdminViewModel @Inject constructor(
    @ApplicationContext context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    loggedInComponentManager: LoggedInComponentManager,
    private val metricsProvider: MetricsProvider,
    val dispatcherProvider: DispatcherProvider,
    storeFactory: ChannelsStoreFactory,
) : BaseActivityViewModel(
    context,
    activityProvider,
    navigator
) {

    /**
     * Built lazily, but the state property calls observe() during construction, so the store
     * exists as soon as the ViewModel does.
     */
    private val store by lazy { storeFactory.create() }

    var job: Job? = null
    val analytics get() = metricsProvider

    /** The workspace and the running list refresh, as the admin actions (AdminActionHandler) read them. */
    val organizationState get() = transactionState
    /**
     * Reads and writes the job field, so both names refer to one running job.
     */
    var refreshJob: Job?
        get() = job
        set(value) { job = value }

    private val userProvider = loggedInComponentManager.userProvider
    private val contacts = loggedInComponentManager.contactProvider.contacts
    private val organizationMembers = loggedInComponentManager.privateOrganizationProvider.organizationMembers

    /**
     * Starts from the signed-in user's organization, which is null if getOrNull finds no user,
     * until the profile emits.
     */
    val transactionState = userProvider.profile
        .mapLatest(AdminOrganizationConverter())
        .stateIn(
            viewModelScope,
            userProvider.user.getOrNull()?.organization
        )

    /**
     * The inner stateIn gives combine an empty list at once, so the outer flow waits only for
     * contacts and members before leaving emptyItems().
     */
    val state = combine(
        store.observe().mapLatest { it.toList() }.stateIn(viewModelScope, emptyList()),
        contacts,
        organizationMembers,
        AdminListCombiner(8)
    ).stateIn(
        viewModelScope,
        emptyItems()
    )

    /** The list after an invite sheet's answer (AdminListRefreshCoroutine): it follows its stores, so nothing is re-read. */
    fun fetchAdminList() = AppLogger.d("the admin list follows its stores")
}
