package ws.loops.app.viewModel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.coroutines.BaseActivityViewModel
import app.navigation.args.ChooseRecurrenceScreenArguments
import app.navigation.createNavArgs
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import kotlinx.collections.immutable.toPersistentSet
import ui.Recurrence

/**
 * ViewModel for choosing a recurrence.
 *
 * @param context The context of the application.
 * @param activityProvider The provider for the activity.
 * @param savedStateHandle The state handle for the ViewModel.
 */
class ChooseRecurrenceViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    savedStateHandle: SavedStateHandle,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    /**
     * Every Recurrence entry is offered; none is filtered out.
     */
    val recurrenceOptions = Recurrence.entries.toPersistentSet()
    /**
     * A value already saved under SELECTED_RECURRENCE wins; the navigation argument is used only
     * while that key is absent.
     */
    val selectedRecurrence =
        savedStateHandle.getStateFlow(
            SELECTED_RECURRENCE,
            createNavArgs<ChooseRecurrenceScreenArguments>(savedStateHandle).selectedRecurrence
        )

    companion object {
        const val SELECTED_RECURRENCE = "SELECTED_RECURRENCE"
    }
}
