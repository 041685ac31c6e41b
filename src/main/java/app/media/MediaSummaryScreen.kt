package app.media

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.collections.ItemList
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.spec.DestinationSpec
import ixvomex.MediaSummaryContent
import kotlinx.collections.immutable.persistentSetOf
import sheets.FilterSheet
import ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel

/**
 * The media summary (the library's media entry, MediaSummaryRoute): the given content ([MediaSummaryContent], kind 0) over
 * MediaSummaryViewModel's states: the selection, the searched loop and sender, and the three searches' results (all media,
 * images, videos; empty until they load). A person picked in the person search and a loop picked in the loop selection
 * come back as their ids and narrow the search (SearchIdCallback's user and channel kinds).
 */
@Composable
fun MediaSummaryScreen(
    initiallySelectedContacts: ResultRecipient<DestinationSpec, String>,
    initiallySelectedGroups: ResultRecipient<DestinationSpec, String>,
    viewModel: MediaSummaryViewModel = hiltViewModel(),
) {
    initiallySelectedContacts.onNavResult { result ->
        if (result is NavResult.Value) {
            viewModel.savedStateHandle["SEARCHED_USER_ID"] = result.value
            viewModel.setBottomSheetMode(FilterSheet.Nothing)
        }
    }
    initiallySelectedGroups.onNavResult { result ->
        if (result is NavResult.Value) {
            viewModel.savedStateHandle["SEARCHED_CHANNEL_ID"] = result.value
            viewModel.setBottomSheetMode(FilterSheet.Nothing)
        }
    }
    BackHandler(onBack = viewModel::onBackPress)
    val selected = viewModel.selectedItems.collectAsStateWithLifecycle()
    val channel = viewModel.channelSearchQuery.collectAsStateWithLifecycle()
    val user = viewModel.userSearchQuery.collectAsStateWithLifecycle()
    val extensions = remember { derivedStateOf { persistentSetOf<String>() } }
    val names = remember { derivedStateOf { emptyMap<String, String>() } }
    val media = itemsOf(viewModel.userSearchResults.collectAsState())
    val images = itemsOf(viewModel.channelSearchResults.collectAsState())
    val videos = itemsOf(viewModel.contentSearchResults.collectAsState())
    MediaSummaryContent(viewModel, selected, channel, user, extensions, names, media, images, videos, 0).Content()
}

@Composable
private fun itemsOf(results: State<List<Any?>?>): State<ItemList> =
    remember(results) { derivedStateOf { ItemList(results.value.orEmpty()) } }
