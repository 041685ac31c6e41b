package app.theme

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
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
            0 -> viewModel.importInProgressDialogVisible.update { false }
            1 -> {
                val vm = viewModel
                vm.analyticsLogger.reportEvent(AnalyticsEvent.InAppReviewDialogDismissed, null)
                val reviews = vm.inAppReviews
                // The flag is cleared at once; the metadata write is launched separately and does
                // not delay it.
                reviews.reviewCompleted.update { false }
                reviews.scope.launch {
                    // All values are stored as strings, and ReviewCompleted is written as null.
                    // For example, a shown count of 2 stores "3" and the current epoch
                    // milliseconds as the last-shown time.
                    reviews.repository
                        .updateMetadata(
                            Pair(Key.ReviewCompleted, null),
                            Pair(Key.ReviewLastShown, System.currentTimeMillis().toString()),
                            Pair(Key.ReviewShowCount, (reviews.reviewShownCount + 1).toString()),
                        )
                }
            }
            2 -> {
                val vm = viewModel
                vm.analyticsLogger.reportEvent(AnalyticsEvent.InAppNotificationClicked, null)
                // The notification is read on the io dispatcher when the coroutine runs, not when
                // the click happens.
                vm.viewModelScope.launch(vm.dispatchers.io) {
                    val notif = vm.sharedDataSource.state.inAppNotification.value
                    val newsId = notif?.newsId
                    // With no notification or no newsId, only the analytics event is reported.
                    if (newsId != null) {
                        vm.sharedDataSource.loadNewsIfNeeded(newsId)
                        // Runs only after loadNewsIfNeeded has returned for the same id.
                        vm.notificationClicked(newsId)
                    }
                }
            }
            3 -> {
                val vm = viewModel
                vm.analyticsLogger.reportEvent(AnalyticsEvent.InAppNotificationDismissed, null)
                vm.sharedDataSource.state.inAppNotification.update { null }
            }
            4 -> {
                val vm = viewModel
                Logger.log("date changed")
                vm.viewModelScope.launch(vm.dispatchers.io) {
                    vm.refreshIfToday()
                }
            }
            else -> {
                val vm = viewModel
                Logger.log("time changed")
                vm.viewModelScope.launch(vm.dispatchers.io) {
                    vm.generateLoopsActivity()
                }
            }
        }
    }
}
