/*
 * Holds the bottom bar's state: two count flows made lazily by BottomBarLazyProvider with indexes
 * 0 and 1, mutable flows for the badge, the three visibility flags and the menu count, and an
 * unbounded channel of navigation routes. On construction it reports the screen-entered metric and
 * starts BottomBarCollector on the default dispatcher. The collector is given this view model and
 * its own job.
 */
package ws.loops.app.viewModel

import android.content.Context
import androidx.lifecycle.viewModelScope
import data.AccountSessionStateRepository
import app.theme.AuthManager
import app.theme.LocalDataStore
import app.di.LoggedInComponentManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import metrics.AnalyticsEvent
import metrics.MetricsProvider
import app.navigation2.NavigationManager
import platform.DailyUsagePreferencesRepository
import platform.DispatcherProvider
import app.sync.ActivityProvider
import app.sync.UserDeactivationProvider
import store.ChatStore
import app.coroutines.BaseActivityViewModel
import app.coroutines.BottomBarCollector
import app.coroutines.BottomBarLazyProvider

class BottomBarViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    val loggedInComponentManager: LoggedInComponentManager,
    metricsProvider: MetricsProvider,
    val dispatcherProvider: DispatcherProvider,
    val storeFactory: ChatStore,
    val dataStore: LocalDataStore,
    val preferences: AccountSessionStateRepository,
    val identity: AuthManager,
    val userDeactivationProvider: UserDeactivationProvider,
    val usageProvider: DailyUsagePreferencesRepository,
    navigator: NavigationManager,
) : BaseActivityViewModel(context, activityProvider, navigator) {


    /**
     * lazy builds each provider's value only on first read, and each one gets its own index.
     */
    val unreadCountState = lazy(BottomBarLazyProvider(this, 0))
    val pendingCountState = lazy(BottomBarLazyProvider(this, 1))

    /**
     * These start at 0 or false.
     */
    val badgeCountState = MutableStateFlow(0)
    val chatsVisibleState = MutableStateFlow(false)
    val settingsVisibleState = MutableStateFlow(false)
    val profileVisibleState = MutableStateFlow(false)
    val menuCountState = MutableStateFlow(0)

    val navigatorState = navigator.results

    /** The routes that the bottom bar's own navigation goes to, in the order sent. */
    val navigationEvents = Channel<String>(Channel.UNLIMITED)

    init {
        // Reported once per view model, before the collector starts.
        metricsProvider.reportMetric(AnalyticsEvent.BottomBarScreenEntered, null)
        // The launched block gets hold of its own job through this variable.
        var bottomBarJob: Job? = null
        // LAZY start makes sure bottomBarJob is assigned before the block runs. An eager start on
        // another thread could read it while it is still null.
        bottomBarJob = viewModelScope.launch(dispatcherProvider.default(), start = CoroutineStart.LAZY) { BottomBarCollector(this@BottomBarViewModel, bottomBarJob).run() }
        // Safe call because the variable is declared nullable, although it has been assigned by
        // this point.
        bottomBarJob?.start()
    }

}
