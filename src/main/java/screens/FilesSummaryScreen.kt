package screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.remember
import app.navigation.LoopSelectionScreenDestination
import app.navigation.SearchPersonDestination
import app.ui.files.FilesSummaryContent
import app.ui.files.SearchResultHandler
import com.ramcosta.composedestinations.result.ResultRecipient
import ws.loops.app.viewModel.files.FilesSummaryViewModel

/**
 * The files summary (the library's files entry): the session's files, narrowed by loop, sender and kind, in
 * FilesSummaryContent over the view model's state; back unwinds the selection, then the search, then leaves. A person
 * or a loop picked in the searches that it opens narrows the files to them.
 */
@Composable
fun FilesSummaryScreen(
    viewModel: FilesSummaryViewModel = hiltViewModel(),
    onSelectUsers: ResultRecipient<SearchPersonDestination, String>,
    onSelectPortfolio: ResultRecipient<LoopSelectionScreenDestination, String>,
) {
    BackHandler(onBack = viewModel::handleBack)
    // The person and loop searches' picks narrow the files to that sender or loop (SearchResultHandler).
    val onUserPicked = remember(viewModel) { SearchResultHandler(viewModel, 0) }
    val onLoopPicked = remember(viewModel) { SearchResultHandler(viewModel, 1) }
    onSelectUsers.onNavResult { onUserPicked(it) }
    onSelectPortfolio.onNavResult { onLoopPicked(it) }
    FilesSummaryContent(
        viewModel = viewModel,
        lazyListState = rememberLazyListState(),
        summaryState = viewModel.selectedFiles.collectAsStateWithLifecycle(),
        channelState = viewModel.searchedChannelFlow.collectAsStateWithLifecycle(),
        userState = viewModel.searchedUserFlow.collectAsStateWithLifecycle(),
        loadingState = viewModel.fileSearchResults.collectAsStateWithLifecycle(),
        errorState = viewModel.looperNames.collectAsStateWithLifecycle(),
        filesState = viewModel.fileTypeOptions.collectAsStateWithLifecycle(),
        selectedFilesState = viewModel.selectedFileTypes.collectAsStateWithLifecycle(),
        fileListState = viewModel.fileRows.collectAsStateWithLifecycle(),
        isLoading = viewModel.isLoadingFiles.collectAsStateWithLifecycle(),
    )
}
