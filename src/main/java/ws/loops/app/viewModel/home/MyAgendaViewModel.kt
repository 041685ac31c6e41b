/*
 * Builds the agenda list by merging tasks observed from TaskRepository2, sorted by due date
 * ascending, with the in-memory managed tasks, and derives calendar permission and connection
 * state from the auth client flow and the enabled agenda sources. Construction loads today's
 * events and then launches three collectors on the IO dispatcher. loadEventsForDate cancels the
 * previous load before starting a new one, so at most one event loader started through it is
 * active at a time.
 */
package ws.loops.app.viewModel.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agenda.AgendaMeetingsCollector
import app.agenda.CalendarConnectedCheck
import app.agenda.CalendarReadOnlyCheck
import app.agenda.DueDateProperty
import app.agenda.ItemBodyCollector
import app.agenda.MyAgendaCollector
import app.agenda.MyAgendaEventsLoader
import app.agenda.MyAgendaFlowCollector
import app.analytics2.MetricsProvider
import app.auth.DateUtils
import app.auth.DispatcherProvider
import app.di.LoggedInComponentManager
import app.model2.AgendaSource
import app.navigation2.NavigationManager
import app.signin.AuthProvider
import app.sync.ActivityProvider
import app.sync.SsoReconnector
import app.sync.StoreHolder
import app.sync.TaskRepository2
import app.util.SortOrder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate

class MyAgendaViewModel(
    private val context: Context,
    private val navigator: NavigationManager,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val dispatcherProvider: DispatcherProvider,
    private val activityProvider: ActivityProvider,
    private val calendarEventsProvider: StoreHolder,
    private val metricsProvider: MetricsProvider,
    private val ssoConnectionProvider: SsoReconnector,
    authProviderFactory: AuthProvider,
) : ViewModel() {

    /**
     * Holds the most recent loader started by loadEventsForDate so the next call can cancel it.
     */
    var calendarJob: Job? = null

    private val _managedTasks = MutableStateFlow<List<Task>>(emptyList())

    val userState = loggedInComponentManager.sessionComponent.userState

    private val _authClient = authProviderFactory.getAuthClient()

    /**
     * The type allows null, but the initial value is false, so permission reads as not granted
     * until the first check completes.
     */
    private val _calendarPermission: StateFlow<Boolean?> = _authClient
        .mapLatest(CalendarReadOnlyCheck())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    private val _agendaSources = loggedInComponentManager.featureAccess.featuresFlow(
        AgendaSource.AgendaMeetingsGoogle,
        AgendaSource.AgendaMeetingsMicrosoft,
        useUserOption = true
    ).mapLatest(ItemBodyCollector()).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * CalendarConnectedCheck is the combine transform and is re-run whenever the agenda sources or
     * the auth client change; it stays false until both have emitted.
     */
    private val _authenticatedEmail: StateFlow<Boolean> = combine(_agendaSources, _authClient, CalendarConnectedCheck())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    private val _isDoubleTapped = MutableStateFlow(false)
    private val _errorFlow = MutableStateFlow<String?>(null)

    /**
     * Managed tasks are placed first and distinctBy keeps the first entry for each remoteId, so a
     * managed task replaces a stored one with the same id: managed [A(r1)] and stored [A'(r1),
     * B(r2)] give [A, B]. The auth client value is ignored and only forces recomputation, and the
     * initial null means not loaded yet, unlike an empty list.
     */
    val _state = combine(
        TaskRepository2.observeTasks(
            settingsProvider = loggedInComponentManager.settingsProvider,
            primarySort = DueDateProperty,
            direction = SortOrder.ASCENDING
        ),
        _managedTasks,
        _authClient
    ) { tasks, managedTasks, _ ->
        (managedTasks + tasks).distinctBy { agendaItem ->
            agendaItem.remoteId
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = null
    )

    /**
     * Today's load starts before the collectors are launched.
     */
    init {
        loadEventsForDate(DateUtils.localDateToday())
        viewModelScope.launch(dispatcherProvider.io, block = MyAgendaCollector(this))
        viewModelScope.launch(dispatcherProvider.io, block = MyAgendaFlowCollector(this))
        viewModelScope.launch(dispatcherProvider.io, block = AgendaMeetingsCollector(this))
    }

    /**
     * cancel is cooperative, so the old loader may still run until its next suspension point.
     */
    fun loadEventsForDate(date: LocalDate) {
        calendarJob?.cancel()
        calendarJob = viewModelScope.launch(dispatcherProvider.io, block = MyAgendaEventsLoader(this, date))
    }


    /**
     * Resets the double-tap flag together with the error message.
     */
    fun clearError() {
        _isDoubleTapped.update{ false }
        _errorFlow.update{ null }
    }
}
