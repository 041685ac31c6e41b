/*
 * A no-argument action whose effect is chosen by kind. Kinds 0 and 1 cast receiver to
 * FilesViewModel and call getNextPage or clearItemSelection. Every other kind casts it to
 * FilesSummaryViewModel, so pairing a kind with the wrong view model throws ClassCastException.
 */
package app.ui.files

import app.coroutines.BaseActivityViewModel
import sheets.FilterSheet
import ws.loops.app.viewModel.files.FilesSummaryViewModel
import ws.loops.app.viewModel.files.FilesViewModel

internal class FilesActionCallback(
    private val receiver: BaseActivityViewModel,
    val kind: Int
) : () -> Unit {
    private fun runAction() {
        when (kind) {
            0 -> {
                ((receiver as FilesViewModel)).getNextPage()
            }

            1 -> {
                 (receiver as FilesViewModel).clearItemSelection()
            }

            // Kinds 2 and 3 share the same back-press handling.
            2, 3 -> {
                (receiver as FilesSummaryViewModel).onBackPress()
            }

            4 -> {
                (receiver as FilesSummaryViewModel).onFilterDismiss()
            }

            else -> {
                // Resets the extension, channel and user filters
                val vm = receiver as FilesSummaryViewModel
                // Extensions get an empty collection while the channel and user ids get null, and
                // the Filters sheet is shown only after all three keys are written.
                vm.savedState.set("SELECTED_FILE_EXTENSIONS", emptyList<String>())
                vm.savedState.set<String>("SEARCHED_CHANNEL_ID", null)
                vm.savedState.set<String>("SEARCHED_USER_ID", null)
                vm.showSheet(FilterSheet.Filters)
            }
        }
    }

    override fun invoke() {
        runAction()

    }
}
