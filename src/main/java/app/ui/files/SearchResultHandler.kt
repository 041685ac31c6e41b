/*
 * Turns the outcome of a search into a saved filter id. Only a success writes anything: it stores
 * the id in the view model's saved state and then closes the bottom sheet.
 */
package app.ui.files

import sheets.FilterSheet
import result.Failure
import result.Outcome
import result.ResultSuccess
import ws.loops.app.viewModel.files.FilesSummaryViewModel

/** Stores the id picked in the user search ([kind] 0) or the channel search (any other [kind]). */
class SearchResultHandler(
    private val viewModel: FilesSummaryViewModel,
    private val kind: Int,
) : (Outcome) -> Unit {
    override fun invoke(result: Outcome) {
        when (kind) {
            // A Failure in either branch leaves both the saved state and the sheet unchanged.
            0 ->
                when (result) {
                    is Failure -> Unit
                    is ResultSuccess<*> -> {
                        // The cast throws ClassCastException if a success carries a non-String
                        // value. In that case the sheet stays open.
                        viewModel.savedState["SEARCHED_USER_ID"] = result.value as String
                        viewModel.setBottomSheetMode(FilterSheet.Nothing)
                    }
                }
            else ->
                when (result) {
                    is Failure -> Unit
                    is ResultSuccess<*> -> {
                        viewModel.savedState["SEARCHED_CHANNEL_ID"] = result.value as String
                        viewModel.setBottomSheetMode(FilterSheet.Nothing)
                    }
                }
        }
    }
}
