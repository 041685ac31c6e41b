/*
 * Backs the bottom sheet for skipping invites. It adds only a metrics provider to the base view
 * model and has no state or actions of its own.
 */
package ws.loops.app.viewModel

import android.content.Context
import metrics.MetricsProvider
import app.coroutines.BaseActivityViewModel
import app.navigation2.NavigationManager
import app.sync.ActivityProvider

class SkipInviteBottomSheetViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    val metricsProvider: MetricsProvider,
): BaseActivityViewModel(context, activityProvider, navigator)
