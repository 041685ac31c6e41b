package ws.loops.app.viewModel

import analytics2.MetricsProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.coroutines.BaseActivityViewModel
import app.coroutines.InviteType
import app.navigation.args.InviteBottomSheetArguments
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.ui.ChannelUiHelpers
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
}
