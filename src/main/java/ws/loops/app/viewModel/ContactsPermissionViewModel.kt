package ws.loops.app.viewModel

import android.content.Context
import app.auth.DispatcherProvider
import app.coroutines.BaseActivityViewModel
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.sync.ContactsSyncManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * ViewModel for managing the contacts permission-related operations.
 *
 * @param context The context of the application.
 * @param activityProvider The provider for the activity.
 * @param dispatcherProvider The provider for CoroutineDispatchers.
 * @param contactsProvider The manager for synchronizing contacts.
 */
class ContactsPermissionViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    dispatcherProvider: DispatcherProvider,
    private val metricsProvider: MetricsProvider,
    contactsProvider: ContactsSyncManager,
) : BaseActivityViewModel(
    context,
    activityProvider,
    navigator
) {
    /**
     * Starts false and only onPermissionDenied changes it; nothing in this class sets it back.
     */
    val isPermissionDenied = MutableStateFlow(false)

    /**
     * The metric is reported on every call, while the flag simply stays true after the first
     * denial.
     */
    fun onPermissionDenied() {
        metricsProvider.reportMetric(AnalyticsEvent.ContactsPermissionDenied, null)
        isPermissionDenied.update { true }
    }
}
