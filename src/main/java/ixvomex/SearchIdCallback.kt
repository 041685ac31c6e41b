/*
 * Handles the outcome of a search. On success the String value is written to saved state under the
 * user or channel searched-id key chosen by kind, and the bottom sheet is set to Nothing; a
 * Failure changes nothing.
 */
package ixvomex

import result.Failure
import result.Outcome
import result.ResultSuccess
import sheets.FilterSheet
import ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel

/**
 * Stores the id picked in a user (kind 0) or channel (other kinds) search and closes the bottom sheet.
 */
class SearchIdCallback(
    @JvmField val viewModel: MediaSummaryViewModel,
    @JvmField val kind: Int
) : Function1<Outcome, Unit> {
    override fun invoke(result: Outcome): Unit = when (kind) {
        0 -> when (result) {
            is Failure -> Unit
            is ResultSuccess -> {
                // The success value is cast to String, so any other type throws here.
                val id = result.value as String
                viewModel.savedStateHandle["SEARCHED_USER_ID"] = id
                viewModel.setBottomSheetMode(FilterSheet.Nothing)
            }
        }
        else -> when (result) {
            is Failure -> Unit
            is ResultSuccess -> {
                val id = result.value as String
                viewModel.savedStateHandle["SEARCHED_CHANNEL_ID"] = id
                viewModel.setBottomSheetMode(FilterSheet.Nothing)
            }
        }
    }
}
