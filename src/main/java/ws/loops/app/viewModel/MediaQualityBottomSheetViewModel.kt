package ws.loops.app.viewModel

import app.sync.ActivityProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import args.MediaQualityScreenRoute
import app.coroutines.BaseActivityViewModel
import app.navigation2.NavigationManager
import app.ui.ChannelUiHelpers

class MediaQualityBottomSheetViewModel (
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    private val savedStateHandle: SavedStateHandle,
) : BaseActivityViewModel(context, activityProvider, navigator) {


    /**
     * The route value is only the initial value. Once "IS_HD_SELECTED" is written, the saved value
     * wins, including after recreation.
     */
    val isHdSelected = savedStateHandle.getStateFlow(
        "IS_HD_SELECTED", ChannelUiHelpers.navArgs(MediaQualityScreenRoute::class.java, savedStateHandle).isHdSelected
    )

    /** The sheet's choice: stored under "IS_HD_SELECTED" when it differs from the current one, so that it outlives the sheet. */
    fun setHdr(enabled: Boolean) {
        if (enabled != isHdSelected.value) savedStateHandle["IS_HD_SELECTED"] = enabled
    }
}
