/*
 * Lays out the files summary screen as a column with a header, an active filters row, a filter
 * options row and the file list. Each State is read during composition, so a change to any of them
 * recomposes this function. Every callback is a FilesSummaryAction or FilesSummarySelection built
 * from the view model and an integer kind, wrapped in remember(viewModel). Each instance therefore
 * survives recomposition and is rebuilt only when a different view model is passed.
 */
package app.ui.files

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.collections.FileIdSet
import app.collections.ItemList
import app.collections.LooperNameMap
import components.FilterOptionsRow
import filters.ActiveFiltersRow
import summary.FilesSummaryHeader
import summary.FilesSummaryList
import app.model2.PublicUserProfile
import ws.loops.app.viewModel.files.FilesSummaryViewModel
import ws.loops.common.model.Channel

@Composable
fun FilesSummaryContent(
    viewModel: FilesSummaryViewModel,
    lazyListState: LazyListState,
    summaryState: State<FileIdSet>,
    channelState: State<Channel?>,
    userState: State<PublicUserProfile?>,
    loadingState: State<FileIdSet>,
    errorState: State<LooperNameMap>,
    filesState: State<ItemList>,
    selectedFilesState: State<ItemList>,
    fileListState: State<ItemList>,
    isLoading: State<Boolean>,
) {
    Column {
        FilesSummaryHeader(
            summaryState.value,
            // string resource id
            2131886610,
            remember(viewModel) { FilesSummaryAction(viewModel, 3) },
        )
        ActiveFiltersRow(
            channelState.value,
            userState.value,
            loadingState.value,
            errorState.value,
            remember(viewModel) { FilesSummaryAction(viewModel, 4) },
        )
        FilterOptionsRow(
            filesState.value,
            selectedFilesState.value,
            remember(viewModel) { FilesSummarySelection(viewModel, 4) },
        )
        // The fourth argument is true when at least one file is selected, a user is set or a
        // channel is set. For example, with no selection, no user and a channel set, it is true.
        FilesSummaryList(
            lazyListState,
            fileListState.value,
            summaryState.value,
            !selectedFilesState.value.isEmpty() ||
                userState.value != null ||
                channelState.value != null,
            isLoading.value,
            remember(viewModel) { FilesSummaryAction(viewModel, 5) },
            remember(viewModel) { FilesSummarySelection(viewModel, 5) },
            remember(viewModel) { FilesSummarySelection(viewModel, 6) },
        )
    }
}
