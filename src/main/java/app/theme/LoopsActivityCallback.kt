package app.theme

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.coroutines.LoopsActivityNotificationClickTask
import app.sync.ReviewMetadataUpdater
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.app.viewModel.LoopsActivityViewModel

/**
 * Callbacks for the main activity's dialogs and events. [kind] selects the action:
 * 0 dismisses the "import already in progress" dialog, 1 dismisses the review dialog,
 * 2 handles a click on an in-app notification, 3 dismisses it, 4 reacts to a date change
 * and any other value reacts to a time change.
 */
class LoopsActivityCallback : Function0<Unit> {
    private val viewModel: LoopsActivityViewModel
    private val kind: Int

    constructor(viewModel: LoopsActivityViewModel, kind: Int) {
        this.viewModel = viewModel
        this.kind = kind
    }

    /**
     * Each instance always runs the one branch chosen by kind at construction, so callers remember
     * one instance per action.
     */
    override fun invoke() {
        when (kind) {
            0 -> viewModel.importInProgress.update { false }
            1 -> {
                val vm = viewModel
                vm.metricsProvider.reportMetric(AnalyticsEvent.InAppReviewDialogDismissed, null)
                val reviews = vm.inAppReviewsProvider
                // The flag is cleared at once; the metadata write is launched separately and does
                // not delay it.
                reviews.reviewCompleted.update { false }
                vm.viewModelScope.launch(vm.dispatcherProvider.io) {
                    // Today is stored as the last dismissal, and the review is no longer pending.
                    ReviewMetadataUpdater(reviews).update()
                }
            }
            2 -> {
                val vm = viewModel
                vm.metricsProvider.reportMetric(AnalyticsEvent.InAppNotificationClicked, null)
                // The notification is read on the io dispatcher when the coroutine runs, not when
                // the click happens: the screen it tells of opens.
                vm.viewModelScope.launch(vm.dispatcherProvider.io) {
                    LoopsActivityNotificationClickTask(vm)(this)
                }
            }
            3 -> {
                val vm = viewModel
                vm.metricsProvider.reportMetric(AnalyticsEvent.InAppNotificationDismissed, null)
                vm.overlayState.update { null }
            }
            4 -> {
                AppLogger.info("date changed")
                viewModel.onDateChanged()
            }
            else -> {
                AppLogger.info("time changed")
                viewModel.onTimeTick()
            }
        }
    }
}
