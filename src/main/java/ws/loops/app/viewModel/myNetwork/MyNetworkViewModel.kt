/*
 * Holds network screen state: the saved search query, the active profile's organization and a
 * nullable network status built from the user profile and the stored preferences. Creation
 * launches a WaitForSyncSuspend on the io dispatcher, so that work starts as soon as the ViewModel
 * exists. Each derived flow is tied to viewModelScope and starts from a fixed value until its
 * sources emit.
 */
package ws.loops.app.viewModel.myNetwork

import analytics.MetricsProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.admin.ActiveReminderFilter
import app.auth.DispatcherProvider
import app.coroutines.ViewModelBase
import app.di.LoggedInComponentManager
import app.navigation2.NavigationManager
import app.network3.OrganizationNameCollector
import app.network3.WaitForSyncSuspend
import app.sync.ActivityProvider
import app.theme.UserPreferencesRepository
import app.ui.util2.combine
import app.ui.util2.launchScoped
import flows.stateIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import transforms.MappedFlow

class MyNetworkViewModel(
    context: Context,
    private val savedStateHandle: SavedStateHandle,
    dataStore: UserPreferencesRepository,
    loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    private val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider
) : ViewModelBase(context, activityProvider, navigator) {

    var uiState: Job? = null

    /**
     * Read from the handle, with the empty string as the default.
     */
    val searchQuery: StateFlow<String> = savedStateHandle.getStateFlow(
        "contactsSearchQuery",
        ""
    )

    /**
     * Seeded with the organization from loadSessionProfile, or null when getOrNull yields nothing,
     * and then follows the active profile through OrganizationNameCollector.
     */
    internal val profileStatus = run {
        val outboxProvider = loggedInComponentManager.getOutboxProvider()
        val watchProfile = outboxProvider.observeActiveProfile()

        launchScoped(
            OrganizationNameCollector(2, null),
            watchProfile
        ).stateIn(
            viewModelScope,
            outboxProvider.loadSessionProfile().getOrNull()?.organization
        )
    }

    /**
     * Combines the session's user profile with a mapped view of the stored preferences. It starts
     * as false before the first combined value, although the type also allows null.
     */
    internal val networkStatus: StateFlow<Boolean?> = run {
        combine(
            loggedInComponentManager.getSessionProvider().userProfile,
            MappedFlow(dataStore.preferences.data, 26),
            ActiveReminderFilter(1, null)
        )
    }.stateIn(viewModelScope, false)

    /**
     * Launched on dispatcherProvider.io with the preferences repository, so it runs apart from the
     * main thread.
     */
    init {
        viewModelScope.launch(
            dispatcherProvider.io,
            block = WaitForSyncSuspend(dataStore, null)
        )
    }
}
