/*
 * Wraps a bottom sheet view model action as a no-argument function, with an integer that chooses
 * the action. invoke delegates to runReceiverAction, which casts receiver to the view model type
 * that variant requires. A receiver of any other type makes the cast throw ClassCastException.
 * Variants 3 and 4 report an analytics event and then store an invite type in the saved state
 * handle.
 */
package app.sheet

import analytics.AnalyticsEvent
import app.coroutines.InviteState
import kotlinx.coroutines.flow.update
import ws.loops.app.viewModel.HomeBottomSheetViewModel
import ws.loops.app.viewModel.InviteBottomSheetViewModel
import ws.loops.app.viewModel.MessageReactionsInfoViewModel
import ws.loops.app.viewModel.MissingPhoneNumbersBottomSheetViewModel
import ws.loops.app.viewModel.MissingWorkmatesBottomSheetViewModel

/**
 * A `() -> Unit` bound to a bottom sheet view model; [variant] picks the view model action it runs.
 */
internal class ViewModelMethodRef(private val receiver: Any, private val variant: Int) : () -> Unit {
    override fun invoke() { runReceiverAction() }

    fun runReceiverAction() {
        // Variants 0 to 8 each map to one action; 9, higher values and negative values all fall to
        // the else branch.
        when (variant) {
            0 -> (receiver as HomeBottomSheetViewModel).onLeaveLoopDismissed()
            1 -> (receiver as HomeBottomSheetViewModel).onMuteChannelDialogDismissed()
            2 -> (receiver as InviteBottomSheetViewModel).goBack()
            // The metric is reported before the invite type is written under the
            // SELECTED_INVITE_TYPE key.
            3 -> (receiver as InviteBottomSheetViewModel).run {
                metricsProvider.reportMetric(AnalyticsEvent.InviteZenzapUserClicked, null)
                savedStateHandle["SELECTED_INVITE_TYPE"] = InviteState.Organization
            }
            4 -> (receiver as InviteBottomSheetViewModel).run {
                metricsProvider.reportMetric(AnalyticsEvent.InviteExternalUserClicked, null)
                savedStateHandle["SELECTED_INVITE_TYPE"] = InviteState.Loop
            }
            5 -> (receiver as MessageReactionsInfoViewModel).goBack()
            // Variants 6 and 7 overwrite isLoading with a fixed value, whatever it held before.
            6 -> (receiver as MissingPhoneNumbersBottomSheetViewModel).isLoading.update { false }
            7 -> (receiver as MissingPhoneNumbersBottomSheetViewModel).isLoading.update { true }
            // Variant 8 and the else branch call the same dismissal, so any variant from 8 upward
            // behaves alike.
            8 -> (receiver as MissingWorkmatesBottomSheetViewModel).onDismissInviteCancelErrorDialogVisible()
            else -> (receiver as MissingWorkmatesBottomSheetViewModel).onDismissInviteCancelErrorDialogVisible()
        }
    }
}
