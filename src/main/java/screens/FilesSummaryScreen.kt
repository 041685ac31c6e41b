package screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.files.FilesSummaryContent
import ws.loops.app.viewModel.files.FilesSummaryViewModel

/**
 * The files summary (the library's files entry): the session's files, narrowed by loop, sender and kind, in
 * FilesSummaryContent over the view model's state; back unwinds the selection, then the search, then leaves.
 */
@Composable
fun FilesSummaryScreen(viewModel: FilesSummaryViewModel = hiltViewModel()) {
    BackHandler(onBack = viewModel::handleBack)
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
