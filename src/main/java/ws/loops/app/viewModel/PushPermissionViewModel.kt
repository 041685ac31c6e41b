/*
 * Decides at creation whether the notification permission should be requested. It exposes that
 * answer, along with a dismissal flag, as state flows for the screen to observe.
 */
package ws.loops.app.viewModel

import android.app.NotificationManager
import android.content.Context
import metrics.MetricsProvider
import app.coroutines.BaseActivityViewModel
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class PushPermissionViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    val metricsProvider: MetricsProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {
    val permissionRequested = MutableStateFlow(value = false)
    val permissionDismissed = MutableStateFlow(value = false)

    init {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
            ?.let {
                // If the system service is missing or is not a NotificationManager, the check is
                // skipped and the flag stays false. permissionDismissed is never set in this
                // class.
                if (!it.areNotificationsEnabled()) {
                    permissionRequested.update {
                        true
                    }
                }
            }
    }
}
