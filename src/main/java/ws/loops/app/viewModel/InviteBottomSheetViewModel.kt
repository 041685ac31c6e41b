package ws.loops.app.viewModel

import analytics.AnalyticsEvent
import analytics2.MetricsProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.coroutines.BaseActivityViewModel
import app.coroutines.InviteState
import app.coroutines.InviteType
import app.navigation.args.InviteBottomSheetArguments
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.ui.ChannelUiHelpers
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class InviteBottomSheetViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    val metricsProvider: MetricsProvider,
    val savedStateHandle: SavedStateHandle,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    /**
     * Both properties parse the same navigation arguments from savedStateHandle; this one keeps
     * only the organization field.
     */
    val inviteSettings = ChannelUiHelpers.createNavArgs<InviteBottomSheetArguments>(savedStateHandle).organization
    internal val args = ChannelUiHelpers.createNavArgs<InviteBottomSheetArguments>(savedStateHandle)

    val isSending = MutableStateFlow(false)

    /**
     * The selection is backed by saved state under "SELECTED_INVITE_TYPE", so it defaults to None
     * and survives recreation.
     */
    val selectedInviteType: StateFlow<InviteType> =
        savedStateHandle.getStateFlow("SELECTED_INVITE_TYPE", InviteType.None)

    // Written from the sheet's calls (InviteBottomSheetScreen; its compiled method references, ViewModelMethodRef's
    // cases 2 to 4, and its Next, the other form's ActionHandler case 28).

    /** The workspace the sheet invites to. */
    val organization get() = inviteSettings

    /** Back: the sheet closes without an answer. */
    fun goBack() = navigateBack()

    /** The workspace option: reported, then chosen. */
    fun onInviteToOrgClick() {
        metricsProvider.reportMetric(AnalyticsEvent.InviteZenzapUserClicked, null)
        savedStateHandle["SELECTED_INVITE_TYPE"] = InviteState.Organization
    }

    /** The loop option: reported, then chosen. */
    fun onInviteToLoopClick() {
        metricsProvider.reportMetric(AnalyticsEvent.InviteExternalUserClicked, null)
        savedStateHandle["SELECTED_INVITE_TYPE"] = InviteState.Loop
    }

    /** Next: the sheet answers its opener whether the workspace was chosen (true), and closes. */
    fun onNextClicked(resultNavigator: ResultBackNavigator<Boolean>) {
        metricsProvider.reportMetric(AnalyticsEvent.InviteBottomSheetNextClicked, null)
        resultNavigator.navigateBack(selectedInviteType.value == InviteState.Organization)
    }
}
