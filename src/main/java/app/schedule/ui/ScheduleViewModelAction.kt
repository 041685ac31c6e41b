/*
 * Wraps a ScheduleCalenderEventViewModel in a no-argument callable whose integer factory decides
 * which view-model action runs. The superclass gets a method name and signature picked by factory,
 * while invoke forwards to it(), which switches on the same numbers. Factory 0 either logs, starts
 * a schedule refresh, or sets the loading flag. Factories 1 to 3 reset a piece of view-model
 * state. The two when blocks in the constructor and the one in it() must stay in step when numbers
 * are added.
 */
package app.schedule.ui

import app.signin.CalendarPermission
import app.coroutines.ScheduleRefreshJob
import logging2.AppLogger
import app.ui.util.ViewModelScopes
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.ScheduleCalenderEventViewModel

/**
 * Bound reference to one of the [ScheduleCalenderEventViewModel] callbacks, chosen by [factory].
 */
class ScheduleViewModelAction(
    receiver: ScheduleCalenderEventViewModel,
    @JvmField val factory: Int,
) : FunctionReferenceImpl(
    0,
    receiver,
    ScheduleCalenderEventViewModel::class.java,
    when (factory) {
        /**
         * Factory 1 gives the SSO dialog name, and 2 and 3 share one name. Any other value,
         * including 0, falls through to onScheduleMeetingClick.
         */
        1 -> "onConnectSSODialogDismiss"
        2, 3 -> "onConnectSSOFailureDialogDismiss"
        else -> "onScheduleMeetingClick"
    },
    when (factory) {
        // Each signature mirrors the name chosen above, written as a method with no parameters
        // that returns void.
        1 -> "onConnectSSODialogDismiss()V"
        2, 3 -> "onConnectSSOFailureDialogDismiss()V"
        else -> "onScheduleMeetingClick()V"
    },
    0,
), () -> Unit {

    // Running the reference through the () -> Unit interface always lands in it().
    override fun invoke() {
        it()
    }

    fun it() {
        when (factory) {
            0 -> {
                val viewModel = receiver as ScheduleCalenderEventViewModel
                val accountService = viewModel.authProviderFactory.getCurrent()
                // With an empty meeting list, the branch only logs the account type. A non-empty
                // list with a connected account that holds both calendar permissions starts a
                // refresh. Every other case sets isLoading to true.
                if (viewModel.calendarMeetings
                        .state
                        .value
                        .isEmpty()
                ) {
                    AppLogger.instance.log("Calendar events are not enabled for type ${accountService.type}")
                } else if (accountService.isConnected() &&
                    accountService.hasPermissions(CalendarPermission.CalendarEvents, CalendarPermission.CalendarReadOnly)
                ) {
                    // The refresh job gets the view model and a null second argument, and it runs
                    // on the default dispatcher inside the view model's scope.
                    ViewModelScopes.viewModelScope(viewModel).launch(
                        viewModel.dispatcherProvider.getDispatcherDefault(),
                        block = ScheduleRefreshJob(viewModel, null),
                    )
                } else {
                    viewModel.isLoading.set(true)
                }
            }

            // Factory 1 only clears the loading flag.
            1 -> {
                (receiver as ScheduleCalenderEventViewModel).isLoading.set(false)
            }

            // Factories 2 and 3, and any unmatched value, clear lastError the same way. For
            // example, factory 7 also ends up here.
            2 -> {
                (receiver as ScheduleCalenderEventViewModel).lastError.update { null }
            }

            else -> {
                (receiver as ScheduleCalenderEventViewModel).lastError.update { null }
            }
        }
    }
}
